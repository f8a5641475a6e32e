/*
 * Shows recommended experts as cards with a circular avatar, name, a following/fans count line and
 * a follow button whose look depends on the string status from getIsAdd(). Tapping the card and
 * tapping the follow button both go to one ExpertClickListener, each passing the bound expert
 * bean. The list is held by reference and a null list counts as empty. The constructor is
 * package-private, so only classes in this package can create the adapter.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.FindRecommendEntity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.text.MessageFormat;
import java.util.List;

public class ExpertRecommendAdapter extends RecyclerView.Adapter<ExpertRecommendAdapter.ViewHolder> {
    private List<FindRecommendEntity.DataBean.ExpertListBean> expertList;
    private Context mContext;
    /**
     * Created once in the constructor and reused for every row inflation.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Null until setOnExpertClickListener is called; taps are ignored while it is null.
     */
    private ExpertClickListener onExpertClickListener;

    ExpertRecommendAdapter(Context mContext, List<FindRecommendEntity.DataBean.ExpertListBean> list) {
        this.mContext = mContext;
        this.expertList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_expert_recomment_card_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FindRecommendEntity.DataBean.ExpertListBean expertListBean = expertList.get(position);
        // The image path is appended to the server base URL and cropped to a circle by
        // GlideCircleTransform before display.
        Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + expertListBean.getImageUrl()).transform(new GlideCircleTransform(mContext)).into(holder.mImgRecommendSpe);
        // MessageFormat fills {0} with the article count and {1} with the person count, giving
        // text like 关注12  粉丝30.
        holder.mTvMemberAndInvitationSpe.setText(MessageFormat.format("关注{0}  粉丝{1}", expertListBean.getArticleCount(), expertListBean.getPersonCount()));
        holder.mTvSpeNameSpe.setText(expertListBean.getName());

        // 关注状态 0是未关注 3是已关注
        if ("0".equals(expertListBean.getIsAdd())) {
            holder.mRelStateSpe.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_style));
            holder.mTvSpeTypeSpe.setText("关注");
            holder.mTvSpeTypeSpe.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // A status of "3" shows the followed label with the join_ok background and red text.
        if ("3".equals(expertListBean.getIsAdd())) {
            holder.mTvSpeTypeSpe.setText("已关注");
            holder.mRelStateSpe.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_join_ok_style));
            holder.mTvSpeTypeSpe.setTextColor(Color.parseColor("#f95959"));
        }


        // 卡片点击
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExpertClickListener != null) {
                    onExpertClickListener.onExpertItemClick(expertListBean);
                }
            }
        });
        holder.mRelStateSpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExpertClickListener != null) {
                    // The follow button only reports the tap; the status string is not changed
                    // here.
                    onExpertClickListener.onExpertFollowClick(expertListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return expertList == null ? 0 : expertList.size();
    }

    public interface ExpertClickListener {
        void onExpertItemClick(FindRecommendEntity.DataBean.ExpertListBean expertListBean);

        void onExpertFollowClick(FindRecommendEntity.DataBean.ExpertListBean expertListBean);
    }

    public void setOnExpertClickListener(ExpertClickListener onExpertClickListener) {
        this.onExpertClickListener = onExpertClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgRecommendSpe;
        private TextView mTvSpeNameSpe;
        private TextView mTvSpeTypeSpe;
        private TextView mTvMemberAndInvitationSpe;
        private RelativeLayout mRelStateSpe;

        /**
         * The item root, kept so onBindViewHolder can attach the card tap handler.
         */
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mRelStateSpe = (RelativeLayout) itemView.findViewById(R.id.mRelaStateSpe);
            mImgRecommendSpe = (ImageView) itemView.findViewById(R.id.mImgRecommendSpe);
            mTvMemberAndInvitationSpe = (TextView) itemView.findViewById(R.id.mTvMemberAndInvitationSpe);
            mTvSpeNameSpe = (TextView) itemView.findViewById(R.id.mTvSpeName);
            // This text view is the follow button label that onBindViewHolder switches between 关注
            // and 已关注.
            mTvSpeTypeSpe = (TextView) itemView.findViewById(R.id.mTvCircleTypeSpe);
        }
    }
}
