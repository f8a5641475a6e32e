/*
 * Binds a list of recommendation beans to RecyclerView rows. Every row inflates one layout that
 * holds both a circle sub-layout and a specialist sub-layout. The adapter-wide Type value decides
 * which sub-layout is shown, filled and given a button listener, for all rows alike. Each bean's
 * identity and isAdd value then decide the label and style of a state button. Clicks on that
 * button and on the whole row are passed on to optional listeners installed through setters.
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
import city.village.admin.cityvillage.bean.RecommendEntity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public class CircleRecommendAdapterOld extends RecyclerView.Adapter<CircleRecommendAdapterOld.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and indexed directly by adapter position; a null list is allowed and
     * simply yields no rows.
     */
    private List<RecommendEntity.DataBean.CircleListBean> mCircleListBeanList;

    /**
     * Built once from the constructor's context and reused for every row created.
     */
    private LayoutInflater mLayoutInflater;

    public CircleRecommendAdapterOld(Context mContext, List<RecommendEntity.DataBean.CircleListBean> mCircleListBeanList) {
        this.mContext = mContext;
        this.mCircleListBeanList = mCircleListBeanList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CircleRecommendAdapterOld.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the layout's root params resolve, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.circle_recomment_item_layout,parent,false);
        return new CircleRecommendAdapterOld.ViewHolder(view);
    }

    /**
     * 1 selects the circle sub-layout and 2 the specialist one; any other value changes no
     * visibility and attaches no state-button listener.
     */
    private int Type = 1;

    @Override
    public void onBindViewHolder(final CircleRecommendAdapterOld.ViewHolder holder, final int position) {
        if(Type == 1){
            holder.mRelaCircleLayout.setVisibility(View.VISIBLE);
            holder.mRelaSpecialistLayout.setVisibility(View.GONE);
            // The image path is appended to the base URL by plain concatenation, so any separating
            // slash must already be in one of the two strings.
            Glide.with(mContext)
                    .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+mCircleListBeanList.get(position).getImageUrl())
                    .into(holder.mImgCircleImage);
            // With personCount 12 and articleCount 3 this reads "成员12  贴子3".
            holder.mTvMemberAndInvitation.setText("成员"+mCircleListBeanList.get(position).getPersonCount()+"  贴子"+mCircleListBeanList.get(position).getArticleCount());
            holder.mTvCircleName.setText(mCircleListBeanList.get(position).getName());

        }else if(Type ==2){

            holder.mRelaCircleLayout.setVisibility(View.GONE);
            holder.mRelaSpecialistLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+mCircleListBeanList.get(position).getImageUrl())
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                    .into(holder.mImgCircleImageSpe);
            // The counts appear in the opposite order: with articleCount 5 and personCount 40 the
            // text is "关注5  粉丝40".
            holder.mTvMemberAndInvitationSpe.setText("关注"+mCircleListBeanList.get(position).getArticleCount()+"  粉丝"+mCircleListBeanList.get(position).getPersonCount());
            holder.mTvSpeNameSpe.setText(mCircleListBeanList.get(position).getName());
        }

        RecommendEntity.DataBean.CircleListBean bean = mCircleListBeanList.get(position);

        // Which state button gets styled is chosen by the bean's identity, not by Type.
        if("CIRCLE_ID".equals(bean.getIdentity())){
            // "0" gets the recommend_test_style background and white text. "2" and "3" share the
            // join_ok background and text color but differ in label.
            if("0".equals(mCircleListBeanList.get(position).getIsAdd())){
                holder.mTvCircleType.setText("加入");
                holder.mRelState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_style));
                holder.mTvCircleType.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if("2".equals(mCircleListBeanList.get(position).getIsAdd())){
                holder.mRelState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_join_ok_style));
                holder.mTvCircleType.setText("已申请");
                holder.mTvCircleType.setTextColor(Color.parseColor("#f95959"));
            }
            if("3".equals(mCircleListBeanList.get(position).getIsAdd())){
                holder.mTvCircleType.setText("已加入");
                holder.mRelState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_join_ok_style));
                holder.mTvCircleType.setTextColor(Color.parseColor("#f95959"));
            }
        }else if("SPECIALIST_ID".equals(bean.getIdentity())){
            // Only "0" and "3" are matched for specialists; other values leave the button
            // untouched in this pass.
            if("0".equals(mCircleListBeanList.get(position).getIsAdd())){
                holder.mRelStateSpe.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_style));
                holder.mTvSpeTypeSpe.setText("关注");
                holder.mTvSpeTypeSpe.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if("3".equals(mCircleListBeanList.get(position).getIsAdd())){
                holder.mTvSpeTypeSpe.setText("已关注");
                holder.mRelStateSpe.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recommend_test_join_ok_style));
                holder.mTvSpeTypeSpe.setTextColor(Color.parseColor("#f95959"));
            }

        }
        // Made final so the click listeners below capture the bean of this particular binding.
        final RecommendEntity.DataBean.CircleListBean circleListBean = mCircleListBeanList.get(position);

        // Only the visible sub-layout's button gets a listener. Both buttons report through the
        // same onApplyFollowClick callback.
        if(Type == 1){
            holder.mRelState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the click happens, so a listener set after binding
                    // still receives clicks; while it is null, clicks are ignored.
                    if(OnApplyJoinListener!= null){
                        OnApplyJoinListener.onApplyFollowClick(circleListBean);
                    }
                }
            });
        }else if(Type == 2){
            holder.mRelStateSpe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(OnApplyJoinListener!= null){
                        OnApplyJoinListener.onApplyFollowClick(circleListBean);
                    }
                }
            });
        }



        // Clicking the row anywhere outside a state button reports the same bean to the item
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener !=null){
                    onItemClickListener.onItemClick(circleListBean);
                }
            }
        });






    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mCircleListBeanList==null?0: mCircleListBeanList.size();
    }


    /**
     * Looks up the views of both sub-layouts once per inflated row, so a rebinding under either
     * Type finds its views ready.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private View itemView;
        private RelativeLayout mRelaCircleLayout; //圈子布局
        private RelativeLayout mRelState; //圈子的添加状态
        private ImageView mImgCircleImage;
        private TextView mTvMemberAndInvitation;
        private TextView mTvCircleName;
        private TextView mTvCircleType;

        private RelativeLayout mRelaSpecialistLayout; //专家布局
        private RelativeLayout mRelStateSpe; //专家的添加状态
        private ImageView mImgCircleImageSpe;
        private TextView mTvMemberAndInvitationSpe;
        private TextView mTvSpeNameSpe;
        private TextView mTvSpeTypeSpe;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mRelaCircleLayout = itemView.findViewById(R.id.mRelaCircleLayout);
            mRelState = itemView.findViewById(R.id.mRelState);
            mImgCircleImage = itemView.findViewById(R.id.mImgRecommentImg);
            mTvMemberAndInvitation = itemView.findViewById(R.id.mTvMemberAndInvitation);
            mTvCircleName = itemView.findViewById(R.id.mTvCircleName);
            mTvCircleType = itemView.findViewById(R.id.mTvCircleType);

            mRelaSpecialistLayout = itemView.findViewById(R.id.mRelaSpecialistLayout);
            mRelStateSpe = itemView.findViewById(R.id.mRelaStateSpe);
            mImgCircleImageSpe = itemView.findViewById(R.id.mImgRecommentSpe);
            mTvMemberAndInvitationSpe = itemView.findViewById(R.id.mTvMemberAndInvitationSpe);
            mTvSpeNameSpe = itemView.findViewById(R.id.mTvSpeName);
            mTvSpeTypeSpe = itemView.findViewById(R.id.mTvCircleTypeSpe);
        }
    }


    /**
     * 申请关注/加入
     */
    private ApplyJoinListener OnApplyJoinListener;
    /**
     * Receives the bean of the row whose state button was clicked.
     */
    public interface ApplyJoinListener{
        void onApplyFollowClick(RecommendEntity.DataBean.CircleListBean circleListBean);
    }

    public void setOnApplyJoinListener(ApplyJoinListener onApplyJoinListener) {
        OnApplyJoinListener = onApplyJoinListener;
    }


    private ItemClickListener onItemClickListener;

    /**
     * Receives the bean of the row that was clicked.
     */
    public interface ItemClickListener{
        void onItemClick(RecommendEntity.DataBean.CircleListBean circleListBean);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getType() {
        return Type;
    }

    /**
     * The adapter is not notified here, so rows already bound keep their previous sub-layout and
     * listeners until they are bound again.
     */
    public void setType(int type) {
        Type = type;
    }
}
