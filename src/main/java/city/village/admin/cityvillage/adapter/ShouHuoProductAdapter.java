/*
 * Binds product weighing records into rows. Each row shows names, star level, weights, prices,
 * total, time, sugar, customer number, freight and a summed quantity. It also has edit, separate
 * and defective buttons and a nested ChildrenAdapter list of child records. Every click handler
 * reports this adapter's row position through ProductClickListener, and ShouHuoDetailAdapter wraps
 * that listener to add its outer position. Rows whose quotation flag equals "1" grey out and
 * disable the three buttons.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ShouHuoProductAdapter extends RecyclerView.Adapter<ShouHuoProductAdapter.ShouHuoProductViewHolder> {
    private Context context;

    private List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list;
    private ProductClickListener onItemClickListener;

    public ShouHuoProductAdapter(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return list !=null &&! list.isEmpty()?list.size():0;
    }
    public void setList(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list) {
        this.list = list;
        // Rows are fully redrawn, which also rebinds every nested children list.
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(ProductClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShouHuoProductViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public ShouHuoProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated without attaching, so RecyclerView controls when the row joins the
        // parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shou_huo_detail_item_detail_item, parent, false);
        return new ShouHuoProductViewHolder(inflate);
    }

    public class ShouHuoProductViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeSmall;
        private TextView tvTypeBig;
        private TextView tvUnitPrice;
        private TextView tvNetWeight;
        private TextView tvGrossWeight;
        private TextView tvTotalPrice;

        private TextView tvTareWeight;

        private RecyclerView recyclerView;

        /**
         * Created once per holder and reused. bindData only swaps its list.
         */
        ChildrenAdapter childrenAdapter;

        private TextView tvTime, tvQuantity, tvSugar, tvUserNumber;

        private TextView tvEdit, tvSeparate, tvPackagingFee;

        private TextView tvDefective;
        public ShouHuoProductViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeSmall = (TextView) itemView.findViewById(R.id.tv_type_small);
            tvTypeBig = (TextView) itemView.findViewById(R.id.tv_type_big);
            tvUnitPrice = (TextView) itemView.findViewById(R.id.tv_unit_price);
            tvNetWeight = (TextView) itemView.findViewById(R.id.tv_net_weight);
            tvGrossWeight = (TextView) itemView.findViewById(R.id.tv_gross_weight);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            tvTareWeight = (TextView) itemView.findViewById(R.id.tv_tare_weight);


            tvTareWeight = (TextView) itemView.findViewById(R.id.tv_tare_weight);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_list);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            tvSugar = (TextView) itemView.findViewById(R.id.tv_sugar);
            tvUserNumber = (TextView) itemView.findViewById(R.id.tv_user_number);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            tvSeparate = (TextView) itemView.findViewById(R.id.tv_separate);
            tvPackagingFee = (TextView) itemView.findViewById(R.id.tv_packaging_fee);
            tvDefective = (TextView) itemView.findViewById(R.id.tv_defective);

            // Handlers are attached once here and read the position at click time, so they stay
            // correct for whatever record is bound later.
            tvEdit.setOnClickListener(this::onEditClick);
            tvSeparate.setOnClickListener(this::onSeparateClick);
            tvDefective.setOnClickListener(this::onDefectiveClick);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            childrenAdapter = new ChildrenAdapter(new ArrayList<>(), context);
            recyclerView.setAdapter(childrenAdapter);
            // Child clicks are forwarded with this row's position first. For example, child 0 in
            // product row 2 becomes onItemChildrenClick(2, 0).
            childrenAdapter.setOnItemClickListener(this::onChildClick);
        }

        private void onChildClick(int position) {
            // When no listener is set, the click is ignored. The same holds for the three button
            // handlers below.
            if (onItemClickListener != null) {
                onItemClickListener.onItemChildrenClick(getAbsoluteAdapterPosition(), position);
            }
        }

        private void onEditClick(View v) {
            if (onItemClickListener != null) {
                // 编辑流水
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }

        private void onSeparateClick(View v) {
            if (onItemClickListener != null) {
                // 拆分流水
                onItemClickListener.onItemSeparateClick(getAbsoluteAdapterPosition());
            }
        }

        private void onDefectiveClick(View v) {
            if (onItemClickListener != null) {
                // 次果处理
                onItemClickListener.onItemDefectiveClick(getAbsoluteAdapterPosition());
            }
        }


        public void bindData(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO data) {
            // 去除小数点
            String level = "0";
            // The level is truncated toward zero, not rounded, so "3.9" shows as 3 stars. A null
            // or empty level shows 0, and a non-numeric level makes the BigDecimal constructor
            // throw NumberFormatException.
            if (data.getLevel() != null && !data.getLevel().isEmpty()) {
                BigDecimal levelDecimal = new BigDecimal(data.getLevel());
                level = levelDecimal.setScale(0, RoundingMode.DOWN).toPlainString();
            }
            tvTypeSmall.setText(data.getSpecName() + "(" + level + "星)");
            tvTypeBig.setText(data.getProductName());
            // These values are set exactly as returned, without any unit suffix.
            tvUnitPrice.setText(data.getUnitPrice());
            tvNetWeight.setText(data.getNetWeight());
            tvGrossWeight.setText(data.getGrossWeight());
            tvTareWeight.setText(data.getTareWeight());
            tvTotalPrice.setText(data.getTotalAmount());
            tvTime.setText(data.getDeliveryTime());

            // Quantity is a comma-separated list summed exactly with BigDecimal, so "2,3.5" shows
            // "5.5". An inner empty part such as in "2,,3", or any non-numeric part, throws
            // NumberFormatException.
            if (data.getQuantity() != null && !data.getQuantity().isEmpty()) {
                BigDecimal bigDecimal = new BigDecimal("0");
                String[] qs = data.getQuantity().split(",");
                for (String q : qs) {
                    bigDecimal = bigDecimal.add(new BigDecimal(q));
                }
                tvQuantity.setText(bigDecimal.toPlainString());
            } else {
                // Cleared explicitly because a recycled holder still carries the previous record's
                // text.
                tvQuantity.setText("");
            }

            tvUserNumber.setText(data.getCustomerNo());
            tvPackagingFee.setText(data.getFreight());

            tvSugar.setText(data.getBrix());

            // TextUtils.equals treats null as unequal to "1", so a missing flag leaves the buttons
            // enabled.
            if (TextUtils.equals(data.getIsQuotation(), "1")) {
                tvEdit.setEnabled(false);
                tvEdit.setTextColor(Color.parseColor("#afafaf"));
                tvSeparate.setEnabled(false);
                tvSeparate.setTextColor(Color.parseColor("#afafaf"));
                tvDefective.setEnabled(false);
                tvDefective.setTextColor(Color.parseColor("#afafaf"));
            } else {
                tvEdit.setEnabled(true);
                tvEdit.setTextColor(Color.parseColor("#FFFF3030"));
                tvSeparate.setEnabled(true);
                tvSeparate.setTextColor(Color.parseColor("#FFFF3030"));

                tvDefective.setEnabled(true);
                tvDefective.setTextColor(Color.parseColor("#FFFF3030"));
            }
            // With no children, the nested list is only hidden, and its adapter keeps the previous
            // record's list until the next record that has children.
            if (data.getChildrenList() != null && !data.getChildrenList().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                childrenAdapter.setList(data.getChildrenList());
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Positions are relative to this adapter. childrenPosition indexes the bound record's children
     * list.
     */
    public interface ProductClickListener {
        void onItemChildrenClick(int position, int childrenPosition);

        void onItemClick(int position);

        void onItemSeparateClick(int position);

        void onItemDefectiveClick(int position);

    }
}
