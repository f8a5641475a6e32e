/*
 * Drives a form for publishing a new purchase request or editing an existing one, then uploads it
 * as one multipart request. onCreate reads the "where" extra: 12 loads the saved purchase through
 * loadMyPurchase, and any other value takes product and variety ids from intent extras. Three
 * bottom popups fill the shared fields. The unit list sets unit, the three-level address picker
 * built from an asset JSON sets addresId, and the duration list sets timess. An image grid keeps
 * list_path for display and upp_list for new local files. Spec choices arrive as SkuEntity events,
 * and the submit button validates the fields before issuePurchase sends everything.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.UnitAdapter2;
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.adapter.StringListAdapter;
import city.village.admin.cityvillage.adapter.SecondLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.ThirdLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.SanjiAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.IssuePurchaseEntity;
import city.village.admin.cityvillage.bean.Locals_purchase;
import city.village.admin.cityvillage.bean.SelectPropretyEntity;
import city.village.admin.cityvillage.bean.SkuEntity;
import city.village.admin.cityvillage.bean.SpecificationEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.ui_market_tools.SpecificationSkuActivity;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 发布采购
 */
public class IssuePurchaseActivity extends BaseActivity {
    //选择的地址
    private StringBuffer addres;
    /**
     * City clicks cut addres back to this length, so picking another city replaces the previous
     * city instead of adding to it.
     */
    private int provinceLength; // length of the province part of addres
    /**
     * The three columns of the address popup, filled from the parsed asset JSON in initAddress.
     */
    private ListView lv_province, lv_city, lv_town;
    private Context mContext;
    /**
     * 地址
     */
    private View view_local;
    /**
     * Holds the whole text of the asset address file, read line by line and then parsed by Gson.
     */
    private StringBuffer sb;
    private Locals_purchase locals_purchase;
    /**
     * Province, city and town lists are rebuilt from the clicked node's children on each click in
     * the address popup.
     */
    private ArrayList<Locals_purchase.MylistBean> list_province;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list_city;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX.ChildrenBean> list_town;
    private SanjiAdapter adapter1;
    private SecondLevelCategoryAdapter adapter2;
    private ThirdLevelCategoryAdapter adapter3;
    /**
     * addressId
     */
    private String addresId;
    /**
     * The unit popup is built lazily on the first click of the unit text. loadMyPurchase sets it
     * back to null so the next click wraps the newly inflated views.
     */
    private PopupWindowNougat  popupWindow;
    /**
     * Both are set in loadSpecification, which runs in onCreate. The duration and address popups
     * size themselves from these values.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * The unit list layout, inflated again on every loadSpecification call.
     */
    private View views;

    /**
     * Index order used below: 0 product name, 1 spec text, 2 address, 3 unit name, 4 price unit
     * label, 5 duration.
     */
    @BindViews({R.id.fabu_purch_prodname, R.id.fabu_purch_nomrs, R.id.fabu_purch_address, R.id.fabu_purch_weight, R.id.fabu_purch_pricess, R.id.fabu_purch_timesq})
    List<TextView> list_text;
    private String procalssids;
    private String productID;
    private PurchaseApi mSupplyDataService;

    /**
     * Everything the grid shows: server image URLs of an edited purchase plus local picker paths.
     * Grid position list_path.size() is the add cell.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * Index order used below: 0 quantity, 1 minimum price, 2 maximum price, 3 other requirements.
     */
    @BindViews({R.id.fabu_purch_wight, R.id.fabu_purch_edit_price_1, R.id.fabu_purch_edit_price_2, R.id.fabu_purch_ed_qita})
    List<EditText> list_edit;
    /**
     * Full URLs of images already on the server. onActivityResult removes them from upp_list so
     * they are not uploaded again.
     */
    private ArrayList<String> list_http = new ArrayList<>();
    @BindView(R.id.fabu_purch_choseadd)
    RelativeLayout fabu_purch_choseadd;//地址
    /**
     * Local file paths that issuePurchase turns into multipart parts.
     */
    private ArrayList<String> upp_list = new ArrayList<>();
    private ProgressDialog progressDialog;
    private ArrayList<String> del_ids = new ArrayList<>();
    private ConsultImageAdapter adapter;
    /**
     * The last successful unit response. Unit clicks are ignored while it is null.
     */
    private SpecificationEntity mSpecificationEntity;
    private UnitAdapter2 adapter_unit;
    private PopupWindowNougat popupWindow_rank;
    private ListView lv_rank;
    private View view_rank;
    /**
     * 时长
     */
    private StringListAdapter adapter_rank;
    /**
     * 时长
     */
    @BindView(R.id.fabu_purch_times)
    RelativeLayout fabu_purch_times;
    private PopupWindowNougat popupWindow_addres;
    /**
     * Day count as a string ("1", "3" or "7"). Submit is refused while it is null.
     */
    private String timess;
    @BindView(R.id.fabu_purch_gridview)
    MyGridView fabu_purch_gridview;
    private TradeApi mProductService;
    /**
     * Spec ids sent as productSpecIds. onMoonEvent replaces this value, and loadMyPurchase appends
     * ";id" to it for each saved spec.
     */
    private String mPropertyId = "";
    /**
     * Sent as unit.id when the user never picks a unit.
     */
    private String unit = "1";
    public static final String INTO_IDENTITY = "IntoIdentity";
    /**
     * Request code checked in onActivityResult, whose "proid" extra is split on "/" into product
     * id and variety id.
     */
    private int FORESLUT = 356;
    //"q" 表示新发布，否则为修改的采购id
    private String xiugai_ids = "q";
    /**
     * Comma-joined spec names from the last SkuEntity. It is passed back to the spec screen with
     * mPropertyId.
     */
    private String mProptertyStr = "";
    /**
     * 产品名称+规格
     */
    private String noms_name = "";
    private String TAG = getClass().getSimpleName();

    /**
     * 时长
     */
    private void click_data() {
        // Hides the keyboard so the bottom popup is not covered. The first call wraps view_rank,
        // which initData inflated, in a new LinearLayout. The popup is a third of the screen high,
        // for example 1920 / 3 * 1 = 640 px.
        closeKeybord();
        if (popupWindow_rank == null) {
            LinearLayout view=new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view_rank.setLayoutParams(params);
            view.addView(view_rank);
            setBackAlpha(0.5f);
            popupWindow_rank = new PopupWindowNougat(view, screenWidth, screenHeight / 3 * 1);
            popupWindow_rank.setFocusable(true);
            popupWindow_rank.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_rank.setOutsideTouchable(true);
            // 设置好参数之后再show
            popupWindow_rank.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            setBackAlpha(0.5f);
            // Later calls reuse the same popup and its list. The dismiss listener set below
            // restores full opacity each time.
            popupWindow_rank.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
        }
        //添加pop窗口关闭事件
        popupWindow_rank.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlpha(1f);
            }
        });
    }

    /**
     * 初始化采购时长选择
     */
    private void initData() {
        // The label list and the day list are parallel. Position p maps a label to its day count,
        // so p = 1 shows "三天" and stores timess "3".
        view_rank = LayoutInflater.from(this).inflate(R.layout.item_rank, null);
        lv_rank = view_rank.findViewById(R.id.item_rank);
        final ArrayList<String> list_rank = new ArrayList<>();
        list_rank.add("一天");
        list_rank.add("三天");
        list_rank.add("七天");

        final ArrayList<Integer> list_rank1 = new ArrayList<>();
        list_rank1.add(1);
        list_rank1.add(3);
        list_rank1.add(7);

        adapter_rank = new StringListAdapter(list_rank, this);
        lv_rank.setAdapter(adapter_rank);
        lv_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // Records the pressed row so the adapter can highlight the current choice.
                adapter_rank.setPressPostions(p);
                adapter_rank.notifyDataSetChanged();
                list_text.get(5).setTextColor(Color.parseColor("#000000"));
                list_text.get(5).setText(list_rank.get(p));
                timess = list_rank1.get(p) + "";
                popupWindow_rank.dismiss();
            }
        });
    }

    /**
     * 初始化gridview
     */
    private void init_grid() {

        // Each cell is a fifth of the screen width (1080 / 5 = 216 px), and the adapter gets a
        // limit of 9 images.
        adapter = new ConsultImageAdapter(list_path, IssuePurchaseActivity.this, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
        fabu_purch_gridview.setAdapter(adapter);
        fabu_purch_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击最后一项（添加）时选择图片，否则删除该图片
                if (position == list_path.size()) {
                    // Seeds the picker with the current paths so they appear preselected. The
                    // result comes back under request code 991 in onActivityResult.
                    PickerSelectIntent intent= new PickerSelectIntent(IssuePurchaseActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(9);
                    intent.setSelectedPaths(list_path);
                    startActivityForResult(intent,991);

                } else {

                    // Tapping any image cell removes that entry. A new adapter is then bound so
                    // the grid recounts its cells and the add cell moves back.
                    list_path.remove(position);

                    adapter = new ConsultImageAdapter(list_path, IssuePurchaseActivity.this, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
                    fabu_purch_gridview.setAdapter(adapter);

                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * 发布采购
     */
    private void issuePurchase() {
        // Location values come from SharedPreferences through SPUtils, so they hold whatever was
        // saved there before this screen opened.
        String lng = SPUtils.getString(mContext, "lng");//经度
        String lat = SPUtils.getString(mContext, "lat");//纬度
        String address = SPUtils.getString(mContext, "address");//地址
        List<MultipartBody.Part> imgs = new ArrayList<>();
        for (int i = 0; i < upp_list.size(); i++) {
            File file = new File(upp_list.get(i));
            // Every new local file becomes a part named "multipartFiles" that carries the file's
            // own name.
            MultipartBody.Part dd = MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file));
            imgs.add(dd);
        }
        Map<String, RequestBody> mMap = new HashMap<>(16);

        // With the marker "q" no id is sent, which publishes a new purchase. Any other value is
        // the edited purchase's id and is sent as "id".
        if ("q".equals(xiugai_ids)) {

        } else {
            mMap.put("id", ApiClient.canvertStrArguments(xiugai_ids));//修改的采购id
        }

        mMap.put("product.id", ApiClient.canvertStrArguments(productID));//采购产品主键id
        mMap.put("variety.id", ApiClient.canvertStrArguments(procalssids));//作物id
        mMap.put("area3.id", ApiClient.canvertStrArguments(addresId));//地址id
        // Field text is sent exactly as typed. The submit check only parsed the quantity to
        // compare it with 999999.
        mMap.put("priceMin", ApiClient.canvertStrArguments(list_edit.get(1).getText().toString()));//最低采购价格
        mMap.put("priceMax", ApiClient.canvertStrArguments(list_edit.get(2).getText().toString()));//最高采购价格
        mMap.put("weight", ApiClient.canvertStrArguments(list_edit.get(0).getText().toString()));//采购数量
        mMap.put("unit.id", ApiClient.canvertStrArguments(unit));//单位id
        mMap.put("productSpecIds", ApiClient.canvertStrArguments(mPropertyId));//规格id
        mMap.put("description", ApiClient.canvertStrArguments(list_edit.get(3).getText().toString()));//其它要求
        mMap.put("day", ApiClient.canvertStrArguments(timess));//采购时长
        mMap.put("lng", ApiClient.canvertStrArguments(lng));
        mMap.put("lat", ApiClient.canvertStrArguments(lat));
        mMap.put("location", ApiClient.canvertStrArguments(address));

        mSupplyDataService.issuePurchase(imgs, mMap)
                .compose(ApiClient. < BaseEntity > defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog opened by the submit click, so the form can be used
                        // again after a network failure.
                        progressDialog.dismiss();
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // On success it posts the "RefPurchase" string event, opens
                        // IssueSuccessActivity with where = 5, closes the progress dialog and
                        // finishes this screen.
                        if (baseEntity.isResult()) {
                            //刷新
                            EventBus.getDefault().post("RefPurchase");
                            startActivity(new Intent(IssuePurchaseActivity.this, IssueSuccessActivity.class).putExtra("where", 5).putExtra("id_suc", ""));
                            progressDialog.dismiss();
                            finish();
                        } else {
                            // On a rejected request the form stays open so the user can
                            // correct and resubmit.
                            progressDialog.dismiss();
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });

    }

    /**
     * 修改 加载数据
     */
    private void loadMyPurchase() {

        // Fetches the saved purchase by xiugai_ids and copies its ids, texts, spec ids and images
        // into the form fields.
        mSupplyDataService.purchaseProduct(xiugai_ids).compose(ApiClient. < IssuePurchaseEntity > defaultSchedulers()).subscribe(new Subscriber<IssuePurchaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(IssuePurchaseEntity baseEntity) {
                if (baseEntity.isResult()) {
                    IssuePurchaseEntity.DataBean mData = baseEntity.getData();

                    productID = mData.getProductId();//产品id
                    procalssids = mData.getVarietyId();//作物id
                    addresId = mData.getAddressId();//地址id
                    // The unit list was requested in onCreate before productID was known.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    popupWindow = null;
                    // Runs again with the loaded productID. This inflates a fresh unit list,
                    // requests its units and binds a new click listener on the unit text.
                    loadSpecification();

                    list_text.get(0).setText(mData.getProductName());
                    unit = mData.getUnitId();//单位id

                    if (TextUtils.isEmpty(mData.getAddress())) {

                    } else {
                        list_text.get(2).setTextColor(Color.parseColor("#000000"));
                        list_text.get(2).setText(mData.getAddress() + "");
                    }

                    list_edit.get(0).setText(mData.getWeight() + "");//数量
                    list_edit.get(1).setText(mData.getPriceMin() + "");//最低
                    list_edit.get(2).setText(mData.getPriceMax() + "");//最高
                    list_edit.get(3).setText(mData.getDescription());//其它要求

                    unit = mData.getUnitId();

                    // Builds the spec id string by prefixing each id with ";". Ids 5 and 8 on an
                    // empty mPropertyId give ";5;8".
                    for (int i = 0; i < mData.getMbdictList().size(); i++) {
                        mPropertyId += ";" + mData.getMbdictList().get(i).getId();
                    }


                    //组合产品与规格

                    for (int i = 0; i < mData.getMbdictList().size(); i++) {
                        // Each dict entry adds ";name:childName", so an entry Size with child
                        // Large gives ";Size:Large".
                        noms_name += ";" + mData.getMbdictList().get(i).getName() + ":" + mData.getMbdictList().get(i).getChildrenName();
                    }


                    list_text.get(1).setText(noms_name);

                    // Image URLs are the API base URL plus the relative imageUrl. They go into
                    // list_http and list_path, while upp_list stays empty so unchanged images are
                    // not uploaded.
                    for (int i = 0; i < mData.getMbAttachmentList().size(); i++) {
                        list_http.add(ApiClient.getBaseUrl() + mData.getMbAttachmentList().get(i).getImageUrl());

                        del_ids.add(mData.getMbAttachmentList().get(i).getId());
                    }
                    list_path.addAll(list_http);
                    // Redraws the grid through the adapter that init_grid created during onCreate.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 选择规格
     */
    private void loadSpecification() {

        //获取到显示屏的宽高
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();//显示屏width
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();//显示屏height


        // A new layout and list are made on every call. A popup built earlier still holds the old
        // list, which is why loadMyPurchase clears popupWindow.
        views = LayoutInflater.from(this).inflate(R.layout.item_price_unit, null);
        final ListView list_pu = views.findViewById(R.id.item_price_unit_listview);//列表

        // The unit list depends on productID, so it is requested here with the id known at
        // onCreate, and again by loadMyPurchase once the edited purchase is loaded.
        mProductService.requestProductSpecification(productID)
                .compose(ApiClient. < SpecificationEntity > defaultSchedulers())
                .subscribe(new Subscriber<SpecificationEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(SpecificationEntity mSpecificationEntity) {
                        // The callback parameter shadows the field, so the response is stored
                        // explicitly through IssuePurchaseActivity.this.
                        if (mSpecificationEntity.isResult()) {
                            IssuePurchaseActivity.this.mSpecificationEntity = mSpecificationEntity;
                            adapter_unit = new UnitAdapter2(IssuePurchaseActivity.this, mSpecificationEntity.getData());
                            list_pu.setAdapter(adapter_unit);
                        }
                    }
                });
        // Picking a unit sets its name, its id in unit, and the price label. A unit named "kg"
        // shows "元/kg".
        list_pu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSpecificationEntity != null) {
                    list_text.get(3).setText(mSpecificationEntity.getData().get(position).getName());

                    unit = mSpecificationEntity.getData().get(position).getId();//单位
                    list_text.get(4).setText("元/" + mSpecificationEntity.getData().get(position).getName());

                    popupWindow.dismiss();
                }
            }
        });


        // Each loadSpecification call replaces this listener, so only the latest list and popup
        // are used.
        list_text.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeybord();
                // A null product id, such as one missing from the intent extras, blocks the popup
                // and shows a prompt instead.
                if (productID == null) {
                    Toasts.toasty_success(IssuePurchaseActivity.this, "请先选择作物种类！");
                } else {
                    if (popupWindow == null) {
                        LinearLayout view=new LinearLayout(IssuePurchaseActivity.this);
                        // The list is half the screen high, for example 1920 / 2 = 960 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
                        views.setLayoutParams(params);
                        view.addView(views);
                        popupWindow = new PopupWindowNougat(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.setOutsideTouchable(true);
                        // 设置好参数之后再show
                        popupWindow.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        popupWindow.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
                    }

                    // Dims the window once the popup shows. The dismiss listener below sets it
                    // back to 1.
                    setBackAlpha(0.5f);
                    //添加pop窗口关闭事件
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackAlpha(1f);
                        }
                    });
                }
            }
        });

    }

    /**
     * 设置窗口背景透明度
     *
     * @param floats
     */
    private void setBackAlpha(float floats) {
        // Changes the alpha of the whole activity window: 0.5 behind popups and 1 after dismissal.
        // mContext is set in onCreate before any popup can open.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = floats;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @OnClick({R.id.fabu_purch_backspace, R.id.fabu_purch_nowgreb})
    public void click(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.fabu_purch_backspace:
                // The back button finishes the screen whatever INTO_IDENTITY holds.
                String intentData = getIntent().getStringExtra(INTO_IDENTITY);
                if (MyPurchaseActivity.ID.equals(intentData)) {
                    finish();
                }
                finish();
                break;
            //立即采购
            case R.id.fabu_purch_nowgreb:
                try {

                    // Checks run in this order, and the first failure shows its message. The
                    // minimum price may stay empty, but the maximum price may not.
                    if (productID == null) {
                        Toasts.toasty_warning(this, "请选择产品");
                    } else if (list_edit.get(0).getText().toString().trim().equals("")) {
                        Toasts.toasty_warning(this, "请填写数量");
                    } else if (TextUtils.isEmpty(list_text.get(2).getText().toString().trim())) {
                        Toasts.toasty_warning(this, "请选择地址");
                    } else if (list_edit.get(1).getText().toString().trim().equals("") && list_edit.get(2).getText().toString().trim().equals("")) {
                        Toasts.toasty_warning(this, "请填写价格");
                    } else if (list_edit.get(2).getText().toString().trim().equals("")) {
                        Toasts.toasty_warning(this, "请填写价格");
                    } else if (timess == null) {
                        Toasts.toasty_warning(this, "请选择采购时长");
                    } else if (Double.parseDouble(list_edit.get(0).getText().toString()) > 999999) {
                        Toasts.toasty_err(this, "请正确填写 数量");
                    } else {
                        // The dialog is cancellable and is dismissed in both issuePurchase
                        // callbacks.
                        progressDialog = ProgressDialog.show(this, "请稍后", "正在上传，请稍后...", false);
                        progressDialog.setCancelable(true);
                        issuePurchase();
                    }
                } catch (Exception e) {
                    Toasts.toasty_err(this, "请正确填写 数量/单价");
                }
                break;
        }

    }

    @OnClick({R.id.fabu_purch_prodc_rel, R.id.fabu_purch_unit_sel})
    public void click_rel(View view) {
        switch (view.getId()) {
            //产品规格
            case R.id.fabu_purch_unit_sel:

                // Passes the product id and the current spec names and ids so the spec screen can
                // preselect them. The choice comes back through EventBus to onMoonEvent.
                Intent intent = new Intent(mContext, SpecificationSkuActivity.class);
                intent.putExtra("loadProterty", new SelectPropretyEntity(productID, "IssuePurchase", mProptertyStr, mPropertyId));
                startActivity(intent);

                break;
            //选择产品
            case R.id.fabu_purch_prodc_rel:

                // This activity finishes here, so the current form contents are discarded when a
                // different product is chosen.
                startActivity(new Intent(this, ProductSelectActivity.class).putExtra("add_where", 1));
                finish();
                break;

        }
    }

    @OnClick(R.id.fabu_purch_choseadd)
    public void clickss() {
        closeKeybord();

        // Each opening starts a fresh address text. If the user taps a town without picking a
        // province and a city first, the shown address is only the town name.
        addres.delete(0, addres.length());
        provinceLength = 0;

        if (popupWindow_addres == null) {
            LinearLayout view=new LinearLayout(this);
            // The picker is a third of the screen high, the same as the popup.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 3);
            view_local.setLayoutParams(params);
            view.addView(view_local);
            setBackAlpha(0.5f);
            popupWindow_addres = new PopupWindowNougat(view, screenWidth, screenHeight / 3 * 1);
            popupWindow_addres.setFocusable(true);
            popupWindow_addres.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_addres.setOutsideTouchable(true);
            // 设置好参数之后再show
            popupWindow_addres.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
        } else {
            setBackAlpha(0.5f);
            popupWindow_addres.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
        }
        //添加pop窗口关闭事件
        popupWindow_addres.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlpha(1f);
            }
        });
    }

    /**
     * 时长
     */
    @OnClick(R.id.fabu_purch_times)
    public void cliclk_res() {
        click_data();

    }

    /**
     * 初始化地址选择器
     */
    public void initAddress() {
        // Reads the asset file "countyjson.txt" into sb and parses it with Gson into the province,
        // city and town tree behind the three columns.
        view_local = LayoutInflater.from(this).inflate(R.layout.item_local_sel, null);
        lv_province = view_local.findViewById(R.id.province);
        lv_city = view_local.findViewById(R.id.city);
        lv_town = view_local.findViewById(R.id.town);

        try {
            InputStreamReader inputReader = new InputStreamReader(getAssets().open("countyjson.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            sb = new StringBuffer();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //开始解析
        Gson gson = new Gson();
        //选择的地址
        addres = new StringBuffer();
        locals_purchase = gson.fromJson(sb.toString(), Locals_purchase.class);
        List<Locals_purchase.MylistBean> list = locals_purchase.getMylist();

        list_province = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list_province.add(list.get(i));
        }
        adapter1 = new SanjiAdapter(list_province, this, 1);
        lv_province.setAdapter(adapter1);
        lv_province.setSelected(true);
        // Preselects the province at index 14 and its city at index 1 and shows that city's towns.
        // This needs at least 15 provinces and 2 cities in the file.
        lv_province.setSelection(14);

        list_city = new ArrayList<>();
        for (int i = 0; i < list_province.get(14).getChildren().size(); i++) {
            list_city.add(list_province.get(14).getChildren().get(i));
        }
        adapter2 = new SecondLevelCategoryAdapter(list_city, this, 2);
        lv_city.setAdapter(adapter2);
        lv_city.setSelected(true);
        lv_city.setSelection(1);
        adapter2.setPressPostion(1);

        adapter2.notifyDataSetChanged();
        adapter1.setPressPostion(14);

        adapter1.notifyDataSetChanged();
        list_town = new ArrayList<>();
        for (int i = 0; i < list_city.get(1).getChildren().size(); i++) {
            list_town.add(list_city.get(1).getChildren().get(i));
        }
        adapter3 = new ThirdLevelCategoryAdapter(list_town, this, 3);
        lv_town.setAdapter(adapter3);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A province click shows the city column, hides the town column, and restarts
                // addres as "name ". For example "Hebei " gives provinceLength 6.
                lv_city.setVisibility(View.VISIBLE);
                lv_town.setVisibility(View.GONE);
                adapter1.setPressPostion(position);
                adapter1.notifyDataSetChanged();
                addres.setLength(0);
                addres.append((list_province.get(position).getName() + " "));
                provinceLength = addres.length();
                list_city = new ArrayList<>();
                for (int i = 0; i < list_province.get(position).getChildren().size(); i++) {
                    list_city.add(list_province.get(position).getChildren().get(i));
                }
                adapter2 = new SecondLevelCategoryAdapter(list_city, IssuePurchaseActivity.this, 2);
                lv_city.setAdapter(adapter2);
            }
        });

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_town.setVisibility(View.VISIBLE);
                adapter2.setPressPostion(position);
                adapter2.notifyDataSetChanged();
                // Cuts addres back to the province part before appending the city, so "Hebei
                // Shijiazhuang " replaces any city picked earlier.
                addres.setLength(provinceLength);
                addres.append((list_city.get(position).getName() + " "));
                list_town = new ArrayList<>();
                for (int i = 0; i < list_city.get(position).getChildren().size(); i++) {
                    list_town.add(list_city.get(position).getChildren().get(i));
                }
                adapter3 = new ThirdLevelCategoryAdapter(list_town, IssuePurchaseActivity.this, 3);
                lv_town.setAdapter(adapter3);
            }
        });

        lv_town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list_text.get(2).setTextColor(Color.parseColor("#000000"));
                // The shown address is addres followed by the town name. The town's id becomes
                // addresId and is sent as area3.id.
                list_text.get(2).setText(addres + "" + list_town.get(position).getName());
                addresId = list_town.get(position).getId();
                popupWindow_addres.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole selection, including kept server URLs. list_path takes all
        // of it, and upp_list keeps only the new files. With list_http [u1] and a result of [u1,
        // /sd/a.jpg], upp_list becomes [/sd/a.jpg].
        if (requestCode == 991 && data != null) {
            //加载最新
            list_path.clear();
            upp_list.clear();


            list_path.addAll(data.getStringArrayListExtra("select_result"));
            upp_list.addAll(data.getStringArrayListExtra("select_result"));
            upp_list.removeAll(list_http);
            adapter.notifyDataSetChanged();

        }

        //产品id
        if (requestCode == FORESLUT && data != null) {
            // The "proid" extra is "productId/varietyId", so "P/V" gives productID P and
            // procalssids V.
            String[] ids = data.getStringExtra("proid").split("/");
            productID = ids[0];
            procalssids = ids[1];
            list_text.get(0).setText(data.getStringExtra("proname"));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. Binding must come before list_text and list_edit are used, and
        // both services must exist before loadMyPurchase and loadSpecification send requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_purchase_main);
        ButterKnife.bind(this);
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        mProductService = ApiClient.getInstance().createService(TradeApi.class);

        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        final Intent intent = getIntent();
        // A missing "where" extra counts as 11, a new purchase. Only 12 switches to edit mode.
        int where = intent.getIntExtra("where", 11);

        if (where == 12) {
            xiugai_ids = intent.getStringExtra("xiugai_ids");
            loadMyPurchase();
        } else {
            // New-purchase mode shows "chose_name class_name" as the product title.
            list_text.get(0).setText(intent.getStringExtra("chose_name") + " " + intent.getStringExtra("class_name"));
            productID = intent.getStringExtra("chose_ids");
            procalssids = intent.getStringExtra("class_id");
        }

        // The phone keypad lets non-digit characters into these three fields, which is why the
        // submit click catches parse errors.
        list_edit.get(0).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(1).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(2).setInputType(InputType.TYPE_CLASS_PHONE);

        // The grid adapter must exist before loadMyPurchase's response calls notifyDataSetChanged
        // on it.
        init_grid();
        loadSpecification();

        // Registers before the spec screen may be opened below, so its SkuEntity event reaches
        // onMoonEvent.
        EventBus.getDefault().register(this);
        initAddress();
        initData();

        // Only a new purchase (where 11) with no spec ids yet opens the spec screen at once. Edit
        // mode and other where values skip this step.
        if (mPropertyId.equals("") && intent.getIntExtra("where", 11) == 11) {

            Intent intent1 = new Intent(mContext, SpecificationSkuActivity.class);
            intent1.putExtra("loadProterty", new SelectPropretyEntity(productID, "IssuePurchase", mProptertyStr, mPropertyId));
            startActivity(intent1);

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus stops delivering SkuEntity events to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(SkuEntity entity) {
        // An empty name clears the spec text and ids. Otherwise the non-empty comma parts are
        // joined again and the trailing comma is dropped, so "a,,b" builds "a,b," and shows "a,b".
        mProptertyStr = entity.getSkuName();
        String shuju = "";//商品名称+规格数据
        if (mProptertyStr != null && mProptertyStr.length() == 0) {
            list_text.get(1).setText("");

            mPropertyId = "";
        } else {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(mProptertyStr)) {
                String[] arr = mProptertyStr.split(",");
                for (String str : arr) {
                    if (!TextUtils.isEmpty(str)) {
                        builder.append(str + ",");
                    }
                }
            }
            shuju = builder.toString().substring(0, builder.toString().length() - 1);
            if (!TextUtils.isEmpty(shuju)) {
                list_text.get(1).setText(shuju);
            }

            // The ids come from the event as given, replacing any ";id" string that loadMyPurchase
            // built.
            mPropertyId = entity.getSkuId();
        }
    }


}
