/*
 * Displays weighing records (WeightTodayInfo.DataDTO.ObjectsDTO), one per row. Each row shows the
 * deliverer's name and phone, the variety path, the gross weight, the total amount and a
 * settlement status label. The list comes from the constructor or from setList, which swaps the
 * reference and refreshes all rows. Rows only display data and have no click handling.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.WeightTodayInfo;

import java.util.List;

public class WeightTodayAdapter extends RecyclerView.Adapter<WeightTodayAdapter.WeightTodayViewHolder> {

    /**
     * May be null, in which case getItemCount returns 0.
     */
    private List<WeightTodayInfo.DataDTO.ObjectsDTO> list;
    private Context context;

    public WeightTodayAdapter(List<WeightTodayInfo.DataDTO.ObjectsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<WeightTodayInfo.DataDTO.ObjectsDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public class WeightTodayViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvPhone;
        TextView tvPinzhong;
        TextView tvZhongliang;
        TextView tvJine;
        TextView tvZhuangtai;

        public WeightTodayViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvPinzhong = itemView.findViewById(R.id.tv_pinzhong);
            tvZhongliang = itemView.findViewById(R.id.tv_zhongliang);
            tvJine = itemView.findViewById(R.id.tv_jine);
            tvZhuangtai = itemView.findViewById(R.id.tv_zhuangtai);

        }

        /**
         * Every field is written on each bind, including the color, so a recycled holder never
         * keeps text or styling from an earlier row.
         */
        public void bindData(WeightTodayInfo.DataDTO.ObjectsDTO item) {
            tvName.setText(item.getDeliveryPersonName());
            tvPhone.setText(item.getDeliveryPersonPhone());
            // Joins the large variety, small variety and spec names with single spaces, so A, B
            // and C show as "A B C".
            tvPinzhong.setText(item.getLargeVarietyName() + " " + item.getSmallVarietyName() + " " + item.getSmallVarietySpecName());
            // Units are appended as text: a gross weight of 50 shows as 50斤 and an amount of 75 as
            // 75元.
            tvZhongliang.setText(item.getGrossWeight() + "斤");
            tvJine.setText(item.getTotalAmount() + "元");
            // Only an isPayment of exactly "0" gives the unsettled label and its color. Any other
            // value, including null, gives the settled label, because TextUtils.equals returns
            // false when comparing null with "0".
            tvZhuangtai.setText(TextUtils.equals(item.getIsPayment(), "0") ? "未结算" : "已结算");
            tvZhuangtai.setTextColor(Color.parseColor(
                    TextUtils.equals(item.getIsPayment(), "0") ? "#FFD20000" : "#FF686868"));
        }

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public void onBindViewHolder(WeightTodayViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public WeightTodayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_jiesuan, parent, false);
        return new WeightTodayViewHolder(view);
    }


}
