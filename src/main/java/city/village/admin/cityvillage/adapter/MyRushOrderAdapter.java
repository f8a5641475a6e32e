/*
 * Binds a list of rush-order entries (FightBillEntity.DataBean) to list rows. getView inflates or
 * recycles a row, then fills in the image, name, spec, circle label, price and a claimed
 * percentage with a progress bar. It then switches the row to an in-progress look with a
 * day/hour/minute countdown, or to an ended look, based on the entry's state. The row button
 * passes its entry to an OnRushOrStopListener that the host registers with
 * setOnClickRushOrStopOrder; until one is set, taps do nothing. The list is held by reference, not
 * copied, and every count and lookup reads it directly.
 */
package city.village.admin.cityvillage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.FightBillEntity;
import city.village.admin.cityvillage.costomview.PurchaseProgressBar;
import city.village.admin.cityvillage.cxyxmodel.DurationParser;
import city.village.admin.cityvillage.utils.GlideRoundTransform;
import city.village.admin.cityvillage.utils.StringUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import com.bumptech.glide.Glide;

/***
 * 我的抢单adapter
 */
@SuppressLint("SetTextI18n")
public class MyRushOrderAdapter extends BaseAdapter {
    private String TAG = MyRushOrderAdapter.class.getSimpleName();
    /**
     * State value that marks an entry as still open; every other state value takes the ended
     * branch in getView.
     */
    private final String RUSH_ING = "0";//正在抢单
    private final String RUSH_OVER = "1000";//已抢光
    /**
     * Compared with isMy(); a match makes the row button stop the rush instead of joining it.
     */
    private final String IS_MY_ISSUE = "1";//是我发布的
    private List<FightBillEntity.DataBean> mFightBillEntityList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Callback for the row button. It receives the entry bound to that row both when joining or
     * editing a rush and when stopping one, so the receiver must tell those cases apart itself.
     */
    public interface OnRushOrStopListener {
        void rushOrStop(FightBillEntity.DataBean dataBean);//跳转到去抢单，或者结束抢单
    }

    private OnRushOrStopListener onClickRushOrStopOrder;//抢单或结束抢单

    public MyRushOrderAdapter(Context context, List<FightBillEntity.DataBean> fightBillEntityList) {
        this.mContext = context;
        this.mFightBillEntityList = fightBillEntityList;
        // One inflater is built from the construction context and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the held list on each call, so the list must not be null.
        return mFightBillEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFightBillEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the parent does not apply the item layout's root layout
            // params here.
            convertView = mInflater.inflate(R.layout.item_my_rushorder_layout, null, false);
            viewHolder = new PurchaseAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries its holder as the tag, so its views are looked up only once.
            viewHolder = (PurchaseAdapter.ViewHolder) convertView.getTag();
        }
        // The image URL is the API base URL followed by the entry's image path. A placeholder
        // shows while it loads and a fallback image on error, with center-crop and 4-unit rounded
        // corners.
        FightBillEntity.DataBean dataSource = mFightBillEntityList.get(position);
        //加载抢单产品图片
        Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataSource.getImageUrl())
                .error(R.drawable.no_img)
                .placeholder(R.drawable.backgroud)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4.0F))
                .into(viewHolder.mImgProductImg);

        //设置商品名称
        viewHolder.mTvProductName.setText(dataSource.getProductName());
        //设置规格
        viewHolder.mTvProductAttr.setText(dataSource.getSpec());
        //加载商圈图片，如果商圈为空，标签为“附近”
        if (TextUtils.isEmpty(dataSource.getCircleName())) {
            // A null or empty circle name means the entry has no circle, so the nearby icon and
            // the 附近 label are shown.
            viewHolder.mImgSource.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.nearby_icon));
            viewHolder.mTvSourceName.setText("附近");
        } else {
            viewHolder.mImgSource.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circle_classify));
            viewHolder.mTvSourceName.setText(dataSource.getCircleName());
        }
        //设置抢单价格
        viewHolder.mTvPrice.setText(String.valueOf(dataSource.getPrice()));
        //设置单位
        viewHolder.mTvUnit.setText("元/" + dataSource.getUnit());
        //设置商品数量
        BigDecimal totalNumber = new BigDecimal(StringUtils.isEmpty(dataSource.getAmount()) ? "0" : dataSource.getAmount());
        // Empty amounts count as zero; any other string goes straight to the BigDecimal
        // constructor, which needs a numeric string.
        BigDecimal residueNumber = new BigDecimal(StringUtils.isEmpty(dataSource.getSurplusAmount()) ? "0" : dataSource.getSurplusAmount());
        // A zero total skips the division. Otherwise claimed = total − remaining; e.g. total 200,
        // remaining 50: 150/200 = 0.7500 (4 places, half-up), ×100 = 75.0000, rounded to 75.00,
        // shown as 已抢75.00%.
        if (totalNumber.compareTo(BigDecimal.ZERO) == 0) {
            viewHolder.mTvRushPercent.setText("已抢0%");
        } else {
            viewHolder.mTvRushPercent.setText("已抢" + totalNumber.subtract(residueNumber)
                    .divide(totalNumber, 4, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal("100"))
                    .setScale(2, RoundingMode.HALF_UP) + "%");
        }


        //设置进度条
        viewHolder.mProgressBarPurchase.setMaxProgress((int) totalNumber.floatValue());
        // Progress max is the total and current progress is the claimed amount, both cut to int
        // through float, so fractions are dropped: a total of 12.5 gives a max of 12.
        viewHolder.mProgressBarPurchase.setProgressColor(Color.parseColor("#ff8989"));
        viewHolder.mProgressBarPurchase.setCurProgress((int) totalNumber.subtract(residueNumber).floatValue(), 0l);

        //先重置各控件的可见性
        viewHolder.mImgRightTarget.setVisibility(View.VISIBLE);
        // Recycled rows keep the visibility left by the previous entry. The countdown parts,
        // end-time text and sold-out overlay are hidden and the arrow is shown first, so the
        // branches below switch on only what this entry needs.
        viewHolder.mTvDayValue.setVisibility(View.GONE);
        viewHolder.mTvDayKey.setVisibility(View.GONE);
        viewHolder.mTvHourKey.setVisibility(View.GONE);
        viewHolder.mTvHourValue.setVisibility(View.GONE);
        viewHolder.mTvMinuteValue.setVisibility(View.GONE);
        viewHolder.mTvMinuteKey.setVisibility(View.GONE);
        viewHolder.mTvEndTimeValue.setVisibility(View.GONE);
        viewHolder.mRelaRushOver.setVisibility(View.GONE);

        // Only state "0" counts as in progress.
        if (RUSH_ING.equals(dataSource.getState())) {//正在抢单
            viewHolder.mTvDownTime.setText("距结束:");
            viewHolder.mRelaRushOrStopOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rush_order_ing));
            viewHolder.mTvOrderHandler.setText("去抢单");
            viewHolder.mTvOrderHandler.setTextColor(Color.parseColor("#FFFFFF"));
            // A positive weight of the user's own means they already joined, so the button offers
            // to edit.
            if (dataSource.getMyweight() > 0) {
                viewHolder.mTvOrderHandler.setText("修改抢单");
            }
            // This is checked after the weight test, so an entry the user issued always shows the
            // stop label and stop background. The drawable set last replaces the colour set just
            // before it.
            if (IS_MY_ISSUE.equals(dataSource.isMy())) {//自己发布的订单
                viewHolder.mRelaRushOrStopOrder.setBackgroundColor(Color.parseColor("#fc7d17"));
                viewHolder.mRelaRushOrStopOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stop_rush_order));//结束抢单
                viewHolder.mTvOrderHandler.setText("截止抢单");
            }
            //时间
            if (dataSource.getDate()!=null ) {
                // The first element names which units are present, and the values follow in day,
                // hour, minute order. For example, key 4小时5分钟 takes hours from index 1 and minutes
                // from index 2. A key that matches no case leaves all countdown parts hidden.
                List<String> splitList = DurationParser.timeSplit(dataSource.getDate());
                if (splitList.size() > 0) {
                    switch (splitList.get(0)) {
                        case "3天":
                            showDay(viewHolder);
                            viewHolder.mTvDayValue.setText(splitList.get(1));
                            break;
                        case "3天4小时5分钟":
                            showDay(viewHolder);
                            showHour(viewHolder);
                            showMinute(viewHolder);
                            viewHolder.mTvDayValue.setText(splitList.get(1));
                            viewHolder.mTvHourValue.setText(splitList.get(2));
                            viewHolder.mTvMinuteValue.setText(splitList.get(3));
                            break;
                        case "3天4小时":
                            showDay(viewHolder);
                            showHour(viewHolder);
                            viewHolder.mTvDayValue.setText(splitList.get(1));
                            viewHolder.mTvHourValue.setText(splitList.get(2));
                            break;
                        case "3天5分钟":
                            showDay(viewHolder);
                            showMinute(viewHolder);
                            viewHolder.mTvDayValue.setText(splitList.get(1));
                            viewHolder.mTvMinuteValue.setText(splitList.get(2));
                            break;
                        case "4小时5分钟":
                            showHour(viewHolder);
                            showMinute(viewHolder);
                            viewHolder.mTvHourValue.setText(splitList.get(1));
                            viewHolder.mTvMinuteValue.setText(splitList.get(2));
                            break;
                        case "4小时":
                            showHour(viewHolder);
                            viewHolder.mTvHourValue.setText(splitList.get(1));
                            break;
                        case "5分钟":
                            showMinute(viewHolder);
                            viewHolder.mTvMinuteValue.setText(splitList.get(1));
                            break;
                    }
                }
            }

        } else {
            // Any state other than "0" shows the end time, the sold-out overlay and the 已抢光 label,
            // hides the arrow, and uses black button text.
            viewHolder.mTvEndTimeValue.setVisibility(View.VISIBLE);
            viewHolder.mTvEndTimeValue.setText(dataSource.getDate());
            viewHolder.mTvDownTime.setText("已截止:");
            viewHolder.mImgRightTarget.setVisibility(View.GONE);
            viewHolder.mRelaRushOver.setVisibility(View.VISIBLE);
            viewHolder.mRelaRushOrStopOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rush_order_over));
            viewHolder.mTvOrderHandler.setText("已抢光");
            viewHolder.mTvOrderHandler.setTextColor(Color.parseColor("#000000"));
            if (dataSource.getDate()!=null ) {
                // The date is expected to contain a ':'. Only the segment after the first ':', up
                // to any next one, is shown, so "a:b:c" shows "b".
                String[] splits = dataSource.getDate().split(":");
                viewHolder.mTvEndTimeValue.setText(splits[1]);//只要截止时间
            }
        }

        //抢单或结束抢单
        viewHolder.mRelaRushOrStopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener on each bind captures this row's entry, so a recycled row reports
                // the entry it now shows. Taps are dropped while no callback is registered.
                if (null != onClickRushOrStopOrder) {
                    onClickRushOrStopOrder.rushOrStop(dataSource);
                }
            }
        });
        return convertView;
    }

    /**
     * Shows both the day number and its label. showHour and showMinute do the same for their
     * pairs, and getView calls them only after hiding all of them.
     */
    private void showDay(PurchaseAdapter.ViewHolder viewHolder) {
        viewHolder.mTvDayKey.setVisibility(View.VISIBLE);
        viewHolder.mTvDayValue.setVisibility(View.VISIBLE);
    }

    private void showHour(PurchaseAdapter.ViewHolder viewHolder) {
        viewHolder.mTvHourKey.setVisibility(View.VISIBLE);
        viewHolder.mTvHourValue.setVisibility(View.VISIBLE);
    }

    private void showMinute(PurchaseAdapter.ViewHolder viewHolder) {
        viewHolder.mTvMinuteValue.setVisibility(View.VISIBLE);
        viewHolder.mTvMinuteKey.setVisibility(View.VISIBLE);
    }

    /**
     * ButterKnife fills each annotated field with the view of that id inside the given row when
     * the holder is built.
     */
    static class ViewHolder {

        @BindView(R.id.mImgProductImg)
        ImageView mImgProductImg;
        @BindView(R.id.mRelaRushOver)
        RelativeLayout mRelaRushOver;
        @BindView(R.id.mTvProductName)
        TextView mTvProductName;
        @BindView(R.id.mTvProductAttr)
        TextView mTvProductAttr;
        @BindView(R.id.mImgSource)
        ImageView mImgSource;
        @BindView(R.id.mTvSourceName)
        TextView mTvSourceName;
        @BindView(R.id.mTvPrice)
        TextView mTvPrice;
        @BindView(R.id.mTvUnit)
        TextView mTvUnit;
        @BindView(R.id.mImgRightTarget)
        ImageView mImgRightTarget;
        @BindView(R.id.mTvOrderHandler)
        TextView mTvOrderHandler;
        @BindView(R.id.mRelaRushOrStopOrder)
        RelativeLayout mRelaRushOrStopOrder;
        @BindView(R.id.mRelaProductView)
        RelativeLayout mRelaProductView;
        @BindView(R.id.mTvDownTime)
        TextView mTvDownTime;
        @BindView(R.id.mTvEndTimeValue)
        TextView mTvEndTimeValue;
        @BindView(R.id.mTvDayValue)
        TextView mTvDayValue;
        @BindView(R.id.mTvDayKey)
        TextView mTvDayKey;
        @BindView(R.id.mTvHourValue)
        TextView mTvHourValue;
        @BindView(R.id.mTvHourKey)
        TextView mTvHourKey;
        @BindView(R.id.mTvMinuteValue)
        TextView mTvMinuteValue;
        @BindView(R.id.mTvMinuteKey)
        TextView mTvMinuteKey;
        @BindView(R.id.mProgressBarPurchase)
        PurchaseProgressBar mProgressBarPurchase;
        @BindView(R.id.mTvRushPercent)
        TextView mTvRushPercent;
        @BindView(R.id.mRelaDownTime)
        RelativeLayout mRelaDownTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier callback. Rows already bound read the field at tap time, so they use
     * the new callback as well.
     */
    public void setOnClickRushOrStopOrder(OnRushOrStopListener onClickRushOrStopOrder) {
        this.onClickRushOrStopOrder = onClickRushOrStopOrder;
    }
}
