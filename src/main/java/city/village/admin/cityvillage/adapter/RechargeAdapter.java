/*
 * Shows recharge entries in a RecyclerView, each with an amount, a remark, a round avatar and a
 * user name. onCreateViewHolder inflates one row layout, the holder caches its child views, and
 * onBindViewHolder fills them from the bean at that position. A tap anywhere on the row hands that
 * bean to the optional OnRechargeItemClickListener.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.RechargeEntity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.text.MessageFormat;
import java.util.List;

import com.bumptech.glide.Glide;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {

    private Context mContext;
    private List<RechargeEntity.DataBean> data;
    private OnRechargeItemClickListener onItemClickListener;

    public RechargeAdapter(Context context, List<RechargeEntity.DataBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // data must be non-null, because its size is read directly.
        return data.size();
    }

    /**
     * The field is read when a row is tapped, so setting it after binding still takes effect.
     */
    public void setOnItemClickListener(OnRechargeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        RechargeEntity.DataBean dataBean = data.get(position);
        // A money value of 50 yields "50元". If getMoney returns a number, MessageFormat formats it
        // with the default locale, so 1000 can appear as "1,000元".
        holder.mTvMoney.setText(MessageFormat.format("{0}元", dataBean.getMoney()));
        // MessageFormat renders a null remark as the text "null", giving "备注：null".
        holder.mTvNote.setText(MessageFormat.format("备注：{0}", dataBean.getRemarks()));

        // The avatar path is appended to the server base URL. The default head drawable is used
        // both while loading and on failure.
        String url = city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getUserPhoto();
        Glide.with(mContext)
                .load(url)
                .bitmapTransform(new GlideCircleTransform(mContext), new CenterCrop(mContext))
                .placeholder(R.drawable.def_heard)
                .error(R.drawable.def_heard)
                .into(holder.mImgHead);

        holder.mTvUserName.setText(dataBean.getUserName());

        // 整个item的点击
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at bind time, so the callback gets the entry this row
                // showed when it was tapped.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(dataBean);
                }
            }
        });

    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root drops the row root's XML layout params, so the layout manager
        // supplies default ones.
        return new RechargeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_wait_or_ok_layout, null, false));
    }


    public class RechargeViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgHead;
        private TextView mTvUserName;
        private TextView mTvNote;
        private TextView mTvMoney;
        private View mItem;

        /**
         * mItem keeps the whole row view, so the click listener set in onBindViewHolder covers the
         * entire row.
         */
        public RechargeViewHolder(View view) {
            super(view);
            mItem = view;
            mImgHead = view.findViewById(R.id.mImgHead);
            mTvUserName = view.findViewById(R.id.mTvUserName);
            mTvNote = view.findViewById(R.id.mTvNote);
            mTvMoney = view.findViewById(R.id.mTvMoney);

        }
    }

    /**
     * Single-method callback through which the host decides what a tap on an entry does.
     */
    public interface OnRechargeItemClickListener {
        void onClickItem(RechargeEntity.DataBean item);
    }
}
