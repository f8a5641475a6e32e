/*
 * Lets a user submit a price offer on a purchase request, or edit an offer they already made, with
 * a price, a description, a quantity and up to nine photos. onCreate reads the "tochange" extra
 * into where: when it is 2, loadOfferListData pulls the existing offer, fills the fields and puts
 * its server images at the front of the photo grid. The grid and the picker result keep several
 * parallel lists in step: displayed items, server URLs with their attachment ids, local files to
 * upload, and removed attachment ids. click_image checks the inputs and calls upp_datas, which
 * posts a multipart request and closes the screen on success.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.OfferEntity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class OfferActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.isprice_numss)
    TextView isprice_text5;
    @BindView(R.id.isprice_text2)
    TextView isprice_text2;
    @BindView(R.id.isprice_gridview)
    MyGridView isprice_gridview;
    InputStream isp;
    private InputStream[] mystreams = new InputStream[9];
    /**
     * Maximum description length; the counter label shows num minus the current length.
     */
    private int num = 200;
    private TradeApi mProductService;
    @BindViews({R.id.isprice_ed_price, R.id.isprice_ed_discribe, R.id.isprice_ed_wight})
    List<EditText> list_edit;
    private ProgressDialog progressDialog;
    private ConsultImageAdapter adapter;
    private String purchids;
    private String purchids1;
    private final int OPEN_SD_REQUEST_CODE = 334;
    /**
     * Every image shown in the grid: server URLs first (same order as list_http), then local
     * paths.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * Full URLs of images already stored on the server; index i matches del_ids index i.
     */
    private ArrayList<String> list_http = new ArrayList<>();
    /**
     * Local paths picked in this session that still need uploading; used only by the edit path of
     * upp_datas.
     */
    private ArrayList<String> upp_list = new ArrayList<>();
    private ArrayList<String> del_ids = new ArrayList<>();
    /**
     * Attachment ids of server images the user removed, sent so the server can delete them.
     */
    private List<String> del_list = new ArrayList<>();
    /**
     * Overwritten in onCreate; upp_datas treats 1 as a new offer and any other value as an edit.
     */
    private int where = 1;

    @OnClick({R.id.isprice_backspace, R.id.isprice_nowgreb})
    public void click_image(View view) {
        switch (view.getId()) {
            case R.id.isprice_backspace:
                finish();
                break;
            case R.id.isprice_nowgreb:
                // Covers the NumberFormatException from parseDouble, since the phone-style keypad
                // allows characters such as "+" or "-" that are not valid numbers; any such input
                // ends in the error toast.
                try {
                    if (list_edit.get(0).getText().toString().equals("")) {
                        Toasts.toasty_warning(this, "价格不能为空");
                    } else if (Double.parseDouble(list_edit.get(0).getText().toString()) > 999999) {
                        Toasts.toasty_warning(this, "请输入正确 价格");
                    } else if (list_edit.get(2).getText().toString().equals("")) {
                        Toasts.toasty_warning(this, "数量不能为空");
                    } else if (Double.parseDouble(list_edit.get(2).getText().toString()) > 999999) {
                        Toasts.toasty_warning(this, "请输入正确 数量");
                    } else {
                        progressDialog = ProgressDialog.show(this, "请稍后", "正在上传，请稍后...", false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        // The dialog can be dismissed with Back while the upload keeps running;
                        // both upload callbacks dismiss it again.
                        progressDialog.setCancelable(true);
                        // list_path is passed but upp_datas reads it only when where == 1; edits
                        // upload upp_list instead.
                        upp_datas(list_path, purchids, list_edit.get(0).getText().toString(), list_edit.get(1).getText().toString(), list_edit.get(2).getText().toString());
                    }
                } catch (Exception e) {
                    Toasts.toasty_err(this, "请正确填写 价格");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9911 is the request code set in openPickerSelect.
        if (requestCode == 9911 && data != null) {
            list_path.clear();
            upp_list.clear();
            list_path.addAll(data.getStringArrayListExtra("select_result"));
            upp_list.addAll(data.getStringArrayListExtra("select_result"));
            // The picker result replaces the grid contents; removing list_http entries leaves only
            // local files in upp_list, so images already on the server are not sent again.
            upp_list.removeAll(list_http);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_price_main);
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Binding must happen before init_Edit and init_grid, which both use the bound views.
        ButterKnife.bind(this);
        init_Edit();
        init_grid();
        where = getIntent().getIntExtra("tochange", 0);
        if (where == 2) {
            purchids = getIntent().getStringExtra("purclistid");
            purchids1 = getIntent().getStringExtra("purclistid1");
            // purchids stays the purchase id sent as agriPurchase.id, while purchids1 identifies
            // the existing offer to load and later to update.
            loadOfferListData();
        } else {
            purchids = getIntent().getStringExtra("purclistid");
            isprice_text2.setText("元/" + getIntent().getStringExtra("unit"));
        }

    }

    private void init_Edit() {
        list_edit.get(0).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(2).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edit.get(1).addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked example: a 201st character shows -1/200 for a moment; after the trim
                // below, setText re-runs this watcher with length 200 and shows 0/200.
                int number = num - s.length();
                isprice_text5.setText(number + "/200");
                selectionStart = list_edit.get(1).getSelectionStart();
                selectionEnd = list_edit.get(1).getSelectionEnd();
                // On overflow, the character just before the cursor, the one just typed, is
                // deleted, and the cursor is restored; the second pass through the watcher is
                // under the limit, so it does not loop.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    list_edit.get(1).setText(s);
                    list_edit.get(1).setSelection(tempSelection);

                }
            }
        });
    }

    private void init_grid() {
        // Each cell is a fifth of the screen width, and the adapter is given a cap of 9, matching
        // the picker limit.
        adapter = new ConsultImageAdapter(list_path, this, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
        isprice_gridview.setAdapter(adapter);
        isprice_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A click one past the last image is treated as the add action: it opens the
                // picker, or first explains and requests storage and camera permission.
                if (position == list_path.size()) {
                    if (EasyPermissions.hasPermissions(OfferActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPickerSelect();
                    } else {
                        new AlertDialog.Builder(OfferActivity.this).setTitle("添加商品图片时，需要访问您的图库和相机权限和读取外部存储权限,用于上传场所照片").setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EasyPermissions.requestPermissions(OfferActivity.this, "添加商品图片时，需要访问您的图库和相机权限和读取外部存储权限",
                                        OPEN_SD_REQUEST_CODE,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA);
                            }
                        }).show();
                    }
                } else {
                    // Positions below list_http.size() are server images, because
                    // loadOfferListData put them at the front of list_path in the same order; the
                    // same index therefore removes the matching entry in all three lists, and the
                    // attachment id is queued for deletion.
                    if (list_http.size() > position) {
                        del_list.add(del_ids.get(position));
                        list_http.remove(position);
                        del_ids.remove(position);
                        list_path.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        list_path.remove(position);
                        // Local images come after the server ones, so the index into upp_list is
                        // shifted: with 2 server and 3 local images, clicking position 3 removes
                        // upp_list index 1.
                        upp_list.remove(position - list_http.size());
                        adapter = new ConsultImageAdapter(list_path, OfferActivity.this, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
                        isprice_gridview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            Toasts.toasty_warning(this, "拒绝该权限会影响您的功能使用，可以到应用程序管理中允许外部存储权限");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs once EasyPermissions reports a grant for the request made in the grid's add action,
        // so the picker opens without a second tap.
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            openPickerSelect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void openPickerSelect() {
        PickerSelectIntent using = new PickerSelectIntent(this);
        using.setSelectModel(SelectModel.MULTI);
        using.setShowCarema(true);
        using.setMaxTotal(9);
        using.setSelectedPaths(list_path);
        startActivityForResult(using, 9911);
    }

    /**
     * Fills the edit form; its image entries must be added before any local picks so the server
     * images keep the leading positions that the grid click handler depends on.
     */
    private void loadOfferListData() {
        mProductService.offerListData(purchids1)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<OfferEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(OfferActivity.this, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(OfferEntity o) {
                        if (o.isResult()) {
                            List<OfferEntity.DataBean.MbAttachmentListBean> mbAttachmentList = o.getData().getMbAttachmentList();
                            for (int i = 0; i < mbAttachmentList.size(); i++) {
                                // Server image paths are relative, so the API base URL is prefixed
                                // to make a displayable URL; the id stored at the same index is
                                // what a later deletion sends back.
                                list_http.add(ApiClient.getBaseUrl() + mbAttachmentList.get(i).getImageUrl());
                                del_ids.add(mbAttachmentList.get(i).getId());
                            }
                            list_path.addAll(list_http);
                            adapter.notifyDataSetChanged();
                            isprice_text2.setText("元/" + o.getData().getUnit());
                            String priceText = o.getData().getPrice() + "";
                            list_edit.get(0).setText(o.getData().getPrice() + "");
                            list_edit.get(2).setText(o.getData().getSupplies() + "");
                            // Setting the description runs the length watcher, so the counter
                            // updates for loaded text too.
                            list_edit.get(1).setText(o.getData().getContent() + "");
                        }
                    }
                });
    }

    private void upp_datas(ArrayList<String> l,
                           String purchaseId,
                           String price,
                           String content,
                           String supplies

    ) {
        // The saved "address" preference is sent as the offer's location.
        String address = SPUtils.getString(this, "address");

        Map map = new HashMap<>();
        List<MultipartBody.Part> newparts = new ArrayList<>();
        // A new offer uploads every path in l; an edit sends the offer id, only newly picked
        // files, and the removed attachment ids.
        if (where == 1) {
            for (int i = 0; i < l.size(); i++) {
                File file = new File(l.get(i));
                newparts.add(MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file)));
            }
        } else {
            map.put("id", ApiClient.canvertStrArguments(purchids1));
            for (int i = 0; i < upp_list.size(); i++) {
                File file = new File(upp_list.get(i));
                newparts.add(MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file)));
            }
            for (int i = 0; i < del_list.size(); i++) {
                // Each removed id gets its own indexed key, e.g. two removals give
                // delAttachmentIdeList[0] and delAttachmentIdeList[1].
                map.put("delAttachmentIdeList[" + i + "]", ApiClient.canvertStrArguments(del_list.get(i)));
            }
        }
        map.put("supplies", ApiClient.canvertStrArguments(supplies));
        map.put("agriPurchase.id", ApiClient.canvertStrArguments(purchaseId));
        map.put("price", ApiClient.canvertStrArguments(price));
        // The price type is always sent as "1"; no input on this screen changes it.
        map.put("priceType", ApiClient.canvertStrArguments("1"));
        map.put("content", ApiClient.canvertStrArguments(content));
        map.put("location", ApiClient.canvertStrArguments(address));

        mProductService.offerCommit(newparts, map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        Toasts.toasty_err(OfferActivity.this, "报价失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity res) {
                        // The dialog is dismissed before checking the result, so it closes whether
                        // the server accepts or rejects the offer; only success closes the screen,
                        // and otherwise the server's message is shown.
                        progressDialog.dismiss();
                        if (res.isResult()) {
                            Toasts.toasty_success(OfferActivity.this, "报价成功");
                            finish();
                        } else {
                            Toasts.toasty_warning(OfferActivity.this, res.getMessage());
                        }
                    }
                });
    }
}
