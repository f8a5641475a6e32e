/*
 * Binds recommended circle entries to RecyclerView cards, each showing an image, a name, member
 * and post counts, and a join-state button. onCreateViewHolder inflates a card whose holder caches
 * its subviews, and onBindViewHolder fills them from the entry at that position and wires two
 * click targets. Both clicks go through one optional OnCircleClickListener that is read at click
 * time, so a listener set after binding still receives events. The join button's look depends on a
 * saved "SION_ID" preference and on the entry's isAdd value.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.FindRecommendEntity;
import city.village.admin.cityvillage.utils.SPUtils;

import java.text.MessageFormat;
import java.util.List;

import com.bumptech.glide.Glide;

public class CircleRecommendAdapter extends RecyclerView.Adapter<CircleRecommendAdapter.CircleRecommendViewHolder> {

    private Context mContext;
    private List<FindRecommendEntity.DataBean.CircleListBean> mCircleListBeanList;
    private LayoutInflater mLayoutInflater;

    /**
     * Package-private, so only code in this package can build the adapter. The inflater is created
     * once from the given context and reused by onCreateViewHolder.
     */
    CircleRecommendAdapter(Context mContext, List<FindRecommendEntity.DataBean.CircleListBean> mCircleListBeanList) {
        this.mContext = mContext;
        this.mCircleListBeanList = mCircleListBeanList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return mCircleListBeanList == null ? 0 : mCircleListBeanList.size();
    }

    public void setOnClickClickListener(OnCircleClickListener onClickClickListener) {
        this.onClickClickListener = onClickClickListener;
    }

    /**
     * Optional. While it is null, taps on rows and join buttons do nothing.
     */
    private OnCircleClickListener onClickClickListener;


    @Override
    public void onBindViewHolder(@NonNull CircleRecommendViewHolder holder, final int position) {

        final FindRecommendEntity.DataBean.CircleListBean circleListBeanData = mCircleListBeanList.get(position);

        // The image path is appended to ApiClient's base URL. The same drawable serves as the
        // placeholder while loading and as the fallback on failure.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + circleListBeanData.getImageUrl())
                .error(R.drawable.backgroud)
                .placeholder(R.drawable.backgroud)
                .into(holder.mImgRecommendImg);

        holder.mTvMemberAndInvitation.setText(MessageFormat.format("成员{0}  帖子{1}", mCircleListBeanList.get(position).getPersonCount(), mCircleListBeanList.get(position).getArticleCount()));
        holder.mTvCircleName.setText(mCircleListBeanList.get(position).getName());

        // The entry's isAdd value picks the button style only when the preference string under
        // "SION_ID" is non-empty. Otherwise every card shows the white "加入" style.
        if (!TextUtils.isEmpty(SPUtils.getString(mContext, "SION_ID"))) {
            // Only "0", "2" and "3" are handled. Any other isAdd value sets nothing, so a reused
            // holder keeps the label and background it showed for its previous entry.
            if ("0".equals(circleListBeanData.getIsAdd())) {
                holder.mTvCircleType.setText("加入");
                holder.mRelState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_style));
                holder.mTvCircleType.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // "2" and "3" share the same background and text colour and differ only in the label.
            if ("2".equals(circleListBeanData.getIsAdd())) {
                holder.mRelState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_join_ok_style));
                holder.mTvCircleType.setText("已申请");
                holder.mTvCircleType.setTextColor(Color.parseColor("#f95959"));
            }
            if ("3".equals(circleListBeanData.getIsAdd())) {
                holder.mTvCircleType.setText("已加入");
                holder.mRelState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_join_ok_style));
                holder.mTvCircleType.setTextColor(Color.parseColor("#f95959"));
            }
        } else {
            holder.mTvCircleType.setText("加入");
            holder.mRelState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_style));
            holder.mTvCircleType.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // A tap on the whole card reports an item click, and a tap on the state area below reports
        // a join click. The entry is captured at each bind, so a recycled holder reports its
        // newest entry.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickClickListener != null) {
                    onClickClickListener.onCircleItemClick(circleListBeanData);
                }
            }
        });
        holder.mRelState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickClickListener != null) {
                    onClickClickListener.onCircleJoinClick(circleListBeanData);
                }
            }
        });
    }

    @Override
    public CircleRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mLayoutInflater.inflate(R.layout.item_circle_recommend_card_layout, parent, false);
        return new CircleRecommendViewHolder(inflate);
    }


    /**
     * Finds its subviews once per inflated card, so binding does no view lookups. view keeps the
     * root so the whole card can take a click.
     */
    public class CircleRecommendViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelState;
        private ImageView mImgRecommendImg;
        private TextView mTvMemberAndInvitation;
        private TextView mTvCircleName;
        private TextView mTvCircleType;
        private View view;

        public CircleRecommendViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mRelState = itemView.findViewById(R.id.mRelState);
            mImgRecommendImg = itemView.findViewById(R.id.mImgRecommendImg);
            mTvMemberAndInvitation = itemView.findViewById(R.id.mTvMemberAndInvitation);
            mTvCircleName = itemView.findViewById(R.id.mTvCircleName);
            mTvCircleType = itemView.findViewById(R.id.mTvCircleType);

        }
    }


    /**
     * Each callback receives the bound entry itself rather than its position.
     */
    public interface OnCircleClickListener {

        void onCircleItemClick(FindRecommendEntity.DataBean.CircleListBean item);

        void onCircleJoinClick(FindRecommendEntity.DataBean.CircleListBean item);
    }
}
