/*
 * Loads one order's details from TradeApi using the "ids" extra and the saved "lng"/"lat", then
 * fills the header, price, seller contact, countdown, progress bar and participant list. The
 * "statee" extra picks the layout: with 18 the quantity and remarks inputs show and the action
 * button submits a quantity through goFightBill; with 17 only the participant list shows and the
 * button calls stopFightBillDetail. gbe, mCurrRushNum and pitureList are filled by the load
 * callback, and the click handlers read them afterwards. On a successful submit or stop, events go
 * out on the default EventBus and the screen closes.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.adapter.GrabDetailAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.FightBillDetailEntity;
import city.village.admin.cityvillage.bean.RemoveRushOrderEntity;
import city.village.admin.cityvillage.bean.RushOrderChangeEntity;
import city.village.admin.cityvillage.cxyxmodel.DurationParser;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.Taobao_progressBar;
import city.village.admin.cityvillage.ui_linkman.ChatActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.StringUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import rx.Subscriber;

public class FightBillDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to finishActivity after a successful stop; goFightBill passes the same
     * value, 1956, as a literal.
     */
    public static int OVER_RUSH_ORDER_REQUEST_CODE = 1956;
    private Taobao_progressBar taobo_progress;
    @BindView(R.id.grab_detl_list)
    MyListView grab_detl_list;

    private Context mContext;
    /*有输入框的*/
    @BindView(R.id.ed_num_rel)
    RelativeLayout ed_num_rel;
    @BindView(R.id.ged_lin_2)
    RelativeLayout ged_lin_2;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindViews({R.id.grab_num_edit,
            R.id.grab_other_yaoqiu})
    List<EditText> list_edit;
    @BindViews({R.id.grab_detl_productname, R.id.grab_detl_norms, R.id.grab_delt_price, R.id.num_grabs,
            R.id.shengyu_num, R.id.grab_delt_shengyu_time, R.id.grab_detl_zuzhiname, R.id.grab_detl_phone,
            R.id.grab_detl_address,
            R.id.grab_detl_distence, R.id.grab_detl_yaoqiu1, R.id.grab_unit, R.id.grab_new_text})
    List<TextView> list_text;
    @BindView(R.id.mEdDealTime)
    EditText mEdDealTime;
    @BindView(R.id.mEdLimit)
    EditText mEdLimit;
    @BindViews({R.id.grab_totalk, R.id.grab_tocall})
    List<ImageView> list_image;
    /**
     * Backing list shared with GrabDetailAdapter. Items are only appended after a successful load,
     * and the row click handler indexes into it by position.
     */
    private List<FightBillDetailEntity.DataBean.MbPancibuyingDtlListBean> mbPancibuyingDtlList = new ArrayList<>();
    private GrabDetailAdapter adapter;
    private String lng;
    private String lat;
    private TradeApi mProductService;
    private FightBillDetailEntity gbe;
    private String address;
    /**
     * Order id from the launching intent. It is used in the detail request, in both submit
     * requests and in the events posted afterwards.
     */
    private String ids;
    /**
     * Compared with the state string in the detail response; a match hides every input area and
     * shows only the participant list.
     */
    private final String RUSH_OK = "1000";
    /**
     * Read from the "statee" extra, defaulting to -1. Only 18 and 17 change the layout or the
     * action button; with any other value neither branch runs and the button does nothing once
     * logged in.
     */
    private int statee;
    private TextView mTvFightBillAndSurplus, mTvTimeBefore, mTvDayKey, mTvDayValue,
            mTvHourKey, mTvHourValue, mTvMinuteKey, mTvMinuteValue, mTvRushOrderText;
    private RelativeLayout mRelaLoading;
    private AVLoadingIndicatorView mAviLoading;
    private ImageView mImgFightBillProduct;
    private ArrayList<String> pitureList = new ArrayList<>();//图片集合
    /*修改当前数量*/
    private double mCurrRushNum = 0;


    /**
     * Binds the views, sets the layout for statee, reads the stored location and address, attaches
     * the adapter, and then starts the detail request. The views must be bound and looked up
     * before the request, because its callback writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_detial_);
        ButterKnife.bind(this);
        ImmersionBar.with(this).
                titleBar(mViewStatus).
                keyboardEnable(true).
                statusBarDarkFont(true).
                statusBarColor(R.color.write).
                init();
        mContext = this;
        // When this global flag is set, the chat icon (index 0) is hidden, as on every other screen.
        if (CXYXApplication.closeIm) {
            list_image.get(0).setVisibility(View.GONE);
        }
        //获取控件
        findViewById();
        //监听
        initEvent();
        // Created before loadfightBillDetail, which uses it straight away, as do
        // stopFightBillDetail and goFightBill later.
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        Intent intent = getIntent();
        ids = intent.getStringExtra("ids");
        // Only these two values change what is shown; any other value keeps the layout file's
        // default visibility.
        statee = intent.getIntExtra("statee", -1);
        // Shows the quantity and remarks inputs and hides the participant list. A response state
        // equal to RUSH_OK can still undo this once the data arrives.
        if (statee == 18) {
            grab_detl_list.setVisibility(View.GONE);
            ged_lin_2.setVisibility(View.VISIBLE);
            ed_num_rel.setVisibility(View.VISIBLE);
            list_edit.get(1).setVisibility(View.VISIBLE);

        } else if (statee == 17) {
            grab_detl_list.setVisibility(View.VISIBLE);
            ed_num_rel.setVisibility(View.GONE);
            list_edit.get(1).setVisibility(View.GONE);
            list_image.get(0).setVisibility(View.GONE);
            list_image.get(1).setVisibility(View.GONE);
            list_text.get(12).setText("提前截止");
        }
        // These values are read once here. The same lng and lat go into both the detail request
        // and the quantity submit, and address is sent as "location".
        lng = SPUtils.getString(mContext, "lng");
        lat = SPUtils.getString(mContext, "lat");
        address = SPUtils.getString(mContext, "address");
        adapter = new GrabDetailAdapter(FightBillDetailActivity.this, mbPancibuyingDtlList);
        grab_detl_list.setAdapter(adapter);
        // Until a successful load overwrites it, the bar shows 62 of a maximum of 100, animated
        // over 1000 ms, with the bare "已抢 " label.
        taobo_progress.setProgressDesc("已抢 ");
        taobo_progress.setMaxProgress(100);
        taobo_progress.setProgressColor(Color.parseColor("#ff5d62"));
        taobo_progress.setCurProgress(62, 1000L);

        //获取数据
        loadfightBillDetail();
    }


    /**
     * Looks up the views that ButterKnife does not bind. It must run before initEvent and before
     * the request callback, which both use these fields.
     */
    private void findViewById() {
        mTvRushOrderText = (TextView) findViewById(R.id.grab_numss);
        mImgFightBillProduct = (ImageView) findViewById(R.id.mImgFightBillProduct);
        mTvFightBillAndSurplus = (TextView) findViewById(R.id.mTvFightBillAndSurplus);
        mTvTimeBefore = (TextView) findViewById(R.id.mTvTimeBefore);
        mTvDayKey = (TextView) findViewById(R.id.mTvDay);
        mTvDayValue = (TextView) findViewById(R.id.mDayShow);
        mTvHourKey = (TextView) findViewById(R.id.mTvTimeHour);
        mTvHourValue = (TextView) findViewById(R.id.mtvHour);
        mTvMinuteKey = (TextView) findViewById(R.id.mTvMinute);
        mTvMinuteValue = (TextView) findViewById(R.id.mTvMinuteBack);
        taobo_progress = (Taobao_progressBar) findViewById(R.id.taobo_progress);
        mRelaLoading = (RelativeLayout) findViewById(R.id.mRelaLoading);
        mAviLoading = (AVLoadingIndicatorView) findViewById(R.id.aviLoading);
        // The indicator starts here. It and mRelaLoading are hidden only at the end of a
        // successful load, so an error or a false result leaves them visible.
        mAviLoading.show();
    }

    private void initEvent() {
        mImgFightBillProduct.setOnClickListener(this);
    }

    /**
     * Sends the detail request on ApiClient's default schedulers and fills the screen in onNext.
     * The row click listener is attached synchronously after subscribing, so it is in place before
     * any response arrives.
     */
    private void loadfightBillDetail() {
        mProductService.fightBillDetail(ids, lng, lat)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<FightBillDetailEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any request or parse error shows a warning and closes the screen, so no
                        // partly filled detail view stays open.
                        Toasts.toasty_warning(mContext, "加载失败");
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FightBillDetailEntity fightBillEntity) {
                        // On a false result, the loading overlay stays visible and gbe stays null.
                        if (fightBillEntity.isResult()) {
                            // The phone input type is applied only after a successful load.
                            // goFightBill filters the extra symbols this keypad allows.
                            list_edit.get(0).setInputType(InputType.TYPE_CLASS_PHONE);
                            gbe = fightBillEntity;
                            // Rows are appended, not replaced, so a second successful load into
                            // the same list would duplicate them.
                            mbPancibuyingDtlList.addAll(gbe.getData().getMbPancibuyingDtlList());
                            adapter.setName(gbe.getData().getUnit());
                            adapter.notifyDataSetChanged();
                            list_text.get(6).setText(gbe.getData().getSalesUserName());
                            list_text.get(7).setText(gbe.getData().getSalesPhone());
                            list_text.get(0).setText(gbe.getData().getProductName());
                            // The limit field is filled only for a positive limit, for example "10
                            // kg" for a limit of 10 and unit "kg". A null or zero limit leaves it
                            // empty, and goFightBill then skips the limit check.
                            if (gbe.getData().getLimitedWeight() != null && gbe.getData().getLimitedWeight() > 0) {
                                mEdLimit.setText(MessageFormat.format("{0} {1}", gbe.getData().getLimitedWeight(), gbe.getData().getUnit()));
                            }
                            list_text.get(1).setText(gbe.getData().getSpec());

                            // Uses the device's default time zone for formatting.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long dealTime = Long.parseLong(gbe.getData().getTradeDate());
                            // The trade date arrives as a millisecond string, and eight hours
                            // (28,800,000 ms) are subtracted before formatting. parseLong throws
                            // on a non-numeric value.
                            Date date = new Date(dealTime - 8 * 60 * 60 * 1000);
                            String format = sdf.format(date);
                            mEdDealTime.setText(format);
                            // The base URL is prefixed to the relative image path. The second
                            // error() call sets the drawable shown when loading fails.
                            Glide.with(mContext).load(ApiClient.getBaseUrl() + fightBillEntity.getData().getImageUrl())
                                    .error(R.drawable.errorimg) //加载失败后显示的图片
                                    .centerCrop()
                                    .error(R.drawable.no_img)
                                    .into(mImgFightBillProduct);
                            // Only a non-empty path goes into the preview list. onClick opens the
                            // preview only when this list has an entry, so an order without an
                            // image does nothing when tapped.
                            if (!TextUtils.isEmpty(fightBillEntity.getData().getImageUrl())) {
                                pitureList.add(fightBillEntity.getData().getImageUrl());
                            }
                            list_text.get(2).getPaint().setFakeBoldText(true);//加粗
                            list_text.get(2).setText(String.valueOf(gbe.getData().getPrice()));
                            mTvRushOrderText.setText("抢单数量");
                            // Sets the action button label from statee. The loop below may replace
                            // it when the user already has an entry.
                            if (statee == 17) {
                                list_text.get(12).setText("提前截止");
                            } else {
                                list_text.get(12).setText("抢单");
                            }
                            list_edit.get(0).setText("");
                            // Finds the current user among the participants by comparing each
                            // row's userId with the stored "USER_ID". A match, outside statee 17,
                            // switches the screen to edit mode. It pre-fills the quantity,
                            // relabels the button, and records the old weight in mCurrRushNum so
                            // goFightBill can report the change.
                            for (FightBillDetailEntity.DataBean.MbPancibuyingDtlListBean mbPancibuyingDtlListBean :
                                    gbe.getData().getMbPancibuyingDtlList()) {
                                if (mbPancibuyingDtlListBean.getUserId().equals(SPUtils.getString(mContext, "USER_ID"))
                                        && statee != 17) {
                                    mTvRushOrderText.setText("修改数量");
                                    list_edit.get(0).setText(String.valueOf(mbPancibuyingDtlListBean.getWeight()));
                                    mCurrRushNum = mbPancibuyingDtlListBean.getWeight();
                                    list_text.get(12).setText("提交");
                                }
                            }
                            // Combines the participant count and the remaining count into one
                            // line.
                            mTvFightBillAndSurplus.setText(gbe.getData().getPanciBuyCount() + "个抢单 | 剩余" + gbe.getData().getSurplusAmount() + "单");

                            // Only RUSH_OK has an effect here. It overrides the statee 18 layout
                            // by hiding the quantity, remarks and price rows and showing the list.
                            switch (fightBillEntity.getData().getState()) {
                                case RUSH_OK:
                                    ged_lin_2.setVisibility(View.GONE);
                                    ed_num_rel.setVisibility(View.GONE);
                                    list_edit.get(1).setVisibility(View.GONE);
                                    grab_detl_list.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            // The countdown text comes from the server. Two spellings of the
                            // remaining-time prefix are accepted, and any text without either
                            // prefix or the closed marker leaves the time rows unchanged.
                            String s = gbe.getData().getDate().toString();
                            if (s.contains("距截止") || s.contains("据截至")) {
                                mTvTimeBefore.setVisibility(View.VISIBLE);
                                hintTime();
                                mTvTimeBefore.setText("距截止" + ":");
                                // hintTime runs first, so every unit row starts hidden and only
                                // the units chosen below become visible again.
                                List<String> strings = DurationParser.timeSplit(s);
                                // The first element selects which unit rows to show, and the
                                // following elements fill their values in day, hour, minute order.
                                // A first element that matches no case leaves all units hidden.
                                if (strings.size() > 0) {
                                    switch (strings.get(0)) {
                                        case "3天":
                                            dayVisible();
                                            mTvDayKey.setText(strings.get(1));
                                            break;
                                        case "4小时":
                                            hourVisible();
                                            mTvHourKey.setText(strings.get(1));
                                            break;
                                        case "5分钟":
                                            minuteVisible();
                                            mTvMinuteKey.setText(strings.get(1));
                                            break;
                                        case "4小时5分钟":
                                            hourVisible();
                                            minuteVisible();
                                            mTvHourKey.setText(strings.get(1));
                                            mTvMinuteKey.setText(strings.get(2));
                                            break;
                                        case "3天4小时":
                                            dayVisible();
                                            hourVisible();
                                            mTvDayKey.setText(strings.get(1));
                                            mTvHourKey.setText(strings.get(2));
                                            break;
                                        case "3天5分钟":
                                            dayVisible();
                                            minuteVisible();
                                            mTvDayKey.setText(strings.get(1));
                                            mTvMinuteKey.setText(strings.get(2));
                                            break;
                                        case "3天4小时5分钟":
                                            dayVisible();
                                            hourVisible();
                                            minuteVisible();
                                            mTvDayKey.setText(strings.get(1));
                                            mTvHourKey.setText(strings.get(2));
                                            mTvMinuteKey.setText(strings.get(3));
                                            break;
                                    }
                                }
                            } else if (s.contains("已截止")) {
                                // In the closed case no unit row is shown, and the raw server text
                                // goes into the remaining-time field instead.
                                mTvTimeBefore.setVisibility(View.GONE);
                                hintTime();
                                list_text.get(5).setText(s);
                            }

                            // Replaces the HTML entity "&middot;" with a literal middle dot. For
                            // example, "A&middot;B" is shown as "A·B". An address without the
                            // entity is shown as it is.
                            String address = gbe.getData().getAddress();
                            if (address.contains("&middot;")) {
                                String replace = address.replace("&middot;", "·");
                                list_text.get(8).setText(replace);
                            } else {
                                list_text.get(8).setText(address);
                            }
                            // When the distance is empty the field is hidden, not left blank. It
                            // is never made visible again on this screen.
                            if (!TextUtils.isEmpty(gbe.getData().getDistance())) {
                                list_text.get(9).setText("距离" + gbe.getData().getDistance());
                            } else {
                                list_text.get(9).setVisibility(View.GONE);
                            }
                            list_text.get(10).setText(gbe.getData().getDiscription());
                            list_text.get(11).setText(gbe.getData().getUnit());
                            // Bar position, as an integer percent of the weight already taken. For
                            // example, weight 10 and surplus weight 4 give (10-4)/10*100 = 60.
                            int i = (int) ((gbe.getData().getWeight() - gbe.getData().getSurplusWeight()) / gbe.getData().getWeight() * 100d);
                            // Null or empty amount strings count as "0", so the zero check below
                            // covers them as well.
                            BigDecimal bigDecimal = new BigDecimal(StringUtils.isEmpty(gbe.getData().getAmount()) ? "0" : gbe.getData().getAmount());
                            BigDecimal sur = new BigDecimal((StringUtils.isEmpty(gbe.getData().getSurplusAmount()) ? "0" : gbe.getData().getSurplusAmount()));
                            // A zero total skips the division, which would otherwise throw
                            // ArithmeticException, and shows 0%.
                            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                                taobo_progress.setProgressDesc("已抢0%");
                            } else {
                                // The percentage text comes from amounts, while the bar uses
                                // weights. For example, amount 200 and surplus 50 give 150/200 =
                                // 0.7500 at four decimals, times 100 is 75.0000, and rounding to
                                // two places gives "已抢75.00".
                                BigDecimal sur_bigDecimal = bigDecimal.subtract(sur);
                                BigDecimal divide = sur_bigDecimal.divide(bigDecimal, 4, BigDecimal.ROUND_HALF_UP);
                                BigDecimal multiply = divide.multiply(new BigDecimal("100"));
                                taobo_progress.setProgressDesc("已抢" + multiply.setScale(2, RoundingMode.HALF_UP));
                            }
                            taobo_progress.setMaxProgress(100);
                            taobo_progress.setProgressColor(Color.parseColor("#ff5d62"));
                            taobo_progress.setCurProgress(i, 1000L);
                            //刷新
                            mRelaLoading.setVisibility(View.GONE);
                            // Reached only on a successful result, together with hiding
                            // mRelaLoading just above.
                            mAviLoading.hide();
                        }
                    }
                });
        // Opens the profile card of the participant in the tapped row, passing that row's userId
        // as "ids" and 1 as "where".
        grab_detl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, PersonalCenterCardActivity.class)
                        .putExtra("ids", mbPancibuyingDtlList.get(position).getUserId())
                        .putExtra("where", 1));
            }
        });

    }

    /**
     * dayVisible, hourVisible and minuteVisible each show one key/value pair of countdown views,
     * and hintTime hides all three pairs.
     */
    private void dayVisible() {
        mTvDayKey.setVisibility(View.VISIBLE);
        mTvDayValue.setVisibility(View.VISIBLE);
    }

    private void hourVisible() {
        mTvHourKey.setVisibility(View.VISIBLE);
        mTvHourValue.setVisibility(View.VISIBLE);
    }

    private void minuteVisible() {
        mTvMinuteKey.setVisibility(View.VISIBLE);
        mTvMinuteValue.setVisibility(View.VISIBLE);
    }

    private void hintTime() {
        mTvDayKey.setVisibility(View.GONE);
        mTvDayValue.setVisibility(View.GONE);
        mTvHourKey.setVisibility(View.GONE);
        mTvHourValue.setVisibility(View.GONE);
        mTvMinuteKey.setVisibility(View.GONE);
        mTvMinuteValue.setVisibility(View.GONE);
    }

    /**
     * One handler for the four ButterKnife-bound views, dispatched by view id.
     */
    @OnClick({R.id.grb_detl_backspace,
            R.id.grab_buy_now,
            R.id.grab_totalk,
            R.id.grab_tocall})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.grb_detl_backspace:
                // The keyboard is closed before the screen finishes, if it is reported as showing.
                if (isSoftInputShow(this)) {
                    closeKeybord();
                }
                // Finishes any activity this one started for result with request code 1691, then
                // closes itself. onKeyDown does the same.
                finishActivity(1691);
                finish();
                break;
            case R.id.grab_buy_now:
                // A user who is not logged in gets the one-key login flow, and nothing is
                // submitted.
                if (isLogin()) {
                    if (statee == 18) {
                        // An empty quantity is refused here. A non-empty one goes to goFightBill
                        // for format and limit checks, with the remarks text as the description.
                        if ("".equals(list_edit.get(0).getText().toString())) {
                            Toast.makeText(FightBillDetailActivity.this, "请填写数量", Toast.LENGTH_LONG).show();
                        } else {
                            goFightBill(list_edit.get(0).getText().toString(), list_edit.get(1).getText().toString());
                        }
                    } else if (statee == 17) {
                        stopFightBillDetail();
                    }
                } else {
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                    oneKeyLoginHelper.init(FightBillDetailActivity.this).toLogin("");
                }
                break;
            // Reads gbe, which is set only after a successful load. It passes the seller's user id
            // as "phones" along with the name and image path.
            case R.id.grab_totalk:
                startActivity(new Intent(FightBillDetailActivity.this, ChatActivity.class)
                        .putExtra("type_talk", 1)
                        .putExtra("phones", gbe.getData().getSalesUserId())
                        .putExtra("names", gbe.getData().getSalesUserName())
                        .putExtra("imgs", gbe.getData().getImageUrl())
                );
                break;
            case R.id.grab_tocall:
                // A null phone shows a warning. An empty but non-null phone still reaches the dial
                // intent.
                if (gbe.getData().getSalesPhone() != null) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + gbe.getData().getSalesPhone()));
                    // The dialer opens only when CALL_PHONE is already granted. Otherwise a toast
                    // is shown and the method returns without requesting the permission.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "请设置权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    startActivity(intent1);
                } else {
                    Toasts.toasty_warning(mContext, "暂无电话信息");
                }

                break;
        }
    }

    /*取消抢单*/
    private void stopFightBillDetail() {
        // Sends the stop request for the current order. Server failures keep the screen open with
        // the server's message, and request errors show a generic warning.
        mProductService.stopFightBill(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "操作失败");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            // Posts a refresh string and a RemoveRushOrderEntity carrying this
                            // order id for any EventBus subscribers, and only then closes the
                            // screen.
                            EventBus.getDefault().post("RefPurchaseData");
                            EventBus.getDefault().post(new RemoveRushOrderEntity(ids));
                            finishActivity(OVER_RUSH_ORDER_REQUEST_CODE);
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    /*抢单*/
    private void goFightBill(String weight, String discription) {
        // The quantity field uses a phone input type (set when the detail loads), which lets the
        // keypad enter "+", "-" and "(". Those characters, and any other text that is not a
        // number, are rejected here before any number is parsed or sent.
        if (!TextUtils.isEmpty(weight) && (weight.contains("+") || weight.contains("-") || weight.contains("(") || !isNumber(weight))) {
            // Any rejected input ends the method here, so nothing below parses the quantity or
            // sends a request.
            Toasts.toasty_warning(mContext, "请输入正确的数量");
            return;
        }
        // The limit applies only when it is positive. For example, with limit 10, input "12" is
        // refused and "10" passes.
        if (gbe.getData().getLimitedWeight() != null && gbe.getData().getLimitedWeight() > 0) {
            if (Double.parseDouble(weight) > gbe.getData().getLimitedWeight()) {
                Toasts.toasty_warning(mContext, "每人最高限抢" + gbe.getData().getLimitedWeight() + gbe.getData().getUnit());
                return;
            }
        }
        // The request parameters are built from the trimmed quantity, the remarks, the stored
        // coordinates and the address read in onCreate.
        closeKeybord(list_edit.get(0), mContext);
        Map<String, String> map = new HashMap<>();
        map.put("agriCirclePancibuying.id", ids);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("weight", weight.trim());
        map.put("description", discription);
        map.put("location", address);

        // Sends the quantity. On success it refreshes listeners through EventBus, reports the
        // change in weight and closes the screen. On failure it leaves the screen open.
        mProductService.goFightBill(map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "提交失败");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Two string events and a RushOrderChangeEntity are posted before closing.
                        // The success toast is shown twice, before and after the change event.
                        if (baseEntity.isResult()) {
                            EventBus.getDefault().post("RefPurchaseData");
                            //刷新已抢单
                            EventBus.getDefault().post("RefRushOrderData");
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            //刷新最新加入 weight距截止状态等
                            RushOrderChangeEntity rr = new RushOrderChangeEntity();
                            rr.setOrderId(FightBillDetailActivity.this.ids);
                            // The change is relative to the user's existing entry found at load
                            // time. For example, an old weight of 5 and new input "8" give +3.
                            // With no earlier entry (0), the full new weight is the change.
                            if (mCurrRushNum != 0) {
                                rr.setWeightChange(Double.parseDouble(weight) - mCurrRushNum);
                            } else {
                                rr.setWeightChange(Double.valueOf(weight));
                            }
                            EventBus.getDefault().post(rr);
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            // Same value as OVER_RUSH_ORDER_REQUEST_CODE. It finishes any activity
                            // started for result with that code before this screen closes.
                            finishActivity(1956);
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns true when Double.parseDouble accepts the text. That includes forms such as "1e3" or
     * "NaN", which the character checks in goFightBill do not exclude.
     */
    private boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Handles only the product image, registered in initEvent. The preview opens at position 0 of
     * pitureList, which holds at most the one image added on load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgFightBillProduct:
                if (pitureList.size() > 0) {
                    Intent intent = new Intent(mContext, PicturePreView.class);
                    intent.putStringArrayListExtra("mylist", pitureList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Releases the ImmersionBar state set up in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes any activity started for result with code 1691 and then this one, as the
        // back button does. The event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity(1691);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
