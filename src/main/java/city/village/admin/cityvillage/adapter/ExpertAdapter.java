/*
 * Binds expert beans to recycled card views in a RecyclerView, one card per bean.
 * onCreateViewHolder inflates a card, and its holder looks up the child views once.
 * onBindViewHolder then fills the avatar, counts, name and follow button from the bean at that
 * position. Taps are not handled here: the whole card and the follow button each pass the bound
 * bean to an optional OnExpertClickListener, which the host sets through setOnExpertClickListener.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.FindRecommendEntity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;

import java.text.MessageFormat;
import java.util.List;

import com.bumptech.glide.Glide;

public class ExpertAdapter extends RecyclerView.Adapter<ExpertAdapter.ExpertViewHolder> {

    private Context mContext;
    private List<FindRecommendEntity.DataBean.ExpertListBean> expertList;
    private LayoutInflater mLayoutInflater;



    /**
     * Package-private, so only code in this package can build it. The inflater is taken from the
     * context once and reused for every card.
     */
    ExpertAdapter(Context context, List<FindRecommendEntity.DataBean.ExpertListBean> expertList) {
        this.mContext = context;
        this.expertList = expertList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built with a null list without
        // failing here.
        return expertList == null ? 0 : expertList.size();
    }

    @Override
    public void onBindViewHolder(ExpertViewHolder holder, int position) {

        // The bean is read on every bind and captured by the two click listeners below, so a
        // recycled card always reports the bean it currently shows.
        FindRecommendEntity.DataBean.ExpertListBean expertListBean = expertList.get(position);
        // The bean's image path is appended to the server base URL. A null path becomes the text
        // "null".
        String url = city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + expertListBean.getImageUrl();
        Glide.with(mContext)
                .load(url)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.mImgRecommendSpe);
        // When the two getters return 5 and 12, this yields "关注5  粉丝12", with two spaces between
        // the parts.
        String format = MessageFormat.format("关注{0}  粉丝{1}", expertListBean.getArticleCount(), expertListBean.getPersonCount());
        holder.mTvMemberAndInvitationSpe.setText(format);

        holder.mTvSpeNameSpe.setText(expertListBean.getName());


        // 0:没有关注 3:已经关注该专家
        if ("0".equals(expertListBean.getIsAdd())) {
            holder.mRelStateSpe.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_style));
            holder.mTvSpeTypeSpe.setText("关注");
            holder.mTvSpeTypeSpe.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // For an isAdd value other than "0" or "3" neither branch runs, so the button keeps the
        // background, text and colour last set on this recycled holder.
        if ("3".equals(expertListBean.getIsAdd())) {
            holder.mTvSpeTypeSpe.setText("已关注");
            holder.mRelStateSpe.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_join_ok_style));
            holder.mTvSpeTypeSpe.setTextColor(Color.parseColor("#f95959"));

        }

        holder.view.setOnClickListener(new View.OnClickListener() {   // 点击item
            @Override
            public void onClick(View v) {
                if (onExpertClickListener != null) {
                    onExpertClickListener.onExpertItemClick(expertListBean);
                }
            }
        });

        // The follow button has its own listener, so a tap on it goes to onExpertFollowClick and
        // is consumed there instead of also reaching the card's item click.
        holder.mRelStateSpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExpertClickListener != null) {
                    onExpertClickListener.onExpertFollowClick(expertListBean);
                }
            }
        });
    }

    @Override
    public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false keeps the card root's layout params from the
        // XML and leaves attaching the view to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_expert_recomment_card_layout, parent, false);
        return new ExpertViewHolder(view);
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRelStateSpe;
        private ImageView mImgRecommendSpe;
        private TextView mTvMemberAndInvitationSpe;
        private TextView mTvSpeNameSpe;
        private TextView mTvSpeTypeSpe;
        private View view;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mRelStateSpe = itemView.findViewById(R.id.mRelaStateSpe);
            mImgRecommendSpe = itemView.findViewById(R.id.mImgRecommendSpe);
            mTvMemberAndInvitationSpe = itemView.findViewById(R.id.mTvMemberAndInvitationSpe);
            mTvSpeNameSpe = itemView.findViewById(R.id.mTvSpeName);
            mTvSpeTypeSpe = itemView.findViewById(R.id.mTvCircleTypeSpe);

        }
    }


    /**
     * Each method receives the bean bound to the tapped card. The adapter never changes the follow
     * state itself, so the host has to update the bean and rebind before the button shows a new
     * state.
     */
    public interface OnExpertClickListener {
        void onExpertItemClick(FindRecommendEntity.DataBean.ExpertListBean expertListBean);
        void onExpertFollowClick(FindRecommendEntity.DataBean.ExpertListBean expertListBean);
    }
    private OnExpertClickListener onExpertClickListener;

    /**
     * The listeners read this field when a tap happens, so it can be set before or after binding;
     * passing null makes both taps do nothing.
     */
    public void setOnExpertClickListener(OnExpertClickListener OnExpertItemClick) {
        this.onExpertClickListener = OnExpertItemClick;
    }



}
