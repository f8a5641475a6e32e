/*
 * Renders a ranking list in which each row shows a code, a count and a rank derived from its
 * position. The first two rows and rows three through eight carry two different medal images with
 * the rank in a label, and the rest show the rank as plain text. Rows come from a recycled view
 * and holder pair stored in the view tag.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.RankingListEntity;

import java.util.List;

public class RankingListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RankingListEntity.DataBean> data;

    public RankingListAdapter(Context mContext, List<RankingListEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RankingViewHolder mRankingViewHolder;
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_layout, null);
            mRankingViewHolder = new RankingViewHolder(view);
            view.setTag(mRankingViewHolder);
        }else {
            mRankingViewHolder = (RankingViewHolder) view.getTag();
        }
        // Recycled rows keep the visibility of their last position, so all three rank views are
        // hidden first and only the right ones are shown again.
        mRankingViewHolder.mImgLng.setVisibility(View.GONE);
        mRankingViewHolder.mTvLng.setVisibility(View.GONE);
        mRankingViewHolder.mTvRanking.setVisibility(View.GONE);
        // The divider is hidden above the first row only.
        if (i == 0){
            mRankingViewHolder.mViewLinear.setVisibility(View.GONE);
        }else {
            mRankingViewHolder.mViewLinear.setVisibility(View.VISIBLE);
        }
        // Positions 0 and 1 show the diyi drawable with the rank label.
        if (i < 2){
            mRankingViewHolder.mImgLng.setVisibility(View.VISIBLE);
            mRankingViewHolder.mTvRanking.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mContext).load(R.drawable.diyi).into(mRankingViewHolder.mImgLng);
        }else if (i >= 2 && i <= 7){
            mRankingViewHolder.mImgLng.setVisibility(View.VISIBLE);
            mRankingViewHolder.mTvRanking.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mContext).load(R.drawable.dier).into(mRankingViewHolder.mImgLng);
        }else {
            // From position 8 on, only the plain number is shown, such as "9" for position 8.
            mRankingViewHolder.mTvLng.setVisibility(View.VISIBLE);
        }
        // Both rank views always receive the one-based rank, and visibility alone decides which
        // one the user sees.
        mRankingViewHolder.mTvLng.setText(String.valueOf(i + 1));
        mRankingViewHolder.mTvPhone.setText(data.get(i).getCode());
        mRankingViewHolder.mTvPersonNum.setText(""+data.get(i).getCnt());
        mRankingViewHolder.mTvRanking.setText(String.valueOf(i + 1));
        return view;
    }

    /**
     * Looks up every row view once, when the row is inflated.
     */
    class RankingViewHolder{
        private ImageView mImgLng;
        private TextView mTvLng;
        private TextView mTvPhone;
        private TextView mTvPersonNum;
        private TextView mTvRanking;
        private View mViewLinear;
        public RankingViewHolder(View view){
            mImgLng = view.findViewById(R.id.mImgLng);
            mTvLng = view.findViewById(R.id.mTvLng);
            mTvPhone = view.findViewById(R.id.mTvPhone);
            mTvPersonNum = view.findViewById(R.id.mTvPersonNum);
            mTvRanking = view.findViewById(R.id.mTvRanking);
            mViewLinear = view.findViewById(R.id.mViewLinear);
        }
    }


}
