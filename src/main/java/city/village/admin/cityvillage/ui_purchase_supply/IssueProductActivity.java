/*
 * Lets a user publish a supply listing for a product and upload it as a multipart request.
 * onCreate reads the chosen product from the intent, starts loading that product's unit list, and
 * reads a three-level region tree from an asset file. Spec choices come back through an EventBus
 * event, photos come back through onActivityResult, and unit and region choices come from bottom
 * popups. issueProduct runs only after clickss has checked the product, price, quantity and
 * region, and it sends these values with the photo files. On success it posts a refresh event and
 * opens the success screen.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import city.village.admin.cityvillage.adapter.SecondLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.ThirdLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.SanjiAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.IssueProductEntity;
import city.village.admin.cityvillage.bean.Locals_purchase;
import city.village.admin.cityvillage.bean.SelectPropretyEntity;
import city.village.admin.cityvillage.bean.SkuEntity;
import city.village.admin.cityvillage.bean.SpecificationEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.model.CustomDialog;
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

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * 采购供应数据发布界面
 */
public class IssueProductActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.activity_public_suplly_main)
    RelativeLayout activity_public_suplly_main;
    @BindView(R.id.pub_sup_addre_click)
    RelativeLayout pub_sup_addre_click;//地址弹出框
    /**
     * Fixed order used by index everywhere: 0 product name, 1 spec, 2 region, 3 price-unit label,
     * 4 unit name.
     */
    @BindViews({R.id.pub_sup_productname, R.id.pub_sup_productnorms, R.id.pub_sup_address, R.id.pub_sup_priceclick, R.id.pulc_3})//产品名称，规格，地址，单价，单位
    List<TextView> list_text;
    /**
     * Fixed order used by index: 0 price, 1 quantity, 2 phone, 3 description; issueProduct reads
     * them by these positions.
     */
    @BindViews({R.id.pub_sup_productlpriceedit, R.id.pub_sup_productlnum_edit, R.id.pub_sup_phone, R.id.pub_sup_discrition})//单价，数量，手机号，描述
    List<EditText> list_edit;
    @BindView(R.id.pub_sup_mygridview)
    MyGridView pub_sup_mygridview;
    /**
     * Inflated once by initSpecificationPopupwindow and reused as the content of the unit popup
     * each time it opens.
     */
    private View views;
    private PopupWindowNougat popupWindow;
    private Context mContext;
    private ProgressDialog progressDialog;

    private ConsultImageAdapter adapter;
    /**
     * productID is null until the intent or a FORESLUT result sets it; the click handlers use null
     * to mean no product has been chosen yet.
     */
    private String productID, procalssids;
    private CustomDialog customDialog;
    private PurchaseApi mSupplyDataService;
    private TradeApi mProductService;
    private UnitAdapter2 adapter_unit;
    private SpecificationEntity mSpecificationEntity;
    //弹出框地址
    private PopupWindowNougat popupWindow_addres;
    private View view_local;
    /**
     * Parsed region tree; list_province, list_city and list_town hold the levels currently shown
     * in the three lists.
     */
    private Locals_purchase locals_purchase;
    private ArrayList<Locals_purchase.MylistBean> list_province;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list_city;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX.ChildrenBean> list_town;

    private SanjiAdapter adapter1;
    private SecondLevelCategoryAdapter adapter2;
    private ThirdLevelCategoryAdapter adapter3;
    private StringBuffer sb;
    private ListView lv_province, lv_city, lv_town;
    private int screenWidth, screenHeight;
    /**
     * Builds the "province city " prefix of the shown region text; it is cleared each time the
     * region popup opens.
     */
    private StringBuffer addres;
    private int provinceLength; // length of the province part of addres
    /**
     * Id of the chosen third-level region, sent as area3.id; null blocks upload until a town is
     * tapped.
     */
    private String addressId;
    /**
     * Sent as unit.id when the user never opens the unit popup; a unit tap replaces it with the
     * chosen entry's id.
     */
    private String unit = "1";
    /**
     * Spec id from the last SkuEntity event; sent as productSpecIds and handed back to the spec
     * picker.
     */
    private String mPropertyId = "";
    /**
     * Request code whose result carries "proid" as "productId/classId" plus "proname"; see
     * onActivityResult.
     */
    private int FORESLUT = 358;
    private String circleid;
    /**
     * 图片集合
     */
    private ArrayList<String> list_path = new ArrayList<>();

    private String mPropertySkuName = "";

    /**
     * Request code for the storage and camera permission request; onPermissionsGranted only opens
     * the picker for this code.
     */
    private int RC_SD_CARD = 3902;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_suplly_main);
        ButterKnife.bind(this);
        mContext = this;
        // Must run before initSpecificationPopupwindow, which calls mProductService.
        initData();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        cleanFuminImageCache();
        Intent intent = getIntent();
        list_text.get(0).setText(intent.getStringExtra("chose_name") + " " + intent.getStringExtra("class_name"));
        list_text.get(0).setTextColor(getResources().getColor(R.color.myblack));
        // productID and procalssids must be set before initSpecificationPopupwindow, which
        // requests the unit list for productID.
        productID = intent.getStringExtra("chose_ids");
        procalssids = intent.getStringExtra("class_id");
        try {
            circleid = intent.getStringExtra("circleid");
        } catch (Exception e) {
            circleid = "";
        }
        initGridview();
        initEdit();
        // 从产品获取规格列表
        initSpecificationPopupwindow();
        // Builds view_local and addres, which selectAddress and the region click listeners depend
        // on.
        initAddress();
        // Registered before the spec picker starts so the SkuEntity it posts back reaches
        // onMoonEvent while this activity is in the background.
        EventBus.getDefault().register(this);
        // mPropertyId has not been set at this point, so the spec picker opens each time this
        // activity is created.
        if (TextUtils.isEmpty(mPropertyId)) {
            Intent intent1 = new Intent(mContext, SpecificationSkuActivity.class);
            SelectPropretyEntity selectPropretyEntity = new SelectPropretyEntity(productID, "IssUeProduct", mPropertySkuName, mPropertyId);
            intent1.putExtra("loadProterty", selectPropretyEntity);
            startActivity(intent1);
        }
    }

    private void initData() {
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * 接收规格选择的响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(SkuEntity skuEntity) {
        mPropertySkuName = skuEntity.getSkuName();
        list_text.get(1).setText(skuEntity.getSkuName());
        list_text.get(1).setTextColor(getResources().getColor(R.color.myblack));
        mPropertyId = skuEntity.getSkuId();
    }

    /**
     * Gives the price, quantity and phone fields a phone-style keypad; the description field keeps
     * its layout input type.
     */
    private void initEdit() {
        list_edit.get(0).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(1).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(2).setInputType(InputType.TYPE_CLASS_PHONE);
    }


    @OnClick({R.id.pub_sup_backspace, R.id.pub_sup_prdc_name, R.id.pub_sup_prdc_norms, R.id.pub_sup_priceclick, R.id.pub_sup_upp, R.id.pub_sup_addre_click})
    public void clickss(View view) {
        switch (view.getId()) {
            case R.id.pub_sup_backspace://返回键
                // This dialog is not kept in customDialog, so onDestroy does not dismiss it;
                // choosing to abandon goes to SupplyActivity, unlike the hardware back key, which
                // only finishes.
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle("您要放弃这次发布吗?");
                builder.setMessage("动动手就可以让全国的采购商看到您发布的货品");
                builder.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("放弃发布", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, SupplyActivity.class));
                        finish();
                    }
                });
                builder.create().show();
                break;
            case R.id.pub_sup_prdc_name://产品名称
                // Finishes this screen after starting the product picker, so all data entered here
                // is dropped.
                Intent mIntent = new Intent(this, ProductSelectActivity.class);
                mIntent.putExtra("add_where", 3);
                startActivity(mIntent);
                finish();
                break;
            case R.id.pub_sup_addre_click://地址选择
                // The region text is rebuilt from scratch on each open; if the user then taps a
                // town directly, addres is still empty and only the town name is shown.
                addres.delete(0, addres.length());
                provinceLength = 0;
                selectAddress();
                break;
            case R.id.pub_sup_prdc_norms://规格
                if (productID == null) {
                    Toasts.toasty_warning(mContext, "请先选择产品");
                } else {
                    Intent intent = new Intent(mContext, SpecificationSkuActivity.class);
                    SelectPropretyEntity selectPropretyEntity = new SelectPropretyEntity(productID, "IssUeProduct", mPropertySkuName, mPropertyId);
                    intent.putExtra("loadProterty", selectPropretyEntity);
                    startActivity(intent);
                }
                break;
            case R.id.pub_sup_priceclick://单位
                dopricelcik();
                break;
            case R.id.pub_sup_upp://上传
                String price = list_edit.get(0).getText().toString().trim();
                String count = list_edit.get(1).getText().toString().trim();
                // Checks run in this order and only the first failure is shown; unit and spec are
                // not checked because unit has a default and mPropertyId may stay empty.
                if (productID == null) {
                    Toasts.toasty_warning(this, "请选择产品");
                } else if (TextUtils.isEmpty(price)) {
                    Toasts.toasty_warning(this, "请填写单价");
                } else if (TextUtils.isEmpty(count))
                    Toasts.toasty_warning(this, "请填写数量");
                else if (addressId == null)
                    Toasts.toasty_warning(this, "请选择地址");
                else {
                    // Not cancelable by an outside touch, but back still cancels it; the upload
                    // callbacks dismiss it on both success and error.
                    progressDialog = ProgressDialog.show(mContext, "请稍后", "正在上传，请稍后...", false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);
                    issueProduct();
                }
                break;
        }
    }

    /**
     * 单位选择弹出
     */
    private void dopricelcik() {
        closeKeybord();
        if (productID == null)
            Toasts.toasty_warning(mContext, "请先选择作物种类！");
        else {
            // The popup is created once and reused on later opens, because views is inflated only
            // once.
            if (popupWindow == null) {
                popupWindow = new PopupWindowNougat(views,
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (getScreenHeight(mContext) * 0.6));
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                // Sets back alpha to 0.5 while the popup is shown; the dismiss listener below
                // restores 1.
                setBackAlpha(mContext, 0.5f);
                popupWindow.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
            } else {
                setBackAlpha(mContext, 0.5f);
                popupWindow.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);
            }
            // Set again on each open; each call replaces the earlier listener, so only one restore
            // runs per dismiss.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackAlpha(mContext, 1f);
                }
            });
        }
    }

    /**
     * 单位加载弹出框
     */
    private void initSpecificationPopupwindow() {
        views = LayoutInflater.from(mContext).inflate(R.layout.item_price_unit, null);
        ListView list_pu = views.findViewById(R.id.item_price_unit_listview);
        mProductService.requestProductSpecification(productID)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SpecificationEntity>() {
                    @Override
                    public void onNext(SpecificationEntity specificationEntity) {
                        if (specificationEntity.isResult()) {
                            // Kept so the item click below can look up the tapped entry by
                            // position; items appear only after this is set, so a click cannot
                            // come before it.
                            mSpecificationEntity = specificationEntity;
                            adapter_unit = new UnitAdapter2(mContext, specificationEntity.getData());
                            list_pu.setAdapter(adapter_unit);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toasts.toasty_warning(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        list_pu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a unit named "kg" the price label reads "元/kg", the unit label reads "kg",
                // and unit becomes that entry's id.
                list_text.get(3).setText("元/" + mSpecificationEntity.getData().get(position).getName());
                list_text.get(4).setText(mSpecificationEntity.getData().get(position).getName());
                unit = mSpecificationEntity.getData().get(position).getId();
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 图片选择
     */
    private void initGridview() {
        adapter = new ConsultImageAdapter(list_path, mContext, (getWindowManager().getDefaultDisplay().getWidth()) / 5, 9);
        pub_sup_mygridview.setAdapter(adapter);
        pub_sup_mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to list_path.size() is the cell after the last photo, e.g.
                // position 2 with two photos; it opens the picker, and any lower position removes
                // that photo.
                if (position == list_path.size()) {
                    //打开选择
                    createFuminImageCacheDir();
                    // Opens the picker only when all three permissions are held; otherwise the
                    // request runs after the user acknowledges the dialog, and
                    // onPermissionsGranted opens the picker.
                    if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPickerPhoto();
                    } else {
                        new AlertDialog.Builder(mContext)
                                .setTitle("此功能需要访问您的图库和拍照，请您允许外部存储权限和相机权限,用于上传问题照片")
                                .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        EasyPermissions.requestPermissions(IssueProductActivity.this, "需要您允许读取您的SD卡(外部存储)权限和相机权限才能使用该功能", RC_SD_CARD, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                    }
                                }).show();
                    }
                } else {
                    // Removes the tapped photo, then gives the grid a new adapter over the
                    // shortened list.
                    list_path.remove(position);
                    adapter = new ConsultImageAdapter(list_path, mContext, (getWindowManager().getDefaultDisplay().getWidth()) / 5, 9);
                    pub_sup_mygridview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 打开选择图片
     */
    private void openPickerPhoto() {
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(9); // 最多选择照片数量
        intent.setSelectedPaths(list_path); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, 9912);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the full selection, including photos chosen earlier, so the list is
        // cleared and replaced rather than appended to.
        if (requestCode == 9912 && data != null) {
            list_path.clear();
            ArrayList<String> temPath = new ArrayList<>();
            temPath.addAll(data.getStringArrayListExtra("select_result"));
            Log.d("ppppp", temPath.size() + "temPath");
            list_path.addAll(temPath);
            Log.d("ppppp", list_path.size() + "list_path");
            adapter.notifyDataSetChanged();
        }
        // Example: proid "12/7" sets productID to "12" and procalssids to "7"; a value without "/"
        // would make ss[1] throw.
        if (requestCode == FORESLUT && data != null) {
            String proid = data.getStringExtra("proid");
            String[] ss = proid.split("/");
            productID = ss[0];
            procalssids = ss[1];
            list_text.get(0).setText(data.getStringExtra("proname"));
        }
    }

    /*
    地址选择
     */
    private void selectAddress() {
        closeKeybord();
        // view_local is wrapped only on first use and the popup is reused after that, because a
        // view can be added to only one parent.
        if (popupWindow_addres == null) {
            LinearLayout ly = new LinearLayout(this);
            LinearLayout.LayoutParams proParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.6));
            view_local.setLayoutParams(proParams);
            ly.addView(view_local);
            setBackAlpha(mContext, 0.5f);
            popupWindow_addres = new PopupWindowNougat(ly, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow_addres.setFocusable(true);
            popupWindow_addres.setOutsideTouchable(true);
            popupWindow_addres.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            setBackAlpha(mContext, 0.5f);
            popupWindow_addres.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        popupWindow_addres.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlpha(mContext, 1f);
            }
        });
    }

    /*
       三级联动实现
        */
    public void initAddress() {
        view_local = LayoutInflater.from(this).inflate(R.layout.item_local_sel, null);
        lv_province = view_local.findViewById(R.id.province);
        lv_city = view_local.findViewById(R.id.city);
        lv_town = view_local.findViewById(R.id.town);
        BufferedReader bufferedReader = null;
        try {
            InputStreamReader streamReader = new InputStreamReader(getAssets().open("countyjson.txt"));
            bufferedReader = new BufferedReader(streamReader);
            sb = new StringBuffer();
            String line;
            // Lines are joined without separators, which is enough for JSON text.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        Gson gson = new Gson();
        addres = new StringBuffer();
        // If reading failed before sb was created, sb is null here and this line throws.
        locals_purchase = gson.fromJson(sb.toString(), Locals_purchase.class);
        List<Locals_purchase.MylistBean> mylist = locals_purchase.getMylist();
        list_province = new ArrayList<>();
        for (int i = 0; i < mylist.size(); i++) {
            list_province.add(mylist.get(i));
        }
        adapter1 = new SanjiAdapter(list_province, mContext, 1);
        lv_province.setAdapter(adapter1);
        lv_province.setSelected(true);
        // Starts with province index 14 and city index 1 highlighted and with that city's children
        // in the town list; this preselection does not write to addres.
        lv_province.setSelection(14);
        //地址
        list_city = new ArrayList<>();
        // Fails if the data has 14 or fewer provinces, or 1 or fewer cities under that one.
        for (int i = 0; i < list_province.get(14).getChildren().size(); i++) {
            list_city.add(list_province.get(14).getChildren().get(i));
        }
        adapter2 = new SecondLevelCategoryAdapter(list_city, mContext, 2);
        lv_city.setAdapter(adapter2);
        lv_city.setSelected(true);
        lv_city.setSelection(1);
        adapter2.setPressPostion(1);
        adapter2.notifyDataSetChanged();
        adapter1.setPressPostion(14);
        adapter1.notifyDataSetChanged();
        //街道
        list_town = new ArrayList<>();
        for (int i = 0; i < list_city.get(1).getChildren().size(); i++) {
            list_town.add(list_city.get(1).getChildren().get(i));
        }
        adapter3 = new ThirdLevelCategoryAdapter(list_town, mContext, 3);
        lv_town.setAdapter(adapter3);
        //点击事件
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a province hides the town list until a city is chosen, so stale towns
                // from another province are never shown.
                lv_city.setVisibility(View.VISIBLE);
                lv_town.setVisibility(View.GONE);
                adapter1.setPressPostion(position);
                adapter1.notifyDataSetChanged();
                // A province tap starts the names again; a city tap keeps only the province.
                addres.setLength(0);
                addres.append(list_province.get(position).getName() + " ");
                // Marks where the province part ends; e.g. "A " gives 2, so a later city tap
                // truncates back to "A " before appending.
                provinceLength = addres.length();
                list_city = new ArrayList<>();
                for (int i = 0; i < list_province.get(position).getChildren().size(); i++) {
                    list_city.add(list_province.get(position).getChildren().get(i));
                }
                // Each level gets a new adapter over a fresh list rather than updating the old
                // one.
                adapter2 = new SecondLevelCategoryAdapter(list_city, mContext, 2);
                lv_city.setAdapter(adapter2);
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_town.setVisibility(View.VISIBLE);
                adapter2.setPressPostion(position);
                adapter2.notifyDataSetChanged();
                // Example: after "A B ", tapping city C truncates to length 2 and gives "A C ". If
                // no province was tapped since the reset, provinceLength is 0 and only the city
                // remains.
                addres.setLength(provinceLength);
                addres.append(list_city.get(position).getName() + " ");
                list_town = new ArrayList<>();
                for (int i = 0; i < list_city.get(position).getChildren().size(); i++) {
                    list_town.add(list_city.get(position).getChildren().get(i));
                }
                adapter3 = new ThirdLevelCategoryAdapter(list_town, mContext, 3);
                lv_town.setAdapter(adapter3);
            }
        });
        lv_town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the prefix plus the town, e.g. "A C D"; only this tap sets addressId, and
                // it closes the popup.
                list_text.get(2).setText(addres + list_town.get(position).getName());
                list_text.get(2).setTextColor(getResources().getColor(R.color.myblack));
                addressId = list_town.get(position).getId();
                popupWindow_addres.dismiss();
            }
        });
    }

    /**
     * 提交上传
     */
    private void issueProduct() {
        // lng, lat and address come from SPUtils preferences rather than from the region chosen on
        // this screen; the region is sent separately as area3.id.
        String lng = SPUtils.getString(this, "lng");
        String lat = SPUtils.getString(this, "lat");
        String address = SPUtils.getString(this, "address");
        //处理图片
        List<MultipartBody.Part> parts = new ArrayList<>();
        // One part per chosen photo, all under the same form name "multipartFiles"; with no photos
        // the list is empty.
        for (int i = 0; i < list_path.size(); i++) {
            File file = new File(list_path.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file));
            parts.add(part);
        }
        //处理参数
        Map<String, RequestBody> map = new HashMap<>(16);
        map.put("circle.id", ApiClient.canvertStrArguments(circleid));
        map.put("product.id", ApiClient.canvertStrArguments(productID));
        map.put("variety.id", ApiClient.canvertStrArguments(procalssids));
        map.put("area3.id", ApiClient.canvertStrArguments(addressId));
        map.put("price", ApiClient.canvertStrArguments(list_edit.get(0).getText().toString()));
        map.put("weight", ApiClient.canvertStrArguments(list_edit.get(1).getText().toString()));
        map.put("unit.id", ApiClient.canvertStrArguments(unit));
        map.put("productSpecIds", ApiClient.canvertStrArguments(mPropertyId));
        // content and description both carry the description field's text.
        map.put("content", ApiClient.canvertStrArguments(list_edit.get(3).getText().toString()));
        map.put("phone", ApiClient.canvertStrArguments(list_edit.get(2).getText().toString()));
        map.put("lng", ApiClient.canvertStrArguments(lng));
        map.put("lat", ApiClient.canvertStrArguments(lat));
        map.put("location", ApiClient.canvertStrArguments(address));
        map.put("description", ApiClient.canvertStrArguments(list_edit.get(3).getText().toString()));
        mSupplyDataService.issueProduct(parts, map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<IssueProductEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        progressDialog.dismiss();
                        Toasts.toasty_warning(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(IssueProductEntity issueProductEntity) {
                        // The success path clears the image cache before leaving; either result
                        // dismisses the progress dialog.
                        if (issueProductEntity.isResult()) {
                            // 删除掉缓存中图片
                            cleanFuminImageCache();
                            progressDialog.dismiss();
                            Toasts.toasty_success(mContext, issueProductEntity.getMessage());
                            // Tells listeners of MySupplyActivity.REF_SUPPLY_DATA to reload before
                            // this screen finishes.
                            EventBus.getDefault().post(MySupplyActivity.REF_SUPPLY_DATA);
                            String id = issueProductEntity.getData().getId();
                            // Opens the success screen with where set to 3 and the new record's
                            // id, then finishes this one.
                            startActivity(new Intent(mContext, IssueSuccessActivity.class).putExtra("where", 3).putExtra("id_suc", id));
                            finish();
                        } else {
                            progressDialog.dismiss();
                            Toasts.toasty_warning(mContext, issueProductEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听到返回，则执行具体的操作
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("您要放弃这次发布吗?");
            builder.setMessage("动动手就可以让全国的采购商看到您发布的货品");
            builder.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("放弃发布", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // Kept in customDialog so onDestroy can dismiss it if it is still showing.
            customDialog = builder.create();
            customDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == RC_SD_CARD) {
            openPickerPhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Toasts.toasty_warning(mContext, "需要您去应用程序管理，打开读取SD卡(外部存储)读写权限才能使用该功能");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
