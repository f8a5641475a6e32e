/*
 * Shows one user's shop screen: a profile header, that user's procurement list, and, only when the
 * signed-in user views their own shop, a website strip that switches the page to a paged
 * trade-amount list filtered by name and date range. onCreate binds views, builds the API
 * services, reads the "ids" extra and then starts four independent requests whose callbacks fill
 * shared lists and adapters. Every filter change sets page to 1 and reloads, while the next-page
 * tap advances page and appends rows. Talk, call and follow actions read the cached user info in
 * myser. Scrolling fades the title bar in over the measured header height.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.SupplyAdapter;
import city.village.admin.cityvillage.adapter.UserMoneyAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.RelationApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BigInfoDataEntity;
import city.village.admin.cityvillage.bean.ListStringEntity;
import city.village.admin.cityvillage.bean.SupplyEntity;
import city.village.admin.cityvillage.bean.UserInMoneyEntity;
import city.village.admin.cityvillage.bean.WebsiteInfoEntity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyScrollView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_linkman.ChatActivity;
import city.village.admin.cityvillage.utils.PermissonUtils;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import rx.Subscriber;

public class ShopingActivity extends BaseActivity implements MyScrollView.ScrollViewListener {

    /**
     * The order of these ids fixes the indices used below: 0 is the name, 1 the address and 2 the
     * title shown in the bar.
     */
    @BindViews({R.id.shop_user_name, R.id.shop_user_address, R.id.shop_title_text})
    List<TextView> list_text;
    @BindView(R.id.shop_headimage)
    RoundImageView shop_headimage;
    @BindView(R.id.shop_backspace)
    ImageView shopBackspace;
    @BindView(R.id.shop_attion)
    ImageView shop_attion;
    /**
     * Indices used below: 0 talk, 1 call, 2 title bar, 3 the view whose measured height drives the
     * title fade.
     */
    @BindViews({R.id.shop_totalk, R.id.shop_tocall, R.id.shop_title_rel, R.id.shop_imaesgs})
    List<RelativeLayout> list_rel;
    @BindView(R.id.shop_listview)
    MyListView shop_listview;
    @BindView(R.id.shop_myscrollview)
    MyScrollView shop_myscrollview;//滑动控件
    /**
     * Height in pixels of list_rel index 3, set once after the first layout; onScrollChanged uses
     * it as the scroll distance over which the title bar goes from clear to opaque.
     */
    private int height;
    private SupplyAdapter adapter;
    private RelationApi mContactsService;
    private PurchaseApi mSupplyDataService;

    /**
     * Last successful user-info response; it stays null until init_usermsg's onNext runs, and the
     * talk and call actions read it.
     */
    private BigInfoDataEntity myser;

    private Context mContext;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_shop_line)
    ImageView ivShopLine;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_select_start_date)
    TextView tvSelectStartDate;
    @BindView(R.id.tv_select_end_date)
    TextView tvSelectEndDate;
    @BindView(R.id.atv_content)
    AutoCompleteTextView atv_content;
    @BindView(R.id.lv_money)
    MyListView lvMoney;

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.asdfasdfasdf11)
    LinearLayout asdfasdfasdf11;
    @BindView(R.id.tv_next_page)
    TextView tvNextPage;

    /**
     * Suggestion source for atv_content, replaced whole on each successful name fetch.
     */
    private List<String> listName = new ArrayList<>();

    /**
     * Trade list page last requested. It resets to 1 whenever a date, website or name changes and
     * grows by one per next-page tap.
     */
    private int page = 1;
    /**
     * User id from the "ids" extra; it keys every request here and is compared with the stored
     * USER_ID to decide whether this is the viewer's own shop.
     */
    private String ids;
    /**
     * Backing list of the supply adapter; product item clicks index straight into it.
     */
    private List<SupplyEntity.DataBean> list_list = new ArrayList<>();
    private WebsiteAdapter shopWebsiteAdapter;
    /**
     * Website items whose select flag drives the strip highlight; filled only when viewing one's
     * own shop.
     */
    private List<WebsiteInfoEntity.DataDTO> websiteList = new ArrayList<>();
    private UserApi mUserService;
    /**
     * Trade rows accumulated across pages; only a page-1 response clears it.
     */
    List<UserInMoneyEntity.DataDTO.DetailDTO> userInMoneyList = new ArrayList<>();
    private UserMoneyAdapter userInMoneyAdapter;
    /**
     * Taken once in onCreate and never advanced here; it supplies today's date as the default
     * range and as the date pickers' starting day.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        ButterKnife.bind(this);
        // When this global flag is set, the talk button is hidden for the whole screen.
        if (CXYXApplication.closeIm) {
            list_rel.get(0).setVisibility(View.GONE);
        }
        calendar = Calendar.getInstance();
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        mContactsService = ApiClient.getInstance().createService(RelationApi.class);
        mUserService = ApiClient.getInstance().createService(UserApi.class);
        ids = getIntent().getStringExtra("ids");
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shopWebsiteAdapter = new WebsiteAdapter(this,websiteList);
        rvList.setAdapter(shopWebsiteAdapter);
        // The adapter reports the tapped position, which selectWebsite uses to pick the single
        // selected item.
        shopWebsiteAdapter.setOnItemClickListener(this::selectWebsite);

        userInMoneyAdapter = new UserMoneyAdapter(userInMoneyList, this);
        lvMoney.setAdapter(userInMoneyAdapter);
        atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion starts the trade query over from page 1 with the new name.
                page = 1;
                getUserInMoney(1);
            }
        });
        atv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, keystroke by keystroke, sends a fresh page-1 request using the
                // current text as the name filter.
                page = 1;
                getUserInMoney(1);
            }
        });

        // These four requests run concurrently, so their callbacks may arrive in any order; each
        // one writes only its own list and views.
        loadShopProduct(); //获取商品列表数据
        init_usermsg();//获取个人信息
        initWebsite();
        initSelectName();
        // Read later by the avatar load in init_usermsg's callback and by the dial error toast.
        mContext = this;
        // Waits for the first layout so getHeight returns the real size; attaching the scroll
        // listener only then keeps onScrollChanged from dividing by an unmeasured height.
        list_rel.get(3).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                list_rel.get(2).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = list_rel.get(3).getHeight();
                shop_myscrollview.setScrollViewListener(ShopingActivity.this);//界面监听
            }
        });

        // Done after ButterKnife.bind, because attaching a click listener makes a view clickable;
        // talk and call stay inert until init_usermsg confirms another user's shop.
        list_rel.get(0).setClickable(false);
        list_rel.get(1).setClickable(false);
    }

    /**
     * Keeps one selection: it clears every flag, then sets the tapped one, so tapping index 2 of 4
     * leaves only item 2 highlighted. It then swaps the product list for the trade list and
     * reloads page 1.
     */
    private void selectWebsite(int position) {
        for (WebsiteInfoEntity.DataDTO data : websiteList) {
            data.setSelect(false);
        }
        websiteList.get(position).setSelect(true);
        shopWebsiteAdapter.notifyDataSetChanged();
        ivShopLine.setVisibility(View.GONE);
        llSelect.setVisibility(View.VISIBLE);
        shop_listview.setVisibility(View.GONE);
        lvMoney.setVisibility(View.VISIBLE);
        page = 1;
        getUserInMoney(1);
        tvTotalMoney.setVisibility(View.VISIBLE);
        tvNextPage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the trade query from the name box and date fields. The parameter shadows the page
     * field, so the page == 1 check in the callback sees the requested page.
     */
    private void getUserInMoney(int page) {
        String month = "";
        // Calendar.MONTH is zero-based, so March gives 2, then 3, then "03" after padding; days
        // below 10 are padded the same way, so 5 becomes "05".
        int i = calendar.get(Calendar.MONTH) + 1;
        if (i < 10) {
            month = "0" + i;
        } else {
            month = i + "";
        }

        String Day = "";
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            Day = 0 + "" + day;
        } else {
            Day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        }
        Map map = new HashMap();
        map.put("userId", ids);
        map.put("name", atv_content.getText().toString().trim());
        // An empty date field falls back to today as year-MM-dd, so with no dates picked both
        // bounds cover today only.
        map.put("startDate", TextUtils.isEmpty(tvSelectStartDate.getText().toString().trim()) ? calendar.get(Calendar.YEAR) + "-" + month + "-" + Day : tvSelectStartDate.getText().toString().trim());
        map.put("endDate", TextUtils.isEmpty(tvSelectEndDate.getText().toString().trim()) ? calendar.get(Calendar.YEAR) + "-" + month + "-" + Day : tvSelectEndDate.getText().toString().trim());
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mUserService.getUserInMoney(map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UserInMoneyEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list, total and label keep their previous
                        // content.
                        Log.e("zhou", "onError: " + e);
                    }

                    @Override
                    public void onNext(UserInMoneyEntity info) {
                        if (info.getResult()) {
                            // The total comes from each response, so it reflects the current
                            // filter rather than a sum of the loaded pages.
                            tvTotalMoney.setText("交易额：" + info.getData().getTotalMoney() + "元");
                            // A page-1 response replaces the rows, so a filter change never mixes
                            // old results; later pages append.
                            if (page == 1) {
                                userInMoneyList.clear();
                            }
                            userInMoneyList.addAll(info.getData().getDetail());
                            // Whether the label shows depends on accumulated rows, not on
                            // remaining pages; its text quotes the server's pageNo and
                            // totalPageNum.
                            if (userInMoneyList != null && userInMoneyList.size() > 0) {
                                tvNextPage.setVisibility(View.VISIBLE);
                                tvNextPage.setText("下一页 当前第" + info.getData().getPageNo() + "页，共" + info.getData().getTotalPageNum() + "页");
                            } else {
                                tvNextPage.setVisibility(View.GONE);
                            }
                            userInMoneyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Fetches every name with an empty filter and gives the box a fresh ArrayAdapter over
     * listName; on failure nothing happens and the box has no suggestions.
     */
    private void initSelectName() {
        mUserService
                .getAllName("")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ListStringEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ListStringEntity entity) {
                        if (entity.getResult()) {
                            List<String> data = entity.getData();
                            listName.clear();
                            listName.addAll(data);
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShopingActivity.this, android.R.layout.simple_dropdown_item_1line, listName);
                            atv_content.setAdapter(adapter);

                        }
                    }
                });
    }

    /**
     * Only the owner sees the website strip: if the stored USER_ID differs from ids, the strip is
     * hidden and no request is made, so selectWebsite cannot be reached. TextUtils.equals treats
     * two nulls as equal.
     */
    private void initWebsite() {
        String userId = SPUtils.getString(this, "USER_ID");
        if (!TextUtils.equals(userId, ids)) {
            rvList.setVisibility(View.GONE);
            return;
        }
        mUserService.getWebsite(userId).
                compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<WebsiteInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WebsiteInfoEntity info) {
                        if (info.getResult()) {
                            List<WebsiteInfoEntity.DataDTO> data = info.getData();
                            websiteList.clear();
                            websiteList.addAll(data);
                            shopWebsiteAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //获取用户信息
    private void init_usermsg() {
        // Caches the response in myser and fills the header from the first data entry; the
        // own-shop flag decides whether follow, talk and call are offered.
        mUserService.getBigUserInfo(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BigInfoDataEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BigInfoDataEntity info) {
                        if (info.isResult()) {
                            myser = info;
                            if (myser.getData() != null) {
                                list_text.get(0).setText("" + myser.getData().get(0).getUser().getName());//名字
                                list_text.get(1).setText("" + myser.getData().get(0).getUser().getAddress());//地址
                                list_text.get(2).setText(myser.getData().get(0).getUser().getName() + "的店铺");//标题
                                list_text.get(2).setVisibility(View.GONE);
                                if (myser.getData().get(0).getUser().isMy()) {
                                    // On one's own shop the follow icon and this container are
                                    // hidden and talk and call are disabled; for any other user
                                    // all are enabled.
                                    asdfasdfasdf11.setVisibility(View.GONE);
                                    shop_attion.setVisibility(View.GONE);
                                    list_rel.get(0).setClickable(false);
                                    list_rel.get(1).setClickable(false);
                                } else {
                                    asdfasdfasdf11.setVisibility(View.VISIBLE);
                                    shop_attion.setVisibility(View.VISIBLE);
                                    list_rel.get(0).setClickable(true);
                                    list_rel.get(1).setClickable(true);
                                }

                                // The already-followed icon replaces the default only for another
                                // user's shop that is followed; otherwise the layout's own icon
                                // stays.
                                if (myser.getData().get(0).getUser().isFollow() && !myser.getData().get(0).getUser().isMy()) {  //表示关注过
                                    shop_attion.setVisibility(View.VISIBLE);
                                    shop_attion.setBackgroundResource(R.drawable.shop_alresdy_attion);
                                }
                                //这是用户图像的ImageView
                                Picasso.with(mContext)
                                        .load(ApiClient.getBaseUrl() + myser.getData().get(0).getUser().getPhoto())
                                        .transform(MyTrans.transformation)
                                        .error(R.drawable.backgroud)
                                        .into(shop_headimage);
                            }
                        }
                    }
                });

    }

    //监听滚动高度
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three bands: at or above the top the bar is clear, with the title hidden and the white
        // back icon; past the header height it is opaque, with the title shown and the dark icon.
        if (y <= 0) {   //设置标题的背景颜色
            list_rel.get(2).setBackgroundColor(Color.argb(0, 255, 255, 255));
            list_text.get(2).setVisibility(View.GONE);
            shopBackspace.setImageResource(R.drawable.backspace_write);
        } else if ((y > 0) && (y <= height)) {
            // Between them only the alpha changes, for example height 400 and y 100 give scale
            // 0.25 and alpha 63.75, cast to 63. The title and icon keep whatever state the last
            // outer band set.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            // 只是layout背景透明
            list_rel.get(2).setBackgroundColor(Color.argb((int) alpha, 239, 239, 244));
        } else {    //滑动到banner下面设置普通颜色
            list_rel.get(2).setBackgroundColor(Color.argb(255, 239, 239, 244));
            list_text.get(2).setVisibility(View.VISIBLE);
            shopBackspace.setImageResource(R.drawable.backspace);
        }
    }

    //数据加载到listview
    private void loadShopProduct() {
        // Each success replaces list_list and installs a new SupplyAdapter; errors leave the list
        // as it was.
        mSupplyDataService.getProcurementDataList(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SupplyEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SupplyEntity entity) {
                        if (entity.isResult()) {
                            List<SupplyEntity.DataBean> data = entity.getData();
                            list_list.clear();
                            list_list.addAll(data);
                            adapter = new SupplyAdapter(list_list, ShopingActivity.this);
                            shop_listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Registered at once, not in the callback, so clicks work whenever rows exist; the
        // position maps directly to list_list.
        shop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives only the item id, under the key "list.id".
                startActivity(new Intent(ShopingActivity.this, GoodsDetailActivity.class)
                        .putExtra("list.id", list_list.get(position).getId()));
            }
        });
    }

    @OnClick({R.id.shop_totalk, R.id.shop_tocall, R.id.shop_backspace, R.id.shop_attion,
            R.id.ll_select_start_date,
            R.id.ll_select_end_date,
            R.id.rl_shop, R.id.tv_next_page})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.shop_totalk: //聊天
                // Reads myser without a null check; the button is only clickable after
                // init_usermsg has filled it for another user.
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("type_talk", 1)
                        .putExtra("phones", ids)//手机号
                        .putExtra("names", myser.getData().get(0).getUser().getName())//名字
                        .putExtra("imgs", myser.getData().get(0).getUser().getPhoto())
                );
                break;
            case R.id.shop_tocall: //打电话
                // Without CALL_PHONE it requests the permission (code 1001) only when
                // PermissonUtils.isHas is false, then returns, so the user must tap again once it
                // is granted.
                if (myser != null) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        if (!PermissonUtils.isHas(this)) {
                            EasyPermissions.requestPermissions(this, "拨打电话需要您允许拨打电话权限，这样更有助于快速联系到客户", 1001, Manifest.permission.CALL_PHONE);
                        }
                        return;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + myser.getData().get(0).getUser().getPhone())));
                    } catch (Exception e) {
                        // Any failure to start the dialer is shown as an error toast with the
                        // exception message.
                        Toasts.toasty_err(mContext, e.getMessage());
                    }
                } else {
                    Toast.makeText(this, "此页暂无联系人信息", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.shop_backspace://返回
                finish();
                break;
            case R.id.shop_attion:
                toattentions();
                break;
            case R.id.ll_select_start_date:
                // Opens on the calendar's date; the picked date is padded like the default in
                // getUserInMoney, so month 0 and day 7 give "-01-07". The query then restarts at
                // page 1.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        String m = "";
                        int p = month + 1;
                        if (p < 10) {
                            m = "0" + p;
                        } else {
                            m = String.valueOf(p);
                        }
                        String d = "";
                        if (dayOfMonth < 10) {
                            d = "0" + dayOfMonth;
                        } else {
                            d = String.valueOf(dayOfMonth);
                        }
                        tvSelectStartDate.setText(year + "-" + m + "-" + d);
                        page = 1;
                        getUserInMoney(1);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_select_end_date:
                // Same as the start date but fills the end bound, so the two bounds are chosen
                // separately and not checked against each other.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        String m = "";
                        int p = month + 1;
                        if (p < 10) {
                            m = "0" + p;
                        } else {
                            m = String.valueOf(p);
                        }
                        String d = "";
                        if (dayOfMonth < 10) {
                            d = "0" + dayOfMonth;
                        } else {
                            d = String.valueOf(dayOfMonth);
                        }
                        tvSelectEndDate.setText(year + "-" + m + "-" + d);
                        page = 1;
                        getUserInMoney(1);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            // Goes back to the product view by clearing every website selection and hiding the
            // trade widgets; the page counter and loaded rows are kept.
            case R.id.rl_shop:
                for (WebsiteInfoEntity.DataDTO data : websiteList) {
                    data.setSelect(false);
                }
                shopWebsiteAdapter.notifyDataSetChanged();
                ivShopLine.setVisibility(View.VISIBLE);
                llSelect.setVisibility(View.GONE);
                tvTotalMoney.setVisibility(View.GONE);
                lvMoney.setVisibility(View.GONE);
                shop_listview.setVisibility(View.VISIBLE);
                tvNextPage.setVisibility(View.GONE);
                break;
            case R.id.tv_next_page:
                // Pre-increment advances the field before the request, so from page 1 this asks
                // for page 2.
                getUserInMoney(++page);
                break;
        }
    }

    //设置关注
    private void toattentions() {
        // Toggles follow on the server; a data value of "0" means the user is now unfollowed and
        // gets the plain icon, and any other value shows the followed icon. Failures change
        // nothing on screen.
        mContactsService.followOrUnFollow(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity bean) {
                        if (bean.isResult()) {
                            Toasts.toasty_success(ShopingActivity.this, bean.getMessage());
                            if ("0".equals(bean.getData())) {
                                shop_attion.setBackgroundResource(R.drawable.shop_attion);//取消关注
                            } else {
                                shop_attion.setBackgroundResource(R.drawable.shop_alresdy_attion);//关注
                            }
                        }
                    }
                });
    }


}
