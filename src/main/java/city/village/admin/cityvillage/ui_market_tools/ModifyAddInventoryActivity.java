/*
 * Lets the user edit or enter an inventory record (product, variety, specification ids, unit,
 * quantity and location) and submit it as a form map through TradeApi. The "where" intent extra
 * picks the mode: "adapter" pre-fills every field from extras and loads the unit list at once,
 * while "public" leaves the fields blank and is the only mode allowed to open product selection.
 * Choosing a product resets the popup and fetches that product's units, and picking a unit stores
 * unitid. Location fields are reloaded from the "gd_location" preferences on every start. After a
 * successful save, an EventBus "Refresh_Stock" event is posted and the screen closes.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import city.village.admin.cityvillage.adapter.UnitAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.SpecificationEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.mainactivity.GDMapActivity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SpecificationSelectActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * Handles its own clicks for the address row, and EasyPermissions calls back into it after the
 * location permission request.
 */
public class ModifyAddInventoryActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.change_inv_backgroud)
    ImageView change_inv_backgroud;
    /**
     * Bound in declaration order, so index 0 shows the product name, 1 the specification text and
     * 2 the unit; later code uses these positions.
     */
    @BindViews({R.id.change_inv_name, R.id.change_inv_norms, R.id.change_inv_unit})
    List<TextView> list_text;
    @BindView(R.id.change_inv_weight)
    EditText change_inv_weight;
    public static final int MODIFY_INVENTORY_ID = 6;
    /**
     * Request code used for the product selection screen, matched again in onActivityResult.
     */
    public static final int MODIFY_INVENTORY_REQUEST_CODE = 657;
    private Context mContext;
    /**
     * Holds the last successful specification response; the unit list's click positions index into
     * its data.
     */
    private SpecificationEntity SpecificationEntity;
    private TradeApi mProductService;
    private View views;
    private PopupWindowNougat popupWindow;
    private UnitAdapter2 adapter_unit;
    /**
     * Full display height in pixels, used to size the unit popup.
     */
    private int screenHeight;
    //记录是从哪里进入选择产品界面
    private int where;
    private RelativeLayout mRelaSelectAddress;
    private TextView mTvDetailAddress;
    private String lat;
    private String lng;
    private final int REQUEST_CODE_LOCATION = 13214;
    /**
     * These go straight into the save map; unitid starts at "1" and only changes when the caller
     * passes one or the user picks a unit.
     */
    private String proid = "", vid = "", unitid = "1", ids = "";
    //记录规格id
    private StringBuffer space = new StringBuffer();

    /**
     * Binds the address row by hand, outside ButterKnife, and routes its clicks to onClick(View).
     */
    private void findViewById() {
        mRelaSelectAddress = (RelativeLayout) findViewById(R.id.mRelaSelectAddress);
        mTvDetailAddress = (TextView) findViewById(R.id.mTvDetailAddress);
        mRelaSelectAddress.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_inventory);
        ButterKnife.bind(this);
        mContext = this;
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        findViewById();
        // Legacy Display height, for example 1920 on a 1080x1920 screen, which later gives a
        // 960-pixel popup.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Restricts the quantity field to digits, so no decimal point or sign can be typed.
        change_inv_weight.setInputType(InputType.TYPE_CLASS_NUMBER);

        Intent intent = getIntent();
        // Maps "public" to 2 and "adapter" to 1; any other or missing value leaves where at 0,
        // which pre-fills nothing and blocks product selection.
        if ("public".equals(intent.getStringExtra("where"))) {
            where = 2;
        } else if ("adapter".equals(intent.getStringExtra("where"))) {
            where = 1;
            list_text.get(0).setText(intent.getStringExtra("prod"));
            list_text.get(1).setText(intent.getStringExtra("space"));
            list_text.get(2).setText(intent.getStringExtra("unit"));
            change_inv_weight.setText(intent.getStringExtra("weight"));
            // Places the cursor after the pre-filled quantity; this needs the "weight" extra to be
            // present.
            change_inv_weight.setSelection(intent.getStringExtra("weight").length());
            proid = intent.getStringExtra("proid");
            vid = intent.getStringExtra("vid");
            unitid = intent.getStringExtra("unitid");
            ids = intent.getStringExtra("ids");
            space.append(intent.getStringExtra("spaceid"));
            // Only the pre-filled mode builds the unit list here; in "public" mode it is built
            // after a product is chosen in onActivityResult.
            init_popupwindow();
        }
    }

    /**
     * 初始化单位popupwindow，同时请求该产品的规格
     */
    private void init_popupwindow() {
        // Inflated view is kept in views so popu() can wrap it later; a fresh inflate per product
        // means a fresh list.
        views = LayoutInflater.from(ModifyAddInventoryActivity.this).inflate(R.layout.item_price_unit, null);
        final ListView list_pu = (ListView) views.findViewById(R.id.item_price_unit_listview);
        // Fetches the units available for proid; errors are silently ignored, leaving the list
        // without an adapter.
        mProductService.requestProductSpecification(proid)
                .compose(ApiClient.<SpecificationEntity>defaultSchedulers())
                .subscribe(new Subscriber<SpecificationEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SpecificationEntity specificationEntity) {
                        // Only a result flagged successful replaces the stored entity and adapter;
                        // otherwise the previous data stays.
                        if (specificationEntity.isResult()) {//规格网络请求成功
                            SpecificationEntity = specificationEntity;
                            adapter_unit = new UnitAdapter2(ModifyAddInventoryActivity.this, specificationEntity.getData());
                            list_pu.setAdapter(adapter_unit);
                        }
                    }
                });
        // The clicked row position i indexes the stored entity's data, so the list must have been
        // filled from that same entity.
        list_pu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                list_text.get(2).setText(SpecificationEntity.getData().get(i).getName());
                unitid = SpecificationEntity.getData().get(i).getId();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 提交修改后的库存
     */
    private void modifySaveInventory() {
        // Keys use the server's dotted field names; lat and lng come from preferences read in
        // onStart, and location is the visible address text.
        Map<String, String> map = new HashMap<>();
        map.put("id", ids);
        map.put("product.id", proid);
        map.put("variety.id", vid);
        map.put("productSpecIds", space.toString());
        map.put("weight", change_inv_weight.getText().toString().trim());
        map.put("unit.id", unitid);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("location", mTvDetailAddress.getText().toString().trim());
        mProductService.modifySaveInventory(map).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "保存失败，请重试");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            // Finishes any child activity this screen started for result with
                            // request code 9128 before closing itself.
                            ModifyAddInventoryActivity.this.finishActivity(9128);
                            // Other screens listening on EventBus for this string reload their
                            // stock lists.
                            EventBus.getDefault().post("Refresh_Stock");
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            ModifyAddInventoryActivity.this.finish();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * 跳转到选择位置界面
     */
    private void openGaodeMap() {
        Intent intent1 = new Intent(ModifyAddInventoryActivity.this, GDMapActivity.class);
        // NO_HISTORY removes the map screen from the back stack once it is left, and the zero
        // transition below disables its animation.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent1);
        overridePendingTransition(0, 0);
    }

    /**
     * 初始化并显示popupwindow
     */
    private void popu() {
        // The popup is built once and reused; onActivityResult nulls it so the next show rebuilds
        // around the newly inflated list.
        if (popupWindow == null) {
            LinearLayout ll_popup = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.5));
            views.setLayoutParams(layoutParams);
            ll_popup.addView(views);
            //设置popup的背景色
            ll_popup.setBackgroundColor(Color.argb(100, 0, 0, 0));

            popupWindow = new PopupWindowNougat(
                    ll_popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // A background drawable is set so that outside-touch dismissal takes effect on older
            // Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //点击空白处可关闭popupWindow
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(list_text.get(2));
        } else {
            popupWindow.showAsDropDown(list_text.get(2));
        }
        // Shows a dimming overlay while the popup is open; the dismiss listener hides it again.
        change_inv_backgroud.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                change_inv_backgroud.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.change_inv_backspace, R.id.change_inv_norms_rel, R.id.change_inv_unit,
            R.id.change_tosave, R.id.change_inv_product})
    public void click(View view) {
        switch (view.getId()) {
            // Back button: closes any child with request code 9128 and then this screen.
            case R.id.change_inv_backspace:
                finishActivity(9128);
                finish();
                break;
            case R.id.change_inv_product://进入选择产品界面
                //判断一下是否可以选择产品
                if (where == 2) {//只有以"public"方式进入的才可以选择产品
                    Intent intent = new Intent(ModifyAddInventoryActivity.this, ProductSelectActivity.class);
                    intent.putExtra("add_where", MODIFY_INVENTORY_ID);
                    startActivityForResult(intent, MODIFY_INVENTORY_REQUEST_CODE);
                }
                break;
            case R.id.change_inv_unit:
                // Units depend on the chosen product, so the popup is refused until proid is
                // non-empty.
                if (TextUtils.isEmpty(proid)) {
                    Toasts.toasty_warning(this, "请先选择产品！");
                } else {
                    popu();
                }
                break;
            case R.id.change_inv_norms_rel:
                // Passes proid to the specification screen so it can list only that product's
                // specifications; the result returns under request code 6971.
                if (proid == null) {
                    Toasts.toasty_warning(this, "请选择产品！");
                } else {
                    Intent intent2 = new Intent(ModifyAddInventoryActivity.this, SpecificationSelectActivity.class);
                    intent2.putExtra("iswhere", 19);
                    intent2.putExtra("ids", proid);//用于判断该产品有哪些规格可供选择
                    startActivityForResult(intent2, 6971);
                }
                break;
            case R.id.change_tosave:
                // Checks run in order (product, quantity, address) and only the first missing
                // field is reported.
                if (TextUtils.isEmpty(proid)) {
                    Toasts.toasty_warning(mContext, "请选择产品");
                } else if (TextUtils.isEmpty(change_inv_weight.getText().toString().trim())) {
                    Toasts.toasty_warning(mContext, "请填写库存数量");
                } else if (TextUtils.isEmpty(mTvDetailAddress.getText().toString().trim())) {
                    Toasts.toasty_warning(mContext, "请选择地址");
                } else {
                    modifySaveInventory();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the child closes without setting a result, leaves
        // every field unchanged.
        if (data != null) {
            if (requestCode == MODIFY_INVENTORY_REQUEST_CODE) {//选择产品页面返回的数据
                proid = data.getStringExtra("chose_ids");
                vid = data.getStringExtra("class_id");
                // Shows the product name and class name joined by one space, for example "Apple"
                // and "Fuji" become "Apple Fuji".
                list_text.get(0).setText(data.getStringExtra("chose_name") + " " + data.getStringExtra("class_name"));
                // Drops the old popup so popu() builds a new one around the list reloaded for the
                // new product.
                popupWindow = null;
                init_popupwindow();
            } else if (requestCode == 6971) {//规格页面返回的数据
                list_text.get(1).setText(data.getStringExtra("strings"));
                // Overwrites all previous specification ids with the new selection instead of
                // appending.
                space.replace(0, space.length(), data.getStringExtra("normsids"));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when returning from the map screen, so the coordinates and address
        // are re-read on every start; missing coordinates default to "0" and a missing address to
        // empty, which blocks saving.
        SharedPreferences sharedPreferences = getSharedPreferences("gd_location", MODE_PRIVATE);
        lng = sharedPreferences.getString("longitude", "0");
        lat = sharedPreferences.getString("latitude", "0");
        String address = sharedPreferences.getString("location", "");
        mTvDetailAddress.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelaSelectAddress:
                // Without fine location permission, a notice dialog is shown first, and the actual
                // request starts only from its button.
                if (!EasyPermissions.hasPermissions(ModifyAddInventoryActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    final AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
                    normalDialog.setTitle("需要您允许定位权限，才能定位您的位置,用于获取您的位置信息，便于展示在地图上的位置");
                    normalDialog.setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(ModifyAddInventoryActivity.this, "需要您允许定位权限，才能定位您的位置", REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    });
                    // 显示
                    normalDialog.show();
                } else {
                    openGaodeMap();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                openGaodeMap();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                Toasts.toasty_warning(mContext, "您拒绝地理位置权限，无法使用此功能");
                break;
        }
    }
}
