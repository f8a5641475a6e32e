package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CircleListEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * Binds circle rows that can carry a section header, a login prompt and an unread badge. Each bind
 * sets every one of these visibilities, because recycled holders keep whatever the previous row
 * set.
 */
public class CircleListAdapter extends RecyclerView.Adapter<CircleListAdapter.CircleViewHolder> {

    private String TAG = getClass().getSimpleName();

    private Context mContext;
    private BaseActivity mBaseActivity;
    private List<CircleListEntity.DataBean> circleListEntityList;
    private OnCreateCircleListener mOnCreateCircleListener;
    private OnLoginClickListener mOnLoginClickListener;
    private OnItemClickListener onItemClickListener;

    /**
     * The context must be a BaseActivity, since the cast throws ClassCastException for any other
     * context.
     */
    public CircleListAdapter(Context context, List<CircleListEntity.DataBean> circleListEntityList) {
        this.mContext = context;
        this.circleListEntityList = circleListEntityList;

        mBaseActivity = (BaseActivity) context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be attached before data arrives.
        return circleListEntityList == null ? 0 : circleListEntityList.size();
    }

    /**
     * 设置BaseActivity
     */
    public void setBaseActivity(BaseActivity baseActivity) {
        // Every row is rebound because each row reads the activity's login state to decide whether
        // the login prompt is shown.
        this.mBaseActivity = baseActivity;
        notifyDataSetChanged();
    }

    /**
     * 创建圈子的接口
     */
    public interface OnCreateCircleListener {
        void onCreateCircle();
    }

    /**
     * 设置创建圈子的接口事件
     */
    public void setOnCreateCircleListener(OnCreateCircleListener onCreateCircleListener) {
        this.mOnCreateCircleListener = onCreateCircleListener;
    }

    /**
     * 条目点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(CircleListEntity.DataBean positionEntity);
    }

    /**
     * 设置条目点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }


    public interface OnLoginClickListener {
        void onLogin();
    }

    /**
     * 设置登录事件
     */
    public void setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.mOnLoginClickListener = onLoginClickListener;
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.circle_item_layout, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(CircleViewHolder holder, final int position) {

        final CircleListEntity.DataBean dataBean = circleListEntityList.get(position);

        // Only the last row hides its divider. Both branches are needed because a recycled holder
        // may come from the last position.
        if (position == circleListEntityList.size() - 1) {
            holder.mLvDivider.setVisibility(View.GONE);
        } else {
            holder.mLvDivider.setVisibility(View.VISIBLE);
        }

        // While the activity reports no login, every row shows the login prompt.
        if (!mBaseActivity.isLogin()) {
            holder.mRelaClickLoginLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mRelaClickLoginLayout.setVisibility(View.GONE);
        }

        // Both creation views are hidden on every bind, and nothing in this method shows them
        // again.
        holder.mImgAddIcon.setVisibility(View.GONE);
        holder.mTvCircleCreate.setVisibility(View.GONE);

        /**
         * 显示头部（我创建的圈子/我加入的圈子）
         */
        if (circleListEntityList.get(position).isShowTitle()) {
            holder.mRelCircleHead.setVisibility(View.VISIBLE);

            if (dataBean.getCreateType() == 1) {
                holder.mTvCircleSource.setText("我创建的圈子");
            }

            if (dataBean.getCreateType() == 2) {
                holder.mTvCircleSource.setText("我加入的圈子");

                holder.mViewClassifyDivision.setVisibility(View.VISIBLE);
            }

        } else {
            // Rows without a title hide both the header and the classify divider.
            holder.mRelCircleHead.setVisibility(View.GONE);

            holder.mViewClassifyDivision.setVisibility(View.GONE);

        }

        holder.mRelCircleHead.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );

        // The badge appears only for a positive count, and the text is capped: 42 shows "42", 150
        // shows "99+".
        if (dataBean.getNotReadCount() > 0) {
            holder.mTvUnReadNum.setVisibility(View.VISIBLE);
            holder.mTvUnReadNum.setText(String.valueOf(dataBean.getNotReadCount()));
            if (dataBean.getNotReadCount() > 99) {
                holder.mTvUnReadNum.setText("99+");
            }
        } else {
            holder.mTvUnReadNum.setVisibility(View.GONE);
        }

        // Each callback is null-checked, so clicks before the matching setter is called do
        // nothing.
        holder.mTvCircleCreate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCreateCircleListener != null) {
                            mOnCreateCircleListener.onCreateCircle();
                        }
                    }
                }
        );


        holder.mRelaClickLoginLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnLoginClickListener != null) {
                            mOnLoginClickListener.onLogin();
                        }
                    }
                }
        );

        // An id of "-1" hides the item body, so such a row shows at most its header and the login
        // prompt.
        if ("-1".equals(dataBean.getId())) {
            holder.mRelItemLayout.setVisibility(View.GONE);
        } else {
            holder.mRelItemLayout.setVisibility(View.VISIBLE);
        }

        holder.mTvCircleName.setText(dataBean.getName());

        holder.mTvCircleClassifyName.setText(dataBean.getTypeName());
        // Produces text like "成员12  帖子30" from personCount 12 and articleCount 30.
        holder.mTvCircleMemberAndInvitation.setText("成员" + dataBean.getPersonCount() + "  帖子" + dataBean.getArticleCount());
        // The image path is appended to the server base URL. The transforms apply in order,
        // and the second one rounds the corners with radius 5.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getImageUrl())
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5.0F))
                .into(holder.mImgCircleImg);

        // The click reports the entity captured at bind time, not a position.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean);
                }
            }
        });

    }

    /**
     * Looks up every row view once, so binding does no findViewById calls.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {

        private View item;
        private View mLvDivider;
        private RelativeLayout mRelCircleHead;
        private TextView mTvCircleSource;
        private ImageView mImgCircleImg;
        private TextView mTvCircleName;
        private TextView mTvCircleClassifyName;
        private TextView mTvCircleMemberAndInvitation;
        private RelativeLayout mRelaClickLoginLayout;
        private ImageView mImgAddIcon;
        private TextView mTvCircleCreate;
        private RelativeLayout mRelItemLayout;
        private TextView mTvUnReadNum;
        private View mViewClassifyDivision;

        public CircleViewHolder(View itemView) {
            super(itemView);

            this.item = itemView;
            mLvDivider = itemView.findViewById(R.id.mLvDivider);
            mTvUnReadNum = itemView.findViewById(R.id.mTvUnReadNum);
            mRelCircleHead = itemView.findViewById(R.id.mRelCircleHead);
            mRelaClickLoginLayout = itemView.findViewById(R.id.mRelaClickLoginLayout);
            mTvCircleSource = itemView.findViewById(R.id.mTvCircleSource);
            mTvCircleCreate = itemView.findViewById(R.id.mTvCircleCreate);
            mImgCircleImg = itemView.findViewById(R.id.mImgCircleImg);
            mImgAddIcon = itemView.findViewById(R.id.mImgAddIcon);
            mTvCircleName = itemView.findViewById(R.id.mTvCircleName);
            mTvCircleClassifyName = itemView.findViewById(R.id.mTvCircleClassifyName);
            mTvCircleMemberAndInvitation = itemView.findViewById(R.id.mTvMemberAndInvitation);
            mRelItemLayout = itemView.findViewById(R.id.mRelItemLayout);
            mViewClassifyDivision = itemView.findViewById(R.id.mViewClassifyDivision);
        }
    }
}
