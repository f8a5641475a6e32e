/*
 * Runs the screen where a user applies to become a farming expert. On creation it loads the user's
 * record by the stored user id, and the expert state decides what is shown: a status panel
 * (approved, under review, or rejected with a tap to reapply) or the application form. The form
 * keeps the chosen photo paths in list_path, which the grid adapter, the photo picker and the
 * upload all share. An address popup, built from a bundled JSON asset, fills addres,
 * addresProvinceLength and addressId through three chained list views. Submitting requires the
 * crops field, shows a progress dialog, posts photos and text fields as multipart parts, and
 * closes the screen on a successful result.
 */
package city.village.admin.cityvillage.ui_me;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.adapter.SecondLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.ThirdLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.SanjiAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BigInfoDataEntity;
import city.village.admin.cityvillage.bean.Locals_purchase;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/*申请成为农事专家*/

public class ApplySpecialistActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private String TAG = ApplySpecialistActivity.class.getSimpleName();

    /**
     * The order of these ids fixes the indices used below: index 2 is the only field checked
     * before submit, and applySpecialist sends index 0, then addressId, then index 2, then index
     * 1.
     */
    @BindViews({R.id.app_detialss, R.id.app_danweis, R.id.app_product})
    List<EditText> list_edit;
    /**
     * Index 1 is the anchor under which the address popup drops down.
     */
    @BindViews({R.id.apply_product_click, R.id.apply_address_click})
    List<RelativeLayout> list_rel;
    @BindView(R.id.apply_grid)
    MyGridView apply_grid;
    @BindView(R.id.apply_scroll)
    ScrollView apply_scroll;
    @BindView(R.id.apply_resll)
    RelativeLayout apply_resll;
    @BindView(R.id.apply_expert_state)
    RelativeLayout apply_expert_state;
    /**
     * Made visible when the address popup opens and hidden again by the popup's dismiss listener.
     */
    @BindView(R.id.supply_backgroud)
    ImageView supply_backgroud;//阴影
    @BindView(R.id.apply_expert_zhuangtai_text)
    TextView apply_expert_zhuangtai_text;
    @BindView(R.id.apply_succese_headles)
    RoundImageView apply_succese_headles;
    @BindView(R.id.app_addrss)
    TextView list_text;//地区显示地址
    /**
     * The status panel, shown for expert states 100, 0 and 200 and hidden whenever the form is
     * shown.
     */
    @BindView(R.id.apply_success)
    RelativeLayout apply_success;

    /**
     * Null until the form is shown; rebuilt over the same list_path after a photo is removed.
     */
    private ConsultImageAdapter adapter;
    private PopupWindowNougat popupWindow;
    private PopupWindowNougat popupWindow_addres;
    private View views;
    /**
     * Inflated in initAddress and placed inside the address popup the first time that popup is
     * shown.
     */
    private View view_local;
    private ListView lv_province;
    private ListView lv_city;
    private ListView lv_town;
    private SanjiAdapter adapter1;
    private SecondLevelCategoryAdapter adapter2;
    private ThirdLevelCategoryAdapter adapter3;
    /**
     * Read from the display when the form is shown, before initAddress, so the address popup can
     * be sized on its first opening.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Holds the raw text of the address asset, with line breaks dropped, until Gson parses it.
     */
    private StringBuffer sb;
    private Locals_purchase locals_purchase;
    /**
     * The province, city and town lists feed the three address list views; the city and town lists
     * are rebuilt on each province or city tap.
     */
    private ArrayList<Locals_purchase.MylistBean> list_province;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list_city;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX.ChildrenBean> list_town;
    private StringBuffer addres;
    /** Length of the province part of addres; a city tap replaces what follows it. */
    private int addresProvinceLength;
    /**
     * Id of the last tapped town; it stays null until a town is chosen and is sent with the
     * application.
     */
    private String addressId;
    private Context mContext;
    private UserApi mUserInfoService;
    private ProgressDialog progressDialog;

    /**
     * Matched in onPermissionsGranted and onPermissionsDenied so that only the photo permission
     * request opens the picker or shows the warning.
     */
    private int OPEN_SD_REQUEST_CODE = 3412;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_apply_expret);
        ButterKnife.bind(this);
        mContext = this;
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        checkSpecialistState();
    }

    /**
     * Without a stored user id the method returns early, so no request is made and no panel
     * visibility is changed.
     */
    private void checkSpecialistState() {
        String userId = SPUtils.getString(mContext.getApplicationContext(), "USER_ID");
        if (TextUtils.isEmpty(userId)) return;
        mUserInfoService.getBigUserInfo(userId).compose(ApiClient.<BigInfoDataEntity>defaultSchedulers()).subscribe(new Subscriber<BigInfoDataEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                Toasts.toasty_err(mContext.getApplicationContext(), "网络异常，请稍后重试。");
            }

            @Override
            public void onNext(BigInfoDataEntity bigInfoDataEntity) {
                // Only the first data element's user is read, and its expert state is compared as
                // a string: "100", "0" and "200" show the status panel, and any other value opens
                // the form directly.
                if (bigInfoDataEntity.isResult()) {
                    cleanFuminImageCache();
                    if (bigInfoDataEntity.getData().get(0).getUser().getExpertState().equals("100")) {  //success
                        apply_succese_headles.setVisibility(View.VISIBLE);
                        // The translucent status bar flag is added in each status-panel branch,
                        // but not when the form is shown.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        apply_success.setVisibility(View.VISIBLE);
                        apply_expert_zhuangtai_text.setText("恭喜您成为专家了！");
                    } else if (bigInfoDataEntity.getData().get(0).getUser().getExpertState().equals("0")) //审核中
                    {
                        apply_succese_headles.setVisibility(View.GONE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        apply_success.setVisibility(View.VISIBLE);
                        apply_expert_zhuangtai_text.setText("在线助理正在正在为您审核\n              请耐心等待...");

                    } else if (bigInfoDataEntity.getData().get(0).getUser().getExpertState().equals("200"))  //未通过
                    {
                        apply_succese_headles.setVisibility(View.GONE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        apply_success.setVisibility(View.VISIBLE);
                        apply_expert_zhuangtai_text.setText("您的申请没有通过，点击重新申请");
                        // Tapping the rejection text runs the same steps as the final else branch:
                        // it hides the panel, shows the form, sets up the photo grid, records the
                        // screen size and loads the address data.
                        apply_expert_zhuangtai_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                apply_resll.setVisibility(View.VISIBLE);
                                apply_success.setVisibility(View.GONE);
                                apply_scroll.setVisibility(View.VISIBLE);
                                initGridview();
                                screenWidth = ApplySpecialistActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                                screenHeight = ApplySpecialistActivity.this.getWindowManager().getDefaultDisplay().getHeight();
                                //获取地址信息
                                initAddress();
                            }
                        });

                    } else {
                        apply_resll.setVisibility(View.VISIBLE);
                        apply_success.setVisibility(View.GONE);
                        apply_scroll.setVisibility(View.VISIBLE);
                        initGridview();
                        screenWidth = ApplySpecialistActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                        screenHeight = ApplySpecialistActivity.this.getWindowManager().getDefaultDisplay().getHeight();
                        //获取地址信息
                        initAddress();

                    }
                    //头像
                    Picasso.with(ApplySpecialistActivity.this).load(ApiClient.getBaseUrl() + bigInfoDataEntity.getData().get(0).getUser().getPhoto()).transform(MyTrans.transformation).into(apply_succese_headles);
                } else {
                    // When the result flag is false, the server's own message is shown and the
                    // screen keeps its current views.
                    Toasts.toasty_err(mContext.getApplicationContext(), bigInfoDataEntity.getMessage());
                }
            }
        });
    }

    /**
     * Paths of the selected photos. The same list instance is given to the grid adapter and to the
     * picker, is replaced by the picker result and is pruned by taps on a photo cell.
     */
    private ArrayList<String> list_path = new ArrayList<>();

    /*上传图片*/
    private void initGridview() {
        // Each cell is a fifth of the screen width; the 9 matches the picker's limit of nine
        // photos.
        adapter = new ConsultImageAdapter(list_path, this, (getWindowManager().getDefaultDisplay().getWidth()) / 5, 9);
        apply_grid.setAdapter(adapter);
        apply_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The code treats position list_path.size() as the cell after the last photo. For
                // example, with two photos, positions 0 and 1 are photos and position 2 opens the
                // picker.
                if (position == list_path.size()) {
                    if (EasyPermissions.hasPermissions(ApplySpecialistActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPickerSelect();
                    } else {
                        // Without both permissions, an explanation dialog comes first; its button
                        // starts the request, whose result comes back through
                        // onRequestPermissionsResult.
                        new AlertDialog.Builder(mContext).setTitle("添加农作物照片场景，需要请求您的相机权限和您的SD卡存储(外部存储)的权限，请允许")
                                .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EasyPermissions.requestPermissions(ApplySpecialistActivity.this, "添加农作物照片场景，需要请求您的相机权限和您的SD卡存储(外部存储)的权限，请允许", OPEN_SD_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                    }
                                }).show();
                    }
                } else {
                    // Any other position removes that photo; tapping position 1 of three drops the
                    // second path.
                    list_path.remove(position);
                    // 刷新适配器
                    adapter = new ConsultImageAdapter(list_path, ApplySpecialistActivity.this, (getWindowManager().getDefaultDisplay().getWidth()) / 5, 9);
                    apply_grid.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    @OnClick({R.id.apply_expert_backspace, R.id.apply_resll, R.id.apply_product_click, R.id.apply_address_click})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.apply_expert_backspace:
                finish();
                break;
            case R.id.apply_product_click:

                break;
            case R.id.apply_address_click:
                // Province and city taps write their names into addres, which is emptied once per
                // opening. addres is created only in initAddress, which runs only when the form is
                // shown.
                addres.delete(0, addres.length());
                addresProvinceLength = 0;
                addrSelectWindow();
                break;
            case R.id.apply_resll:
                // Only the crops field at index 2 is required; the check uses the untrimmed text,
                // while the value sent is trimmed.
                if ("".equals(list_edit.get(2).getText().toString())) {
                    Toasts.toasty_err(ApplySpecialistActivity.this, "擅长作物不能为空");
                } else {
                    //上传图片
                    progressDialog = ProgressDialog.show(ApplySpecialistActivity.this, "请稍后", "正在上传，请稍后...", false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    // The dialog can be closed with the back key but not by touching outside it.
                    progressDialog.setCancelable(true);
                    applySpecialist();
                }
                break;

        }
    }

    /**
     * Opens multi-select with a camera option and a limit of nine, pre-marking the current paths;
     * the result comes back under request code 9919 in onActivityResult.
     */
    private void openPickerSelect() {
        PickerSelectIntent pickerIntent = new PickerSelectIntent(ApplySpecialistActivity.this);
        pickerIntent.setSelectModel(SelectModel.MULTI);
        pickerIntent.setShowCarema(true); // 是否显示拍照
        pickerIntent.setMaxTotal(9); // 最多选择照片数量
        pickerIntent.setSelectedPaths(list_path); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(pickerIntent, 9919); // 打开相册
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            openPickerSelect();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "拒绝此权限会影响您的功能使用，您可以在应用程序管理中允许外部存储权限");
        }
    }

    @OnClick(R.id.apply_success_backspace)
    public void click_apply_success_backspace() {
        //返回
        finish();
    }

    /**
     * popwindow地址
     */
    private void addrSelectWindow() {
        // The first call builds the popup around view_local at 40 percent of the screen height (a
        // 1920 px screen gives 768 px) on a translucent dark background covering the full screen
        // size. Later calls reuse the same window, so view_local must already exist from
        // initAddress.
        if (popupWindow_addres == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.4));
            view_local.setLayoutParams(ll);
            linearLayout.addView(view_local);
            linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));//整个popupwindow的背景透明度和背景颜色
            popupWindow_addres = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
            // 设置PopupWindow
            popupWindow_addres.setFocusable(true);
            // The background drawable, together with outside touchability, lets a tap outside the
            // popup close it.
            popupWindow_addres.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_addres.setOutsideTouchable(true);
            popupWindow_addres.showAsDropDown(list_rel.get(1));
        } else {
            popupWindow_addres.showAsDropDown(list_rel.get(1));

        }
        supply_backgroud.setVisibility(View.VISIBLE);
        // The dismiss listener is set again on every opening and hides the shadow view when the
        // popup closes by any route.
        popupWindow_addres.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                supply_backgroud.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the address popup shows, the first key event closes it and is not passed on to the
        // activity.
        if (popupWindow_addres != null && popupWindow_addres.isShowing()) {
            popupWindow_addres.dismiss();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * popwindow地址
     */
    public void initAddress() {
        view_local = LayoutInflater.from(this).inflate(R.layout.item_local_sel, null);
        lv_province = (ListView) view_local.findViewById(R.id.province);
        lv_city = (ListView) view_local.findViewById(R.id.city);
        lv_town = (ListView) view_local.findViewById(R.id.town);
        //读取数据
        try {
            // The asset is read line by line and the lines are joined without separators; a read
            // failure is only printed, and parsing goes on with whatever sb holds.
            InputStreamReader is = new InputStreamReader(getAssets().open("countyjson.txt"));
            BufferedReader br = new BufferedReader(is);
            String line = null;
            sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // addres is created here, so the address click handler depends on this method having run.
        addres = new StringBuffer();
        locals_purchase = gson.fromJson(sb.toString(), Locals_purchase.class);
        List<Locals_purchase.MylistBean> mylist = locals_purchase.getMylist();
        list_province = new ArrayList<>();

        for (int i = 0; i < mylist.size(); i++) {
            list_province.add(mylist.get(i));
        }
        adapter1 = new SanjiAdapter(list_province, this, 1);
        lv_province.setAdapter(adapter1);
        lv_province.setSelected(true);
        // Province index 14 and its city index 1 are preselected and highlighted, and the town
        // list is filled for that city; the asset must hold at least fifteen provinces, and that
        // province at least two cities.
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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A province tap shows the city list, hides the town list, and restarts addres
                // with the province name plus a space, recording its length. For example, a
                // three-character name gives a prefix length of 4.
                lv_city.setVisibility(View.VISIBLE);
                lv_town.setVisibility(View.GONE);
                adapter1.setPressPostion(position);
                adapter1.notifyDataSetChanged();
                addres.setLength(0);
                addres.append(list_province.get(position).getName() + " ");
                addresProvinceLength = addres.length();

                list_city = new ArrayList<>();
                for (int i = 0; i < list_province.get(position).getChildren().size(); i++) {
                    list_city.add(list_province.get(position).getChildren().get(i));
                }
                // The new city adapter gets no press position, so no city is highlighted after a
                // province change.
                adapter2 = new SecondLevelCategoryAdapter(list_city, ApplySpecialistActivity.this, 2);
                lv_city.setAdapter(adapter2);
            }

        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                lv_town.setVisibility(View.VISIBLE);
                adapter2.setPressPostion(position);
                adapter2.notifyDataSetChanged();
                // A city tap cuts addres back to the province prefix before appending, so repeated
                // city taps replace each other. For example, with a prefix length of 4, "AAA BB "
                // becomes "AAA CC ". If no province was tapped since opening, the prefix length is
                // 0 and only the city name stays.
                addres.setLength(addresProvinceLength);
                addres.append(list_city.get(position).getName() + " ");

                list_town = new ArrayList<>();
                for (int i = 0; i < list_city.get(position).getChildren().size(); i++) {
                    list_town.add(list_city.get(position).getChildren().get(i));
                }
                adapter3 = new ThirdLevelCategoryAdapter(list_town, ApplySpecialistActivity.this, 3);
                lv_town.setAdapter(adapter3);
            }

        });

        lv_town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // A town tap shows the built province and city text followed by the town name,
                // keeps the town's id for submission, and closes the popup, whose listener hides
                // the shadow.
                list_text.setText(addres + list_town.get(position).getName() + "");
                addressId = list_town.get(position).getId();
                popupWindow_addres.dismiss();
            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. The list is cleared and refilled
        // with the picker's full selection, which already includes the paths passed in as
        // preselected.
        if (requestCode == 9919 && data != null) {
            list_path.clear();
            // 所选中的图片结果集，存放着所有所中图片的文件路径.
            List<String> newTarget = new ArrayList<>();
            newTarget.addAll(data.getStringArrayListExtra("select_result"));
            list_path.addAll(newTarget);
            // Notifying the existing adapter is enough because it holds this same list_path
            // instance.
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Each selected path becomes one multipart part under the name "multipartFiles", using the
     * file's own name; with no photos, an empty part list is sent.
     */
    private void applySpecialist() { //申请专家
        List<MultipartBody.Part> partList = new ArrayList<>();
        File[] files = new File[list_path.size()];
        for (int i = 0; i < list_path.size(); i++) {
            files[i] = new File(list_path.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFiles", files[i].getName(), ApiClient.canvertMultipartArguments(files[i]));
            partList.add(part);
        }
        ApiClient.canvertStrArguments(list_edit.get(0).getText().toString().trim());
        ApiClient.canvertStrArguments(list_edit.get(0).getText().toString().trim());


        // The text fields are trimmed and sent in this order: list_edit index 0, addressId, index
        // 2, then index 1.
        mUserInfoService.applySpecialist(partList, ApiClient.canvertStrArguments(list_edit.get(0).getText().toString().trim() + ""), ApiClient.canvertStrArguments(addressId),
                        ApiClient.canvertStrArguments(list_edit.get(2).getText().toString().trim()), ApiClient.canvertStrArguments(list_edit.get(1).getText().toString().trim()))
                .compose(ApiClient.<BaseEntity>defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Closing the dialog here and in onNext means it is closed whichever way the
                // request ends.
                progressDialog.dismiss();
                Toasts.toasty_err(mContext, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                progressDialog.dismiss();
                // Only a true result shows the success message and closes the screen; a false
                // result leaves the form open with the dialog closed and no message.
                if (baseEntity.isResult()) {
                    Toasts.toasty_success(mContext, "申请成功,等待审核");
                    finish();
                }
            }
        });
    }
}
