/*
 * Shows search results that mix circles and specialists as rows in an Android list. getView reuses
 * each row's child views through a ResultViewHolder kept in the row's tag. It then shows or hides
 * a section header, loads the item image with Glide, and chooses the visible fields and button
 * text from the item's identity string. Taps on the state button go, with that row's item, to the
 * one listener stored by setOnApplyOrFollowListener. The listener is read only when the tap
 * happens, so it may be set before or after rows are bound.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.RecommendEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

public class CircleSearchAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held as given, not copied, so edits to the caller's list appear after notifyDataSetChanged.
     * It may be null, which getCount treats as empty.
     */
    private List<RecommendEntity.DataBean.CircleListBean> mCircleListBeanList;
    private LayoutInflater mInflater;
    private OnApplyOrFollowListener onApplyOrFollowListener;

    public interface OnApplyOrFollowListener {
        void onApplyOrFollow(RecommendEntity.DataBean.CircleListBean circleListBean);
    }


    /**
     * Looks up the row's child views once per inflated row, so a recycled row skips repeated
     * findViewById calls.
     */
    private static class ResultViewHolder {
        private RelativeLayout mRelResultTitle;
        private TextView mTvResultTitle;
        private ImageView mImgResultImg;
        private TextView mTvResultName;
        private ImageView mImgClassifyImg;
        private TextView mTvTypeName;
        private TextView mTvSpecialistName;
        private TextView mTvMemberAndInvitation;
        private TextView mResultState;
        private View mViewLine;

        public ResultViewHolder(View view) {
            mRelResultTitle = (RelativeLayout) view.findViewById(R.id.mRelResultTitle);
            mTvResultTitle = (TextView) view.findViewById(R.id.mTvResultTitle);
            mImgResultImg = (ImageView) view.findViewById(R.id.mImgResultImg);
            mTvResultName = (TextView) view.findViewById(R.id.mTvResultName);
            mImgClassifyImg = (ImageView) view.findViewById(R.id.mImgClassifyImg);
            mTvTypeName = (TextView) view.findViewById(R.id.mTvTypeName);
            mTvSpecialistName = (TextView) view.findViewById(R.id.mTvSpecialistName);
            mTvMemberAndInvitation = (TextView) view.findViewById(R.id.mTvMemberAndInvitation);
            mResultState = (TextView) view.findViewById(R.id.mResultState);
            mViewLine = view.findViewById(R.id.mViewLine);
        }
    }

    public CircleSearchAdapter(Context context, List<RecommendEntity.DataBean.CircleListBean> list) {
        mContext = context;
        mCircleListBeanList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks for no rows from it.
        return mCircleListBeanList == null ? 0 : mCircleListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCircleListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ResultViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout attributes are not resolved
            // against the list. The holder goes in the tag so the recycled branch below can find
            // it.
            convertView = mInflater.inflate(R.layout.serch_item_layout, null);
            viewHolder = new ResultViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ResultViewHolder) convertView.getTag();

        // The header and divider show only for items flagged by isShowTitle. createType 1 and 2
        // pick the two header texts, and any other value keeps the text the recycled row last had.
        if (mCircleListBeanList.get(position).isShowTitle()) {
            viewHolder.mRelResultTitle.setVisibility(View.VISIBLE);
            viewHolder.mViewLine.setVisibility(View.VISIBLE);
            if (mCircleListBeanList.get(position).getCreateType() == 1) {
                viewHolder.mTvResultTitle.setText("圈子推荐");
            } else if (mCircleListBeanList.get(position).getCreateType() == 2) {
                viewHolder.mTvResultTitle.setText("专家推荐");
            }
        } else {
            viewHolder.mViewLine.setVisibility(View.GONE);
            viewHolder.mRelResultTitle.setVisibility(View.GONE);
        }
        final RecommendEntity.DataBean.CircleListBean circleListBean = mCircleListBeanList.get(position);

        // The image path is appended to the server base URL, then d and GlideRoundTransform with
        // 10.0F are applied.
        Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + circleListBean.getImageUrl())
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10.0F)})
                .into(viewHolder.mImgResultImg);

        // A new click listener is set on every bind, so a recycled row reports its current item
        // rather than the first item it showed.
        viewHolder.mResultState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onApplyOrFollowListener != null) {
                    onApplyOrFollowListener.onApplyOrFollow(circleListBean);
                }
            }
        });

        // 是圈子
        if ("CIRCLE_ID".equals(circleListBean.getIdentity())) {
            // isAdd values "3", "0" and "2" set the three circle button texts. Any other value
            // keeps the recycled row's text.
            if (circleListBean.getIsAdd().equals("3")) {
                viewHolder.mResultState.setText("已加入");
            } else if (circleListBean.getIsAdd().equals("0")) {
                viewHolder.mResultState.setText("加入");
            } else if (circleListBean.getIsAdd().equals("2")) {
                viewHolder.mResultState.setText("已申请");
            }
            // Circle rows show the name, type, and member and post counts, and they hide the
            // specialist name. For example, 12 members and 5 posts fill the counts line with 12
            // and 5.
            viewHolder.mImgClassifyImg.setVisibility(View.VISIBLE);
            viewHolder.mTvResultName.setText(circleListBean.getName());
            viewHolder.mTvTypeName.setVisibility(View.VISIBLE);
            viewHolder.mTvMemberAndInvitation.setVisibility(View.VISIBLE);
            viewHolder.mTvSpecialistName.setVisibility(View.GONE);
            viewHolder.mTvResultName.setVisibility(View.VISIBLE);
            viewHolder.mTvTypeName.setText(circleListBean.getTypeName());
            viewHolder.mTvMemberAndInvitation.setText("成员" + circleListBean.getPersonCount() + "  贴子" + circleListBean.getArticleCount());
        } else if ("SPECIALIST_ID".equals(circleListBean.getIdentity())) { // 是专家
            // Specialists have only the two states "3" and "0". Other values keep the old text.
            if (circleListBean.getIsAdd().equals("3")) {
                viewHolder.mResultState.setText("已关注");
            } else if (circleListBean.getIsAdd().equals("0")) {
                viewHolder.mResultState.setText("关注");
            }
            // Each field the circle branch shows is hidden here, so a recycled circle row does not
            // carry its data into a specialist row.
            viewHolder.mImgClassifyImg.setVisibility(View.GONE);
            viewHolder.mTvResultName.setVisibility(View.GONE);
            viewHolder.mTvTypeName.setVisibility(View.GONE);
            viewHolder.mTvMemberAndInvitation.setVisibility(View.GONE);
            viewHolder.mTvSpecialistName.setVisibility(View.VISIBLE);
            viewHolder.mTvSpecialistName.setText(mCircleListBeanList.get(position).getName());
        }
        // An item whose identity matches neither string keeps every field as the recycled row left
        // it.
        return convertView;
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded, because the
     * click handler checks for null.
     */
    public void setOnApplyOrFollowListener(OnApplyOrFollowListener onApplyOrFollowListener) {
        this.onApplyOrFollowListener = onApplyOrFollowListener;
    }
}
