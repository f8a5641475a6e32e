/*
 * Edits an existing supply listing: onCreate reads the listing id from the "ids" extra, initdata
 * fetches its details and fills the form, and the user can then change the unit, address, price,
 * quantity, contact, description and photos before issueProduct sends a multipart update. Photo
 * state is kept in parallel lists: list_path drives the grid and holds the server image URLs
 * (mirrored in list_http, with their attachment ids in del_ids at the same indexes) followed by
 * local picks (mirrored in upp_list). Removed server images move their ids into del_list. Unit and
 * address choices come from two lazily built popups and end up in unitId and addressId.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.adapter.SanjiAdapter;
import city.village.admin.cityvillage.adapter.SecondLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.ThirdLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.UnitAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.GoodsDetailEntity;
import city.village.admin.cityvillage.bean.IssueProductEntity;
import city.village.admin.cityvillage.bean.Locals_purchase;
import city.village.admin.cityvillage.bean.SpecificationEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.model.MyGridView;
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

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * 修改商品
 */
public class IssueProductAdapterIntoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.pubchange_mygridview)
    MyGridView pubchange_mygridview;
    //1商品名称，2规格名称，3点击展开，4点击展开，5通用的单位
    @BindViews({R.id.pubchange_productname, R.id.pubchange_productnorms, R.id.pubchange_address, R.id.pubchange_priceclick, R.id.pulchange_3})
    List<TextView> list_text;
    //1金额，2数量，3联系方式，4描述
    @BindViews({R.id.pubchange_productlpriceedit, R.id.pubchange_productlnum_edit, R.id.pubchange_phone, R.id.pubchange_discrition})
    List<EditText> list_edit;
    @BindView(R.id.activity_public_pubchange_main)
    RelativeLayout activity_public_pubchange_main;
    /**
     * Made visible together with a dark root background while either popup is open; each popup's
     * dismiss listener hides it and restores white.
     */
    @BindView(R.id.pubchange_backgroud)
    ImageView pubchange_backgroud;
    @BindView(R.id.pubchange_addre_click)
    RelativeLayout pubchange_addre_click;
    private ConsultImageAdapter adapter;
    /**
     * Server images come first, in the same order as list_http, and local paths follow. The grid
     * click handler relies on this order to tell the two kinds apart by index.
     */
    private ArrayList<String> list_path = new ArrayList<>(); //用于展示the list of images to display
    /**
     * Full URLs of images already stored on the server, built from the base URL plus each
     * attachment's image path. Index i matches del_ids index i.
     */
    private ArrayList<String> list_http = new ArrayList<>();
    /**
     * Local file paths only, in the same order they follow the server images in list_path. Only
     * these are sent as file parts.
     */
    private ArrayList<String> upp_list = new ArrayList<>(); //用于上传的
    /**
     * Attachment id of the server image at the same index in list_http. Entries are removed in
     * step with list_http so the two stay aligned.
     */
    private ArrayList<String> del_ids = new ArrayList<>();  //需要删除的id
    private PopupWindowNougat popupWindow;
    private UnitAdapter2 adapter_unit;
    private View views;
    private SpecificationEntity mSpecificationEntity;
    private String proclassid;//商品品种ID
    private ProgressDialog progressDialog;
    private GoodsDetailEntity.DataBean data;
    private String productId, unitId, ids, addressId;
    private Context mContext;
    private PurchaseApi mISupplyDataService;
    private TradeApi mProductService;
    /**
     * Comma-terminated id list built in initdata, e.g. ids 5 and 7 give "5,7,". It is sent
     * unchanged as productSpecIds.
     */
    private StringBuffer normsId = new StringBuffer(); //规格的ID
    private StringBuffer normsName = new StringBuffer();//规格的名字
    /**
     * Ids of server attachments the user removed. issueProduct sends them as
     * delAttachmentIdeList[0], [1], … so the server drops those images.
     */
    private List<String> del_list = new ArrayList<>();  //需要删除的list列表
    /**
     * Passed to EasyPermissions.requestPermissions and checked in both permission callbacks before
     * the picker is opened.
     */
    private final int OPEN_SD_REQUEST_CODE = 923; //动态授权

    private ListView lv_province, lv_city, lv_town;
    /**
     * sb collects the raw text of the address asset. addres builds the "province city " prefix
     * shown before the chosen town.
     */
    private StringBuffer sb, addres;
    private View view_local;
    private Locals_purchase locals_purchase;
    private ArrayList<Locals_purchase.MylistBean> list_province;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list_city;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX.ChildrenBean> list_town;
    private SanjiAdapter adapter1;
    private SecondLevelCategoryAdapter adapter2;
    private ThirdLevelCategoryAdapter adapter3;
    private int screenWidth, screenHeight;
    private PopupWindowNougat popupWindow_addres;
    /**
     * Example: picking a province named "Hebei" leaves addres as "Hebei " and provinceLength 6, so
     * each later city tap truncates back to 6 before appending the city.
     */
    private int provinceLength; // length of the province part of addres

    /**
     * Sets up the photo grid over list_path, with cells one fifth of the screen width. A tap on
     * the trailing add cell opens the picker, or first asks for storage and camera permission. A
     * tap on an existing image removes it from the grid.
     */
    private void initGridview() {
        adapter = new ConsultImageAdapter(list_path, mContext, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
        pubchange_mygridview.setAdapter(adapter);
        pubchange_mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == list_path.size()) {//点击添加按钮
                    if (EasyPermissions.hasPermissions(IssueProductAdapterIntoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPickerSelect();
                    } else {//打开动态授权界面
                        new AlertDialog.Builder(mContext)
                                .setTitle("请允许读取您的SD卡存储(外部存储)和相机拍照的权限，用于添加农作物照片")
                                .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        EasyPermissions.requestPermissions(IssueProductAdapterIntoActivity.this,
                                                "需要访问您的图库，请您允许访问外部存储权限和相机权限，用于添加农作物照片场景中读取和写入相册和拍摄农作物图片", OPEN_SD_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                    }
                                }).show();
                    }
                } else {//点击已经加载过的图片
                    // Indexes below list_http.size() are server images because they come first in
                    // list_path. The attachment id goes to del_list, and the image is then removed
                    // from all three lists at the same index to keep them aligned.
                    if (list_http.size() > position) {//点击网络图片
                        del_list.add(del_ids.get(position));
                        list_http.remove(position);
                        del_ids.remove(position);
                        list_path.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {//点击本地加载的图片
                        list_path.remove(position);
                        // A local image's index in upp_list is its grid index minus the
                        // server-image count. With 2 server images, tapping position 3 removes
                        // upp_list index 1.
                        upp_list.remove(position - list_http.size());
                        adapter = new ConsultImageAdapter(list_path, mContext, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
                        pubchange_mygridview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Inflates the unit list and asynchronously loads the unit choices for productId into it. The
     * item listener copies the tapped unit's name and id into the form. onCreate calls this before
     * productId is known, and the detail callback calls it again once productId is set. Each call
     * replaces views, which the unit click handler wraps in a popup.
     */
    private void init_popupwindow() {
        views = LayoutInflater.from(mContext).inflate(R.layout.item_price_unit, null);
        ListView list_pu = views.findViewById(R.id.item_price_unit_listview);
        mProductService.requestProductSpecification(productId)
                .compose(ApiClient.<SpecificationEntity>defaultSchedulers())
                .subscribe(new Subscriber<SpecificationEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SpecificationEntity mSpecificationEntity) {
                        // Only a successful response replaces mSpecificationEntity. The item
                        // listener reads whichever entity is stored at the time of the tap.
                        if (mSpecificationEntity.isResult()) {
                            IssueProductAdapterIntoActivity.this.mSpecificationEntity = mSpecificationEntity;
                            adapter_unit = new UnitAdapter2(mContext, mSpecificationEntity.getData());
                            list_pu.setAdapter(adapter_unit);
                        }
                    }
                });
        list_pu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 3 is the price-unit label and index 4 the plain unit name, so a unit named
                // "箱" shows "元/箱" and "箱". unitId is what issueProduct sends as unit.id.
                list_text.get(3).setText("元/" + mSpecificationEntity.getData().get(position).getName());
                list_text.get(4).setText(mSpecificationEntity.getData().get(position).getName());
                unitId = mSpecificationEntity.getData().get(position).getId();
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Fetches the listing by ids and fills the whole form from the response. It also reloads the
     * unit list for the listing's product and seeds the photo lists with the stored images.
     */
    private void initdata() {
        mProductService.requestGoodsDetail(ids, "", "")
                .compose(ApiClient.<GoodsDetailEntity>defaultSchedulers())
                .subscribe(new Subscriber<GoodsDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without the listing data the form cannot be edited, so a failed request
                        // closes the screen.
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                        finish();
                    }

                    @Override
                    public void onNext(GoodsDetailEntity goodsDetailEntity) {
                        if (goodsDetailEntity.isResult()) {
                            data = goodsDetailEntity.getData();
                            productId = data.getProductId();
                            // Dropping the old popup forces the unit click handler to build a new
                            // one around the views inflated by the following init_popupwindow
                            // call.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            popupWindow = null;
                            init_popupwindow();

                            // Each spec entry adds its id to normsId and "name:childrenName," to
                            // normsName. For example, name "A" with child "B" adds "A:B,". Both
                            // buffers are appended to, never cleared.
                            for (int i = 0; i < data.getMbdictList().size(); i++) {
                                normsId.append(data.getMbdictList().get(i).getId() + ",");
                                normsName.append(data.getMbdictList().get(i).getName() + ":" + data.getMbdictList().get(i).getChildrenName() + ",");
                            }

                            unitId = data.getUnitId();
                            addressId = data.getAddressId();
                            list_text.get(0).setText(data.getProductName() + data.getVarietyName());
                            list_text.get(1).setText(normsName.toString());
                            list_text.get(2).setText(data.getAddress());
                            list_text.get(3).setText("元/" + data.getUnit());
                            list_text.get(4).setText(data.getUnit());
                            // A missing price is shown as the text "面议". issueProduct turns that
                            // text back into an empty price.
                            if (data.getPrice()==null){
                                list_edit.get(0).setText("面议");
                            }else{
                                list_edit.get(0).setText(data.getPrice() + "");
                            }

                            list_edit.get(1).setText(data.getWeight() + "");
                            list_edit.get(2).setText(data.getUserPhone());
                            list_edit.get(3).setText(data.getDescription());
                            // list_http and del_ids are filled in the same order so an index in
                            // one names the same image in the other. list_path then gets the
                            // server URLs at its front.
                            for (int i = 0; i < data.getMbAttachmentList().size(); i++) {
                                list_http.add(ApiClient.getBaseUrl() + data.getMbAttachmentList().get(i).getImageUrl());
                                del_ids.add(data.getMbAttachmentList().get(i).getId());
                            }
                            list_path.addAll(list_http);
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    /**
     * Builds one multipart request from the form. Locally picked images are file parts, everything
     * else is a text field, and removed server images are listed by attachment id. Server images
     * not listed for deletion are not re-sent. The cliclk handler creates progressDialog before
     * calling this, and both callbacks dismiss it.
     */
    private void issueProduct() {
        //拿出来经纬度
        String lng = SPUtils.getString(mContext, "lng");
        String lat = SPUtils.getString(mContext, "lat");
        String address = SPUtils.getString(mContext, "address");
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each local path becomes a part named "multipartFiles" that carries the file's own name.
        for (int i = 0; i < upp_list.size(); i++) {
            File file = new File(upp_list.get(i));
            parts.add(MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file)));
        }
        Map requestBodyMap = new HashMap<>();
        requestBodyMap.put("id", ApiClient.canvertStrArguments(data.getId()));
        requestBodyMap.put("product.id", ApiClient.canvertStrArguments(productId));
        requestBodyMap.put("variety.id", ApiClient.canvertStrArguments(proclassid));
        requestBodyMap.put("area3.id", ApiClient.canvertStrArguments(addressId));
        // The "面议" placeholder is sent as an empty price string. Any other text is sent as typed.
        if (list_edit.get(0).getText().toString().equals("面议")){
            requestBodyMap.put("price", ApiClient.canvertStrArguments(""));
        }else{
            requestBodyMap.put("price", ApiClient.canvertStrArguments(list_edit.get(0).getText().toString()));
        }


        requestBodyMap.put("weight", ApiClient.canvertStrArguments(list_edit.get(1).getText().toString()));
        requestBodyMap.put("unit.id", ApiClient.canvertStrArguments(unitId));
        requestBodyMap.put("productSpecIds", ApiClient.canvertStrArguments(normsId.toString()));
        requestBodyMap.put("content", ApiClient.canvertStrArguments(list_edit.get(3).getText().toString()));
        requestBodyMap.put("phone", ApiClient.canvertStrArguments(list_edit.get(2).getText().toString()));
        requestBodyMap.put("lng", ApiClient.canvertStrArguments(lng));
        requestBodyMap.put("lat", ApiClient.canvertStrArguments(lat));
        requestBodyMap.put("location", ApiClient.canvertStrArguments(address));
        //需要删除图片
        for (int i = 0; i < del_list.size(); i++) {
            requestBodyMap.put("delAttachmentIdeList[" + i + "]", ApiClient.canvertStrArguments(del_list.get(i)));
        }
        mISupplyDataService.issueProduct(parts, requestBodyMap).compose(ApiClient.<IssueProductEntity>defaultSchedulers())
                .subscribe(new Subscriber<IssueProductEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(IssueProductEntity issueProductEntity) {
                        progressDialog.dismiss();
                        if (issueProductEntity.isResult()) {
                            // On success the MySupplyActivity.REF_SUPPLY_DATA value is posted on
                            // the default EventBus, and this screen closes. On failure the server
                            // message is shown and the form stays open for another try.
                            EventBus.getDefault().post(MySupplyActivity.REF_SUPPLY_DATA);
                            Toasts.toasty_success(mContext, issueProductEntity.getMessage());
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, issueProductEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Passing list_path as the preselected paths makes the picker return the whole kept selection,
     * server URLs included, not just new picks. The request code 9911 is matched in
     * onActivityResult.
     */
    private void openPickerSelect() {
        PickerSelectIntent pickerAll = new PickerSelectIntent(mContext);
        pickerAll.setSelectModel(SelectModel.MULTI);
        pickerAll.setShowCarema(true);
        pickerAll.setMaxTotal(9);
        pickerAll.setSelectedPaths(list_path);
        startActivityForResult(pickerAll, 9911);
    }

    /**
     * Handles back, unit, submit and address taps by switching on the clicked view's id.
     */
    @OnClick({2131298672, 2131298685, 2131298677, 2131298678, 2131298669, 2131298679})
    public void cliclk(View v) {
        switch (v.getId()) {
            case R.id.pubchange_backspace:
                finish();
                break;
            case R.id.pubchange_priceclick://单位
                // The unit popup is built once around views at half the screen height and re-shown
                // on later taps. -1 and -2 are the MATCH_PARENT and WRAP_CONTENT width and height.
                if (null == popupWindow) {
                    LinearLayout layout = new LinearLayout(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.5));
                    views.setLayoutParams(params);
                    layout.addView(views);
                    layout.setBackgroundColor(Color.argb(100, 0, 0, 0));
                    popupWindow = new PopupWindowNougat(layout, -1, -2);
                    popupWindow.setFocusable(true);

                    // A non-null background together with setOutsideTouchable lets a tap outside
                    // the popup dismiss it, which fires the dismiss listener below.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAsDropDown(list_text.get(3));
                } else {
                    popupWindow.showAsDropDown(list_text.get(3));
                }
                pubchange_backgroud.setVisibility(View.VISIBLE);
                activity_public_pubchange_main.setBackgroundResource(R.color.myblack);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        pubchange_backgroud.setVisibility(View.GONE);
                        activity_public_pubchange_main.setBackgroundResource(R.color.white);
                    }
                });
                closeKeybord(list_edit.get(0), mContext);
                break;
            case R.id.pubchange_upp://发布


                // Checks run in order (price, quantity, contact, address), and only the first
                // missing one is reported. Nothing is sent until all four are present.
                if (list_edit.get(0).getText().toString().equals("")) {
                    Toasts.toasty_success(mContext, "请填写单价");
                } else if (list_edit.get(1).getText().toString().equals("")) {

                    Toasts.toasty_success(mContext, "请填写数量");
                } else if (list_edit.get(2).getText().toString().equals("")) {
                    Toasts.toasty_success(mContext, "请填写联系方式");
                } else if (addressId == null) {
                    Toasts.toasty_success(mContext, "请选择地址");
                } else {
                    // The dialog is shown before the request starts. The issueProduct callbacks
                    // rely on it existing when they dismiss it.
                    progressDialog = ProgressDialog.show(mContext, "请稍后", "正在上传，请稍后...", false);
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);

                    issueProduct();
                }


                break;
            case R.id.pubchange_addre_click:
                //点击地址选择
                if (null == popupWindow_addres) {
                    LinearLayout layout = new LinearLayout(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.6));
                    view_local.setLayoutParams(params);
                    layout.addView(view_local);
                    layout.setBackgroundColor(Color.argb(60, 0, 0, 0));
                    popupWindow_addres = new PopupWindowNougat(layout, screenWidth, screenHeight);
                    popupWindow_addres.setFocusable(true);
                    popupWindow_addres.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow_addres.setOutsideTouchable(true);
                    popupWindow_addres.showAsDropDown(list_text.get(2));
                } else {
                    popupWindow_addres.showAsDropDown(list_text.get(2));
                }
                pubchange_backgroud.setVisibility(View.VISIBLE);
                activity_public_pubchange_main.setBackgroundResource(R.color.myblack);
                popupWindow_addres.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        pubchange_backgroud.setVisibility(View.GONE);
                        activity_public_pubchange_main.setBackgroundResource(R.color.white);
                    }
                });
                break;
        }
    }

    /**
     * Loads the province, city and town tree from the countyjson.txt asset into three linked
     * lists. Tapping a province fills the cities, tapping a city fills the towns, and tapping a
     * town writes the full address and its id into the form, then closes the popup.
     */
    public void initAddress() {
        view_local = LayoutInflater.from(this).inflate(R.layout.item_local_sel, null);

        lv_province = view_local.findViewById(R.id.province);
        lv_city = view_local.findViewById(R.id.city);
        lv_town = view_local.findViewById(R.id.town);
        // The asset is read line by line and joined without separators before Gson parses it. A
        // read error is only printed.
        try {
            InputStreamReader in = new InputStreamReader(getAssets().open("countyjson.txt"));
            BufferedReader bf = new BufferedReader(in);
            String str;

            sb = new StringBuffer();
            while ((str = bf.readLine()) != null) {
                sb.append(str);
            }
            bf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        addres = new StringBuffer();
        locals_purchase = gson.fromJson(sb.toString(), Locals_purchase.class);
        List<Locals_purchase.MylistBean> list = locals_purchase.getMylist();
        list_province = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list_province.add(list.get(i));
        }
        adapter1 = new SanjiAdapter(list_province, mContext, 1);
        lv_province.setAdapter(adapter1);
        // The first highlight is fixed at province index 14 and its city index 1. The asset must
        // therefore hold at least 15 provinces, and the fifteenth must have at least 2 cities.
        lv_province.setSelected(true);
        lv_province.setSelection(14);
        list_city = new ArrayList<>();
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
        list_town = new ArrayList<>();
        for (int i = 0; i < list_city.get(1).getChildren().size(); i++) {
            list_town.add(list_city.get(1).getChildren().get(i));
        }
        adapter3 = new ThirdLevelCategoryAdapter(list_town, mContext, 3);
        lv_town.setAdapter(adapter3);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //联动,获取市
                lv_city.setVisibility(View.VISIBLE);
                lv_town.setVisibility(View.GONE);
                adapter1.setPressPostion(position);
                adapter1.notifyDataSetChanged();
                // Choosing a province restarts addres with that province's name plus a space, and
                // records its length so city taps can cut back to it.
                addres.setLength(0);
                addres.append(list_province.get(position).getName() + " ");
                provinceLength = addres.length();
                // The city list and its adapter are rebuilt for the new province, and the town
                // list is hidden until a city is picked.
                list_city = new ArrayList<>();
                for (int i = 0; i < list_province.get(position).getChildren().size(); i++) {
                    list_city.add(list_province.get(position).getChildren().get(i));
                }
                adapter2 = new SecondLevelCategoryAdapter(list_city, mContext, 2);
                lv_city.setAdapter(adapter2);
            }

        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //联动获取县区
                lv_town.setVisibility(View.VISIBLE);
                adapter2.setPressPostion(position);
                adapter2.notifyDataSetChanged();

                // Truncating to provinceLength lets repeated city taps replace the previous city
                // instead of appending to it.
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
                // The shown address is the province and city prefix plus the town name. If no
                // province or city was tapped since the screen opened, addres is still empty and
                // only the town name appears. addressId is the town's id.
                list_text.get(2).setText(String.valueOf(addres) + list_town.get(position).getName());
                addressId=list_town.get(position).getId();
                popupWindow_addres.dismiss();
            }
        });

    }

    /**
     * Applies the picker's result, which is the full selection including any kept server URLs.
     * Server images missing from the result are moved to del_list, and upp_list becomes the
     * selection minus the server URLs that remain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9911) {//相册多选
            if (data != null) {
                ArrayList<String> listpath = new ArrayList<>();//得到新的图片路径
                listpath.addAll(data.getStringArrayListExtra("select_result"));
                list_path.clear();
                list_path.addAll(data.getStringArrayListExtra("select_result"));
                // Walking backwards means a removal never shifts an index that is still to be
                // visited, so list_http and del_ids stay paired.
                for (int i = list_http.size() - 1; i >= 0; i--) {
                    if (!list_path.contains(list_http.get(i))) {
                        del_list.add(del_ids.get(i));
                        list_http.remove(i);
                        del_ids.remove(i);
                    }
                }
                upp_list.clear();
                upp_list.addAll(data.getStringArrayListExtra("select_result"));
                // After this, upp_list holds only local paths, so already stored images are not
                // uploaded again.
                upp_list.removeAll(list_http);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The detail request is started first, then the grid adapter is created, which the detail
     * callback later notifies. The unit list and the address tree are prepared next so both popups
     * have views when first tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pub_change_);
        mContext = this;
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mISupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        // 将注释链接Activity
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Price, quantity and contact fields all get the phone keypad input type.
        list_edit.get(0).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(1).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(2).setInputType(InputType.TYPE_CLASS_PHONE);
        // The listing id passed by the caller. initdata uses it to fetch the details, and
        // issueProduct later sends the fetched data's id.
        ids = getIntent().getStringExtra("ids");
        initdata();
        initGridview();
        init_popupwindow();
        initAddress();

    }

    /**
     * Only denial of the photo permission request shows a warning. The picker is not opened in
     * that case.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //授权失败，例如用户点了拒绝
        if (requestCode == OPEN_SD_REQUEST_CODE) {//打开相册
            Toasts.toasty_warning(mContext, "您拒绝该权限会影响您的使用，可以到应用程序管理中允许读取外部存储权限");
        }
    }

    /**
     * Once the photo permissions are granted, the picker opens immediately, just as if the add
     * cell had been tapped with the permissions already held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //授权成功，例如点击允许

        if (requestCode == OPEN_SD_REQUEST_CODE) {//打开相册
            openPickerSelect();
        }
    }

    /**
     * Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
     * onPermissionsDenied for this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
