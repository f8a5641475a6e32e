/*
 * Binds a list of group-buy entries to list rows through a BaseAdapter, recycling each inflated
 * row by keeping a ButterKnife-bound ViewHolder in the row's tag. For each position, getView loads
 * the product image with Glide and fills in the name, spec, source and price. It then derives a
 * grabbed percentage and progress bar from the total and remaining amounts, and switches the
 * countdown and action button between an ongoing layout (state "0") and an ended layout. The flag
 * set through setLogin changes the action label and its visibility, and taps on the action area
 * are passed, with the row's bean, to an optional RushOrStopClickListener.
 */
package city.village.admin.cityvillage.adapter;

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

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import com.bumptech.glide.Glide;

/**
 * 拼团商品列表适配器
 */
public class PurchaseAdapter extends BaseAdapter {
    private String TAG = PurchaseAdapter.class.getSimpleName();
    /**
     * Compared against the bean's isMy() value; only a match, while logged in, turns the action
     * into the stop-grabbing button.
     */
    public final String IS_MY_ISSUE = "1";//我发起的
    private Context mContext;
    private List<FightBillEntity.DataBean> mFightBillEntityList;
    private LayoutInflater mInflater;
    private boolean isLogin = false;
    /**
     * Any state other than this exact string, including null, is rendered with the ended layout in
     * getView.
     */
    private final String RUSH_ING = "0";//拼团中
    private final String RUSH_OVER = "1000";//拼团截止

    /**
     * The list reference is kept as given, so getCount and getView read its current contents; a
     * null list makes getCount throw.
     */
    public PurchaseAdapter(Context context, List<FightBillEntity.DataBean> fightBillEntityList) {
        this.mContext = context;
        this.mFightBillEntityList = fightBillEntityList;
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mFightBillEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFightBillEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A fresh row gets a new ViewHolder that binds all child views once; recycled rows
            // reuse the holder from their tag instead of looking the views up again.
            convertView = mInflater.inflate(R.layout.item_purchase_layout, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FightBillEntity.DataBean dataSource = mFightBillEntityList.get(position);
        // The image path from the bean is appended to the API base URL; a placeholder shows while
        // loading and an error drawable on failure, and cropping runs before the 4.0 corner
        // rounding so the rounded corners sit on the cropped image.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataSource.getImageUrl())
                .error(R.drawable.no_img)
                .placeholder(R.drawable.backgroud)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(mContext),
                        new GlideRoundTransform(mContext, 4.0F)
                }).into(holder.mImgProductImg);

        holder.mTvProductName.setText(dataSource.getProductName());
        holder.mTvProductAttr.setText(dataSource.getSpec());

        // An empty or null circle name means the item is shown as nearby, with its own icon and
        // label.
        if (TextUtils.isEmpty(dataSource.getCircleName())) {
            holder.mImgSource.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.nearby_icon));
            holder.mTvSourceName.setText("附近");
        } else {
            holder.mImgSource.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circle_classify));
            holder.mTvSourceName.setText(dataSource.getCircleName());
        }

        holder.mTvPrice.setText(String.valueOf(dataSource.getPrice()));
        holder.mTvUnit.setText("元/" + dataSource.getUnit());

        // 计算拼团进度条
        BigDecimal BigAmount = new BigDecimal(StringUtils.isEmpty(dataSource.getAmount()) ? "0" : dataSource.getAmount());
        // Blank amounts are read as "0"; a non-numeric string would make the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal BigSurplusAmount = new BigDecimal(StringUtils.isEmpty(dataSource.getSurplusAmount()) ? "0" : dataSource.getSurplusAmount());
        // A zero total skips the division, which would otherwise throw ArithmeticException.
        if (BigAmount.compareTo(BigDecimal.ZERO) == 0) {
            holder.mTvRushPercent.setText("已抢0%");
        } else {
            // The ratio is rounded to 4 decimals before scaling, e.g. total 3, remaining 1 gives
            // 2/3 = 0.6667, times 100 and rescaled is 66.67, shown as "已抢66.67%"; total 200,
            // remaining 50 gives 75.00.
            BigDecimal result = BigAmount.subtract(BigSurplusAmount)
                    .divide(BigAmount, 4, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
            holder.mTvRushPercent.setText("已抢" + result + "%");
        }
        // 拼团进度条
        holder.mProgressBarPurchase.setMaxProgress((int) BigAmount.floatValue());
        holder.mProgressBarPurchase.setProgressColor(Color.parseColor("#ff8989"));
        // The values are truncated by the int casts, e.g. total 200, remaining 50 gives max 200
        // and current 150, while a total of 2.5 gives max 2.
        holder.mProgressBarPurchase.setCurProgress(
                (int) BigAmount.subtract(BigSurplusAmount).floatValue(), 0L);


        // Recycled rows may carry the visibility of another state, so every conditional view is
        // reset here first; the branches below only turn on what they need.
        holder.mImgRightTarget.setVisibility(View.VISIBLE);
        holder.mRelaRushOrStopOrder.setVisibility(View.VISIBLE);
        holder.mTvDayValue.setVisibility(View.GONE);
        holder.mTvDayKey.setVisibility(View.GONE);
        holder.mTvHourKey.setVisibility(View.GONE);
        holder.mTvHourValue.setVisibility(View.GONE);
        holder.mTvMinuteValue.setVisibility(View.GONE);
        holder.mTvMinuteKey.setVisibility(View.GONE);
        holder.mTvEndTimeValue.setVisibility(View.GONE);

        holder.mRelaRushOver.setVisibility(View.GONE);

        if (RUSH_ING.equals(dataSource.getState())) {// 拼团中
            holder.mTvDownTime.setText("距结束:");
            holder.mRelaRushOrStopOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rush_order_ing));
            holder.mTvOrderHandler.setText("去抢单");
            holder.mTvOrderHandler.setTextColor(Color.parseColor("#FFFFFF"));
            // A positive weight already placed by the user changes the label, which also hides the
            // button when logged out (see the check at the end).
            if (dataSource.getMyweight() > 0) {
                holder.mTvOrderHandler.setText("修改抢单");
            }

            // The stop-grabbing background and label override the ongoing ones only for the user's
            // own issue.
            if (isLogin && IS_MY_ISSUE.equals(dataSource.isMy())) {
                holder.mRelaRushOrStopOrder.setBackgroundColor(Color.parseColor("#fc7d17"));
                holder.mRelaRushOrStopOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stop_rush_order));
                holder.mTvOrderHandler.setText("截止抢单");
            }

            // 按拆分结果显示剩余的天、小时、分钟
            if (dataSource.getDate() != null) {
                // The first element is a key naming which units are present; the remaining
                // elements hold their values in day, hour, minute order.
                List<String> spitList = DurationParser.timeSplit(dataSource.getDate());
                if (spitList.size() > 0) {
                    // A key that matches no case leaves all units hidden, because they were all
                    // reset to GONE above.
                    switch (spitList.get(0)) {
                        case "3天":
                            showDay(holder);
                            holder.mTvDayValue.setText(spitList.get(1));
                            break;
                        case "4小时":
                            showHour(holder);
                            holder.mTvHourValue.setText(spitList.get(1));
                            break;
                        case "5分钟":
                            showMinute(holder);
                            holder.mTvMinuteValue.setText(spitList.get(1));
                            break;
                        case "3天5分钟":
                            showDay(holder);
                            showMinute(holder);
                            holder.mTvDayValue.setText(spitList.get(1));
                            holder.mTvMinuteValue.setText(spitList.get(2));
                            break;
                        case "4小时5分钟":
                            showHour(holder);
                            showMinute(holder);
                            holder.mTvHourValue.setText(spitList.get(1));
                            holder.mTvMinuteValue.setText(spitList.get(2));
                            break;
                        case "3天4小时":
                            showDay(holder);
                            holder.mTvDayValue.setText(spitList.get(1));
                            showHour(holder);
                            holder.mTvHourValue.setText(spitList.get(2));
                            break;
                        case "3天4小时5分钟":
                            showDay(holder);
                            holder.mTvDayValue.setText(spitList.get(1));
                            showHour(holder);
                            holder.mTvHourValue.setText(spitList.get(2));
                            showMinute(holder);
                            holder.mTvMinuteValue.setText(spitList.get(3));
                            break;
                    }
                }
            }
        } else {// 截止了
            holder.mTvDownTime.setText("已截止:");
            holder.mTvEndTimeValue.setVisibility(View.VISIBLE);

            holder.mImgRightTarget.setVisibility(View.GONE);

            holder.mRelaRushOver.setVisibility(View.VISIBLE);

            holder.mRelaRushOrStopOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rush_order_over));
            holder.mTvOrderHandler.setText("已抢光");
            holder.mTvOrderHandler.setTextColor(Color.parseColor("#000000"));

            if (dataSource.getDate() != null) {
                // Shows the segment between the first and second colon of the date string, so the
                // string needs at least one colon.
                holder.mTvEndTimeValue.setText(dataSource.getDate().split(":")[1]);
            }
        }

        // 抢单或截止的点击事件
        holder.mRelaRushOrStopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is set; the listener is re-created on every
                // bind so a recycled row always reports its current bean.
                if (onRushOrStopClickListener != null) {
                    onRushOrStopClickListener.rushOrStopOrder(dataSource);
                }
            }
        });



        // 没有登入的话:
        if (!isLogin) {
            // When logged out, only the plain grab label keeps the button visible; the modify,
            // stop and sold-out labels hide it.
            if ("去抢单".equals(holder.mTvOrderHandler.getText())) {
                holder.mRelaRushOrStopOrder.setVisibility(View.VISIBLE);
            } else {
                holder.mRelaRushOrStopOrder.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Only affects rows bound afterwards; rows already on screen keep their old look until getView
     * runs again, e.g. after notifyDataSetChanged.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }


    /**
     * These helpers only make views visible; hiding is left to the reset in getView, so they must
     * run after it.
     */
    private void showMinute(ViewHolder holder) {
        holder.mTvMinuteKey.setVisibility(View.VISIBLE);
        holder.mTvMinuteValue.setVisibility(View.VISIBLE);
    }

    private void showHour(ViewHolder holder) {
        holder.mTvHourKey.setVisibility(View.VISIBLE);
        holder.mTvHourValue.setVisibility(View.VISIBLE);
    }

    private void showDay(ViewHolder holder) {
        holder.mTvDayKey.setVisibility(View.VISIBLE);
        holder.mTvDayValue.setVisibility(View.VISIBLE);
    }

    /**
     * Fields are filled by ButterKnife from the view IDs in the constructor, so every ID must
     * exist in the row layout.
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
     * Passing null turns click forwarding off, since the click handler checks for null.
     */
    public void setOnRushOrStopClickListener(RushOrStopClickListener onRushOrStopClickListener) {
        this.onRushOrStopClickListener = onRushOrStopClickListener;
    }

    /**
     * Called with the tapped row's bean whichever state it is in, so the receiver must tell grab,
     * modify and stop apart itself.
     */
    public interface RushOrStopClickListener {
        void rushOrStopOrder(FightBillEntity.DataBean dataSource);
    }

    private RushOrStopClickListener onRushOrStopClickListener;
}
