/*
 * Screen for adding a delivery address or editing an existing one, chosen by the "revamp" extra.
 * initaddress reads a JSON asset into a three-level province, city and county list inside a popup.
 * Each tap on a level rebuilds the list and adapter of the next level, and a county tap writes the
 * combined area name to the screen and keeps the county id in addressids. Saving checks the inputs
 * in add mode, then sends id, county id, contact, phone and detail address through updateAddress.
 * On success, back, or the back key, result code 1237 is set before finishing.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.SecondLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.ThirdLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.SanjiAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.Locals_purchase;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AddAddressActivity extends BaseActivity {

    /**
     * Index 0 is the contact name, 1 the phone, 2 the detail address; click and onCreate rely on
     * this order.
     */
    @BindViews({R.id.addnewadd_name_edit, R.id.addnewadd_phone_edit, R.id.addnewadd_detailadd_edit})
    List<EditText> list_edit;
    @BindView(R.id.addnewadd_address_text)
    TextView addnewadd_address_text;
    @BindView(R.id.addnewadd_choseadd)
    RelativeLayout addnewadd_choseadd;
    private Context mContent;
    private UserApi mUserInfoService;
    private ProgressDialog progressDialog;
    /**
     * Together with mFinalCity this holds the province name that is joined with the picked county
     * name for the area text; a province tap overwrites it.
     */
    String mFinalAddress = "山东省";//初始化
    /**
     * Sent as area3.id on save; it changes only when a county is picked, so an edit that skips the
     * picker sends this starting value.
     */
    String addressids = "370202";
    String mFinalCity = "青岛市";

    private PopupWindow popupWindow;
    private View view_local;
    private ListView lv_province, lv_city, lv_town;
    private SanjiAdapter adapter1;
    private SecondLevelCategoryAdapter adapter2;
    private ThirdLevelCategoryAdapter adapter3;
    /**
     * The three lists hold the entries shown at each level; the city and county lists are replaced
     * on each tap of the level above.
     */
    private ArrayList<Locals_purchase.MylistBean> list_province;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list_city;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX.ChildrenBean> list_town;
    /**
     * Read once in initaddress and used to size the popup to full width and half height.
     */
    private int screenWidth, screenHeight;
    private StringBuffer sb;
    private Locals_purchase locals_purchase;

    private int mHandlerState;   // ADD_NEW_ADDRESS 为新增地址，MODIFY_OLD_ADDRESS 为修改已有地址

    public static final int MODIFY_OLD_ADDRESS = 5;
    public static final int ADD_NEW_ADDRESS = 6;
    private String ids;

    /**
     * Must run after setContentView, since it inflates the picker and reads the window size, and
     * it must run before any tap on the area row, which shows view_local.
     */
    private void initaddress() {
        view_local = LayoutInflater.from(this).inflate(R.layout.item_local_sel, null);
        lv_province = view_local.findViewById(R.id.province);
        lv_city = view_local.findViewById(R.id.city);
        lv_town = view_local.findViewById(R.id.town);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Lines are joined without separators, which JSON tolerates since whitespace between
        // tokens carries no meaning.
        try {//开流
            InputStreamReader isr = new InputStreamReader(getAssets().open("countyjson.txt"));
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            sb = new StringBuffer();
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        locals_purchase = gson.fromJson(sb.toString(), Locals_purchase.class);
        // Provinces are copied into a new list so the adapter does not hold the parsed model's own
        // list.
        List<Locals_purchase.MylistBean> mylist = locals_purchase.getMylist();
        list_province = new ArrayList<>();
        for (int i = 0; i < mylist.size(); i++) {
            list_province.add(mylist.get(i));
        }
        adapter1 = new SanjiAdapter(list_province, this, 1);
        lv_province.setAdapter(adapter1);
        lv_province.setSelected(true);  //默认选择项
        // The lists open already drilled down to province index 14 and its city index 1, so the
        // asset needs at least 15 provinces and that province at least 2 cities, or the get calls
        // below throw.
        lv_province.setSelection(14); // 定位到山东省
        //市
        list_city = new ArrayList<>();
        for (int i = 0; i < list_province.get(14).getChildren().size(); i++) {
            list_city.add(list_province.get(14).getChildren().get(i));
        }
        adapter2 = new SecondLevelCategoryAdapter(list_city, this, 2);
        lv_city.setAdapter(adapter2);
        lv_city.setSelected(true);  //默认选择项
        lv_city.setSelection(1); // 定位到青岛市
        adapter2.setPressPostion(1);   ///设定默认  1
        adapter2.notifyDataSetChanged();


        adapter1.setPressPostion(14);   //设定默认
        adapter1.notifyDataSetChanged();


        //县
        list_town = new ArrayList<>();
        for (int i = 1; i < list_city.get(1).getChildren().size(); i++) {
            list_town.add(list_city.get(1).getChildren().get(i));
        }
        adapter3 = new ThirdLevelCategoryAdapter(list_town, this, 3);
        lv_town.setAdapter(adapter3);
        // A province tap stores its name, hides the county list until a city is picked, and gives
        // lv_city a new adapter; adapter2 and list_city are reassigned so the city listener reads
        // the new level.
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_city.setVisibility(View.VISIBLE);
                lv_town.setVisibility(View.GONE);
                adapter1.setPressPostion(position);
                adapter1.notifyDataSetChanged();
                mFinalAddress = list_province.get(position).getName();
                list_city = new ArrayList<>();
                for (int i = 0; i < list_province.get(position).getChildren().size(); i++) {
                    list_city.add(list_province.get(position).getChildren().get(i));
                }
                adapter2 = new SecondLevelCategoryAdapter(list_city, AddAddressActivity.this, 2);
                lv_city.setAdapter(adapter2);
            }
        });


        // A city tap stores its name, shows the county list, and swaps in a new list_town and
        // adapter3 for the chosen city.
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_town.setVisibility(View.VISIBLE);
                adapter2.setPressPostion(position);
                adapter2.notifyDataSetChanged();
                mFinalCity = list_city.get(position).getName();
                list_town = new ArrayList<>();
                for (int i = 1; i < list_city.get(position).getChildren().size(); i++) {
                    list_town.add(list_city.get(position).getChildren().get(i));
                }
                adapter3 = new ThirdLevelCategoryAdapter(list_town, AddAddressActivity.this, 3);
                lv_town.setAdapter(adapter3);
            }
        });

        lv_town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, province "山东省", city "青岛市" and a county name give the text as those
                // three names joined with no separator.
                addnewadd_address_text.setText(mFinalAddress + mFinalCity + list_town.get(position).getName());
                addnewadd_address_text.setTextColor(getResources().getColor(R.color.myblack));
                // 区域id（县）
                addressids = list_town.get(position).getId();
                // Dismissing runs the listener set in click, which restores the screen's alpha.
                popupWindow.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnew_address_main);
        mContent = this;
        ButterKnife.bind(this);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initaddress();
        Intent intent = getIntent();
        // Any value other than MODIFY_OLD_ADDRESS, including a missing extra, is treated as adding
        // a new address.
        mHandlerState = intent.getIntExtra("revamp", ADD_NEW_ADDRESS);    // 默认 ADD_NEW_ADDRESS
        if (mHandlerState == MODIFY_OLD_ADDRESS) {
            // The extras are read under the keys "name", "pone", "addres", "area" and "ids", so
            // callers must use these exact keys.
            list_edit.get(0).setText(intent.getStringExtra("name"));
            list_edit.get(1).setText(intent.getStringExtra("pone"));
            list_edit.get(2).setText(intent.getStringExtra("addres"));
            addnewadd_address_text.setText(intent.getStringExtra("area"));  // 地址
            ids = intent.getStringExtra("ids");   // 地址id
        }
        // Set after any prefill so the phone field opens the phone keypad in both modes.
        list_edit.get(1).setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @OnClick({R.id.addnewadd_backspace,R.id.addnewadd_save, R.id.addnewadd_choseadd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.addnewadd_backspace:
                setResult(1237);
                finish();
                break;
            case R.id.addnewadd_choseadd:
                // The background is dimmed before showing, and the dismiss listener set below puts
                // it back to full opacity.
                setBackAlpha(mContent, 0.5f);
                if (isSoftInputShow(this)) {
                    closeKeybord();
                }
                // The popup is built once and reused, so later opens keep the levels and
                // highlights from the last pick.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(view_local, screenWidth, screenHeight / 2);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);//相对于最外层布局
                } else {
                    popupWindow.showAtLocation(getCurrentFocus().getRootView(), Gravity.BOTTOM, 0, 0);//相对于最外层布局
                }
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //popwindow消失的时候恢复成原来的透明度
                        BaseActivity.setBackAlpha(mContent, 1f);
                    }
                });
                break;
            case R.id.addnewadd_save:
                // The dialog is shown before validation, so each failing check must dismiss it
                // before leaving the switch.
                progressDialog = ProgressDialog.show(this, "请稍后", "正在上传，请稍后...", false);
                progressDialog.setCancelable(true);
                if (mHandlerState == ADD_NEW_ADDRESS) {    // 添加新的地址
                    if (list_edit.get(0).getText().toString().equals("")) {
                        Toasts.toasty_success(this, "姓名不能为空");
                        progressDialog.dismiss();
                        break;
                    }
                    if (list_edit.get(1).getText().toString().equals("")) {
                        Toasts.toasty_success(this, "电话号码不能为空");
                        progressDialog.dismiss();
                        break;
                    }
                    // The phone must be exactly 11 characters; an empty field is caught by the
                    // check above it first.
                    if (list_edit.get(1).getText().toString().length()!=11){
                        Toasts.toasty_success(this, "电话号码不正确");
                        progressDialog.dismiss();
                        break;
                    }
                    // addressids starts non-empty and is replaced only by a county pick, so this
                    // branch runs only when a picked county's id is empty.
                    if ("".equals(addressids)) {
                        Toasts.toasty_success(this, "所在地区不能为空");
                        progressDialog.dismiss();
                        break;
                    } else if (list_edit.get(2).getText().toString().equals("")) {
                        Toasts.toasty_success(this, "详细地址不能为空");
                        progressDialog.dismiss();
                        break;
                    }
                    updateAddress("", addressids, list_edit.get(0).getText().toString(), list_edit.get(1).getText().toString(), list_edit.get(2).getText().toString());

                } else {// 修改已有地址
                    // In edit mode no field is checked and the id taken from the "ids" extra is
                    // sent with the current inputs.
                    updateAddress(ids, addressids, list_edit.get(0).getText().toString(), list_edit.get(1).getText().toString(), list_edit.get(2).getText().toString());
                }
                break;
        }
    }

    /**
     * 添加或修改地址（id为空表示添加收货地址）
     *
     * @param id    地址id
     * @param area3 区县id
     * @param name  联系人
     * @param pone  电话
     * @param addr  详细地址
     */
    private void updateAddress(String id, String area3, String name, String pone, String addr) {
        // All five keys are always sent, including "id" as an empty string in add mode.
        Map<String, String> map = new HashMap<>(16);

        map.put("id", id);
        map.put("area3.id", area3);
        map.put("linkman", name);
        map.put("phone", pone);
        map.put("address", addr);
        mUserInfoService.updateAddress(map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed and the screen stays open so the user can try
                        // saving again.
                        progressDialog.dismiss();
                        Toasts.toasty_success(mContent, "上传失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // The activity is finished only when entity.isResult() is true.
                        if (entity.isResult()) {
                            Toasts.toasty_success(mContent, entity.getMessage());
                            setResult(1237);
                            progressDialog.dismiss();
                            finish();
                        } else {
                            progressDialog.dismiss();
                            Toasts.toasty_success(mContent, entity.getMessage());
                        }
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the result is set and the activity finishes before the event also goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1237);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
