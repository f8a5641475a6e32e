/*
 * Shows a user's profile card, which may be the viewer's own or someone else's, chosen by the
 * "ids" extra that every request sends. On create it starts two independent requests:
 * getBigUserInfo fills the header, the counters, the image strip and the follow state, and
 * getProcurementDataList fills the supply list. Click handlers route to other screens using
 * userInfoEntity, which stays null until a successful profile response arrives. The follow button
 * calls one toggle endpoint, updates its own background from the reply and broadcasts
 * REFRESH_RECOMMENT on EventBus.
 */
package city.village.admin.cityvillage.ui_me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.SupplyAdapter;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.RelationApi;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BigInfoDataEntity;
import city.village.admin.cityvillage.bean.SupplyEntity;
import city.village.admin.cityvillage.mainactivity.ConsultOrArticleActivity;
import city.village.admin.cityvillage.mainactivity.OtherUserCircleActivity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_linkman.ChatActivity;
import city.village.admin.cityvillage.ui_purchase_supply.GoodsDetailActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;
import city.village.admin.cityvillage.ui_purchase_supply.ShopingActivity;
import city.village.admin.cityvillage.utils.NetUtils;
import city.village.admin.cityvillage.utils.PermissonUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import rx.Subscriber;

public class PersonalCenterCardActivity extends BaseActivity {
    @BindView(R.id.per_titls_backgrod)
    RelativeLayout per_titls_backgrod;

    @BindView(R.id.per_cent_tade)
    ImageView per_cent_tade;
    //获取个人信息的接口
    private UserApi mUserInfoService;

    /**
     * Source of followOrUnFollow, used only by the follow button.
     */
    private RelationApi mContactsService;

    /**
     * Source of getProcurementDataList, which fills the supply list.
     */
    private PurchaseApi mSupplyDataService;

    private SupplyAdapter adapter;
    //当前页面传递过来的id,这个id可能是自己，可能是别人
    private String ids;

    private String TAG = PersonalCenterCardActivity.class.getSimpleName();

    private Context mContext;

    private String lat;
    private String lng;

    /**
     * Assigned only when a profile response has isResult() true; the click cases that read it test
     * it for null first, so taps before that are ignored.
     */
    private BigInfoDataEntity userInfoEntity;
    // 大图存放容器
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Index order follows this id array and is what onNext relies on: 0 name, 1 address, 2 follow
     * count, 3 fan count, 4 score, 5 evaluation count, 6 description, 7 shop label.
     */
    @BindViews({R.id.per_cent_titles, R.id.per_cent_names, R.id.per_cent_num1, R.id.per_cent_num2, R.id.per_cent_num33,
            R.id.per_cent_pingjia, R.id.per_cent_stength_text, R.id.per_cent_dianpuname})
    List<TextView> lsit_text;
    @BindView(R.id.per_cent_ratingbar)
    RatingBar per_cent_ratingbar;

    @BindView(R.id.per_cent_mylist)
    MyListView per_cent_mylist;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, and item clicks
     * read it by position.
     */
    private List<SupplyEntity.DataBean> list_list = new ArrayList<>();

    @BindView(R.id.expert_myy)
    ImageView expert_myy;
    @BindView(R.id.shop_attion)
    ImageView shop_attion;
    @BindView(R.id.per_cent_sc)
    ScrollView per_cent_sc;
    //接收不同来源的标识
    int where;

    @BindView(R.id.per_cent_stength)
    RelativeLayout per_cent_stength;
    @BindView(R.id.per_cent_horsc)
    HorizontalScrollView per_cent_horsc;
    @BindView(R.id.per_cent_horscrol)
    LinearLayout per_cent_horscrol;

    @BindView(R.id.aviLoading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.imgHeader)
    RoundImageView imgHeader;
    @BindView(R.id.mRelaLoading)
    RelativeLayout mRelaLoading;

    /**
     * Found by hand in onCreate; both profile callbacks hide it once a response or an error
     * arrives.
     */
    private RelativeLayout mRelProgressBar;
    /**
     * Same view id as per_cent_sc, so it refers to the same ScrollView, shown again after the
     * profile request ends.
     */
    private ScrollView mScrollView;
    @BindView(R.id.per_cent_totalk)
    RelativeLayout perCentTotalk;
    @BindView(R.id.per_cent_lines2)
    LinearLayout per_cent_lines2;
    /**
     * Image paths from the profile, shared by every strip item so the preview can page through all
     * of them.
     */
    private ArrayList<String> list_img = new ArrayList<>();
    private LinearLayout.LayoutParams circleItemParams;

    /**
     * One handler for all listed ids; cases that need profile data do nothing until userInfoEntity
     * is set.
     */
    @OnClick({R.id.per_cent_backspace, R.id.per_cent_tocall, R.id.per_cent_wenzhang, R.id.per_cent_zixun,
            R.id.per_cent_totalk, R.id.per_cent_goshop, R.id.per_cent_tade, R.id.shop_attion,
            R.id.per_cent_pingjia_click, R.id.imgHeader})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.imgHeader:
                Intent intent1 = new Intent(PersonalCenterCardActivity.this, PicturePreView.class);
                intent1.putStringArrayListExtra("mylist", list);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.per_cent_pingjia_click:
                Intent intent = new Intent(this, PersonalEvaluationsActivity.class);
                // Score and user id are attached only when the full chain of objects exists;
                // otherwise the evaluations screen still opens, but without extras.
                if (null != userInfoEntity && null != userInfoEntity.getData() && userInfoEntity.getData().get(0) != null
                        && userInfoEntity.getData().get(0).getUser() != null) {
                    intent.putExtra("score", (float) userInfoEntity.getData().get(0).getUser().getEvaluateScore());
                    intent.putExtra("ids", userInfoEntity.getData().get(0).getUser().getId());
                }
                startActivity(intent);
                break;
            case R.id.per_cent_backspace:
                finish();
                break;
            case R.id.per_cent_tocall:
                if (null != userInfoEntity && null != userInfoEntity.getData()) {
                    // The dial intent is built first, but it is started only when CALL_PHONE is
                    // already granted. Otherwise permission is requested unless
                    // PermissonUtils.isHas reports true, and the method returns in both cases, so
                    // the user has to tap again once it is granted.
                    Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfoEntity.getData().get(0).getUser().getPhone()));
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        boolean isHas = PermissonUtils.isHas(this);
                        if (!isHas) {
                            EasyPermissions.requestPermissions(this, "拨打电话需要您允许拨打电话权限，这样更有助于快速联系到客户", 1001, Manifest.permission.CALL_PHONE);
                        }
                        return;
                    }
                    startActivity(call);
                }
                break;
            case R.id.per_cent_wenzhang:
                if (userInfoEntity == null) break;
                // isMy picks the "ismy" extra: 1 for the viewer's own page, 2 for another user;
                // "ints" 2 here and 1 in the next case choose the content type.
                if (userInfoEntity.getData().get(0).getUser().isMy()) {
                    startActivity(new Intent(this, ConsultOrArticleActivity.class).putExtra("ids", ids).putExtra("ints", 2).putExtra("ismy", 1));
                } else {
                    startActivity(new Intent(this, ConsultOrArticleActivity.class).putExtra("ids", ids).putExtra("ints", 2).putExtra("ismy", 2));
                }

                break;
            case R.id.per_cent_zixun:
                if (userInfoEntity == null) break;
                if (userInfoEntity.getData().get(0).getUser().isMy()) {
                    startActivity(new Intent(this, ConsultOrArticleActivity.class).putExtra("ids", ids).putExtra("ints", 1).putExtra("ismy", 1));
                } else {
                    startActivity(new Intent(this, ConsultOrArticleActivity.class).putExtra("ids", ids).putExtra("ints", 1).putExtra("ismy", 2));
                }
                break;
            case R.id.shop_attion:
                //关注别人
                requestFollow();
                break;
            case R.id.per_cent_tade:
                if (userInfoEntity == null) break;
                if (userInfoEntity.getData().get(0).getUser().isMy()) {
                    //点的是自己的店铺
                    startActivity(new Intent(this, OtherUserCircleActivity.class).putExtra("ids", ids).putExtra("ismy", 1));
                } else {
                    startActivity(new Intent(this, OtherUserCircleActivity.class).putExtra("ids", ids).putExtra("ismy", 2));
                }
                break;
            // Passes ids under the "phones" key together with the name and photo path from the
            // loaded profile.
            case R.id.per_cent_totalk:
                if (null != userInfoEntity && null != userInfoEntity.getData()) {
                    startActivity(new Intent(this, ChatActivity.class)
                            .putExtra("type_talk", 1)
                            .putExtra("phones", ids)
                            .putExtra("names", userInfoEntity.getData().get(0).getUser().getName())
                            .putExtra("imgs", userInfoEntity.getData().get(0).getUser().getPhoto())
                    );
                }
                break;
            case R.id.per_cent_goshop:
                // Needs no profile data, so it works even before the profile request returns.
                startActivity(new Intent(this, ShopingActivity.class).putExtra("ids", ids).putExtra("where", where));
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_);
        ButterKnife.bind(this);
        // When the app-wide IM switch is off, the chat entry is removed from the layout entirely.
        if (CXYXApplication.closeIm) {
            perCentTotalk.setVisibility(View.GONE);
        }
        mContext = this;
        // This indicator covers the avatar until Picasso reports success or failure.
        aviLoading.show();
        mRelProgressBar = (RelativeLayout) findViewById(R.id.mRelProgress);
        mScrollView = (ScrollView) findViewById(R.id.per_cent_sc);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        mContactsService = ApiClient.getInstance().createService(RelationApi.class);
        //设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取上个页面传递过来的id
        Intent intent = getIntent();
        ids = intent.getStringExtra("ids");
        where = intent.getIntExtra("where", 0);
        // Only where == 1 shows this row; any other value, including the default 0, hides it.
        if (where == 1) {
            per_cent_lines2.setVisibility(View.VISIBLE);
        } else {
            per_cent_lines2.setVisibility(View.GONE);
        }
        // The adapter keeps list_list itself, so later clear and addAll calls followed by
        // notifyDataSetChanged refresh the rows.
        adapter = new SupplyAdapter(list_list, PersonalCenterCardActivity.this);
        per_cent_mylist.setAdapter(adapter);
        // With no connection neither request is sent; only an error toast appears.
        if (NetUtils.isConnected(this)) {
            initUserBigInfo();
            initListData();
        } else {
            Toasts.toasty_err(PersonalCenterCardActivity.this, "网络错误");
        }

    }

    /**
     * Loads the supply list for ids; the item click listener is attached after subscribing, so it
     * is never set when ids is empty.
     */
    private void initListData() {
        if (TextUtils.isEmpty(ids)) return;
        mSupplyDataService.getProcurementDataList(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SupplyEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored here, so the list keeps whatever it showed before.
                    @Override
                    public void onError(Throwable mE) {

                    }

                    @Override
                    public void onNext(SupplyEntity mSupplyEntity) {
                        if (mSupplyEntity.isResult()) {
                            // Clearing first keeps a repeated load from adding the same rows
                            // twice.
                            list_list.clear();
                            List<SupplyEntity.DataBean> list2 = mSupplyEntity.getData();
                            list_list.addAll(list2);
                            adapter.notifyDataSetChanged();
                            // Posted so the scroll reset runs after the list has been laid out
                            // with its new rows, which keeps the page at the top instead of
                            // wherever the layout change leaves it.
                            per_cent_sc.post(new Runnable() {
                                @Override
                                public void run() {
                                    per_cent_sc.scrollTo(0, 0);
                                }
                            });
                        } else {
                            Toasts.toasty_err(mContext, mSupplyEntity.getMessage());
                        }

                    }

                });
        per_cent_mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the tapped row's id under the key "list.id".
                startActivity(new Intent(PersonalCenterCardActivity.this, GoodsDetailActivity.class).putExtra("list.id", list_list.get(position).getId()));
            }
        });
    }

    /**
     * Loads the profile for ids and fills every header view; only data(0) is read from the
     * response.
     */
    private void initUserBigInfo() {
        if (TextUtils.isEmpty(ids)) return;
        mUserInfoService.getBigUserInfo(ids).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BigInfoDataEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable mE) {
                Log.e(TAG, "onError: " + mE.getMessage());
                mRelProgressBar.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                Toasts.toasty_err(PersonalCenterCardActivity.this, "网络错误");
            }

            @Override
            public void onNext(BigInfoDataEntity mBigInfoDataEntity) {
                // When isResult() is false nothing is filled in and userInfoEntity stays as it
                // was.
                if (mBigInfoDataEntity.isResult()) {
                    // Clearing first keeps the strip's image list from growing on each response.
                    list_img.clear();
                    userInfoEntity = mBigInfoDataEntity;
                    //把获取道德轮播图放到，容器里面
                    list_img.addAll(userInfoEntity.getData().get(0).getUserImg().getImageUrl());
                    // An empty image list hides the horizontal strip instead of leaving an empty
                    // bar.
                    if (list_img.size() > 0) {
                        initCircle(list_img);
                    } else {
                        per_cent_horsc.setVisibility(View.GONE);
                    }
                    lsit_text.get(6).setText(userInfoEntity.getData().get(0).getUser().getDiscribe());
                    // The server returns a relative photo path, so the base URL is prepended; both
                    // callbacks hide the loading overlay, so it goes away whether or not the image
                    // loads.
                    Picasso.with(PersonalCenterCardActivity.this).load(ApiClient.getBaseUrl() + userInfoEntity.getData().get(0).getUser().getPhoto()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(imgHeader, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            mRelaLoading.setVisibility(View.GONE);
                            aviLoading.hide();
                        }

                        @Override
                        public void onError() {
                            mRelaLoading.setVisibility(View.GONE);
                            aviLoading.hide();
                        }
                    });
                    //容器第一个条目就是头像
                    list.add(0, userInfoEntity.getData().get(0).getUser().getPhoto());
                    lsit_text.get(0).setText(userInfoEntity.getData().get(0).getUser().getName());
                    lsit_text.get(1).setText(userInfoEntity.getData().get(0).getUser().getAddress());
                    // Counts are turned into text by concatenating them with an empty string; the
                    // score is shown both as text and, cast to float, on the rating bar.
                    lsit_text.get(2).setText(userInfoEntity.getData().get(0).getUser().getFollowCount() + "");
                    lsit_text.get(3).setText(userInfoEntity.getData().get(0).getUser().getFanCount() + "");
                    lsit_text.get(4).setText(userInfoEntity.getData().get(0).getUser().getEvaluateScore() + "");
                    per_cent_ratingbar.setRating((float) userInfoEntity.getData().get(0).getUser().getEvaluateScore());
                    lsit_text.get(5).setText(userInfoEntity.getData().get(0).getUser().getEvaluateCount() + "评价");
                    //不同的人有不同的差别
                    if (userInfoEntity.getData().get(0).getUser().isMy()) {
                        //自己的账号
                        lsit_text.get(7).setText("我的店铺");
                        per_cent_tade.setImageResource(R.drawable.per_cent_wodequanzi);
                        shop_attion.setVisibility(View.GONE);
                    } else {
                        //其余账号
                        lsit_text.get(7).setText("他的店铺");
                        per_cent_tade.setImageResource(R.drawable.per_cent_tade);
                        shop_attion.setVisibility(View.VISIBLE);
                    }
                    // Sets the starting follow appearance; requestFollow changes it afterwards
                    // without reloading the profile.
                    if (userInfoEntity.getData().get(0).getUser().isFollow()) {
                        //已经关注过了
                        shop_attion.setBackgroundResource(R.drawable.personal_attion_click);
                    } else {
                        //没有关注
                        shop_attion.setBackgroundResource(R.drawable.personal_attionsss);
                    }
                    if (userInfoEntity.getData().get(0).getUser().isExpert()) {
                        //这里是专家
                        expert_myy.setVisibility(View.VISIBLE);
                    } else {
                        expert_myy.setVisibility(View.GONE);
                    }

                }
                // Reached for any response, successful or not, so the page is revealed even when
                // isResult() is false. onError also hides the progress view and reveals the page.
                mRelProgressBar.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static final int OUTHER_ACCESS = 1;
    public static final int MY_ACCESS = 2;

    //关注别人
    private void requestFollow() {

        mContactsService.followOrUnFollow(ids).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable mE) {
                Toasts.toasty_err(PersonalCenterCardActivity.this, "网络错误");
            }

            @Override
            public void onNext(BaseEntity mBaseEntity) {
                if (mBaseEntity.isResult()) {
                    // A data value of "1" means followed after the toggle; any other value,
                    // including null, is drawn as not followed.
                    if (mBaseEntity.getData() != null && "1".equals(mBaseEntity.getData())) {
                        // Posted in both branches so that subscribers to this string refresh
                        // whatever the new state is.
                        EventBus.getDefault().post(REFRESH_RECOMMENT);
                        shop_attion.setBackgroundResource(R.drawable.personal_attion_click);
                    } else {
                        EventBus.getDefault().post(REFRESH_RECOMMENT);
                        shop_attion.setBackgroundResource(R.drawable.personal_attionsss);
                    }
                } else {
                    // A reply with isResult() false leaves the button as it is and shows a toast.
                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * String event posted on EventBus after each successful follow toggle.
     */
    public static final String REFRESH_RECOMMENT = "Refresh_CircleFragment_Recommend";

    /**
     * Inflates one strip item per image path and appends it to per_cent_horscrol; existing
     * children are not removed first.
     */
    private void initCircle(List<String> list2) {
        circleItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setMargins takes raw pixels, so the gap is 10 px at any screen density.
        circleItemParams.setMargins(10, 0, 10, 10);
        for (int i = 0; i < list2.size(); i++) {
            // Copied into a final local because the click listener below has to capture the index
            // value.
            final int finalI = i;
            // Inflated with no parent, so the item uses the circleItemParams passed to addView
            // instead of layout params from a parent.
            View view = LayoutInflater.from(PersonalCenterCardActivity.this).inflate(R.layout.item_farm_horscr, null);
            ImageView img = (ImageView) view.findViewById(R.id.item_agent_grid_image11);
            TextView tets = (TextView) view.findViewById(R.id.item_agent_grid_text11);
            tets.setVisibility(View.GONE);
            // Paths are relative like the avatar's, so the base URL is prepended; a failed load
            // shows the default background drawable.
            Picasso.with(PersonalCenterCardActivity.this).load(ApiClient.getBaseUrl() + list2.get(i)).transform(MyTrans.transformation).error(R.drawable.backgroud).into(img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用查看原图的方式查看图片
                    Intent intent1 = new Intent(PersonalCenterCardActivity.this, PicturePreView.class);
                    // Opens the preview on the whole image list at the tapped index, for example
                    // index 2 for the third item.
                    intent1.putStringArrayListExtra("mylist", list_img);
                    intent1.putExtra("position", finalI);
                    startActivity(intent1);
                }
            });
            per_cent_horscrol.addView(view, circleItemParams);
        }

    }
}
