/*
 * Shows the delivery records for one date, loaded page by page from the weighing service, and lets
 * the user filter, edit, split, price, publish, delete and export them. onCreate parses the passed
 * day record and wires up the refresh layout, the three search fields and the adapter's item
 * callbacks. onResume then fills the list through initData. Every list load goes through
 * getWeighingInfoByDeliveryPerson, which reads the shared page, isSearch, isQuotation and isTare
 * fields, so callers set those fields before calling it. Dialog edits are sent by
 * updateWeighingInfo, which patches the changed row in place, while delete and publish reload page
 * 1.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ShouHuoInfoAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseObjectEntity;
import city.village.admin.cityvillage.bean.BaseResponse2;
import city.village.admin.cityvillage.bean.CustomerNumberInfo;
import city.village.admin.cityvillage.bean.IdentityAuthenticationEntity;
import city.village.admin.cityvillage.bean.ShonHuoUpdateDoneInfo;
import city.village.admin.cityvillage.bean.ShouHuoWeighingInfoEntity;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;
import city.village.admin.cityvillage.bean.WeightUnitItem;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.FileUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import rx.Subscriber;

/**
 * <p>
 * 经纪人收货记录详情
 * </p>
 */
public class ShouHuoItemDetailActivity extends BaseActivity {

    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_input_no)
    EditText etInputNo;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_user_number)
    TextView etInputUserNumber;
    @BindView(R.id.tv_is_quotation)
    TextView tvIsQuotation;
    @BindView(R.id.tv_is_tare)
    TextView tvIsTare;
    @BindView(R.id.iv_num_del)
    ImageView ivNameDel;
    @BindView(R.id.iv_num_del_no)
    ImageView ivNumDelNo;
    @BindView(R.id.iv_num_del_user_number)
    ImageView ivUserNumberDel;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private ShouHuoInfoAdapter adapter;
    private WeighingApi mChengService;
    /**
     * Day record parsed from the "info" intent extra. Its date name drives the title, every list
     * query and the export file name. It is non-null whenever onCreate gets past its early finish.
     */
    private ShouHuoWeighingInfoEntity.DataDTO.ListDTO info;
    /**
     * One-based page index sent with each query. It is reset to 1 before any fresh load,
     * incremented before a load-more, and decremented again when a load-more fails.
     */
    private int page = 1;
    /**
     * Backing list shared by reference with the adapter. It is therefore always cleared, filled or
     * patched in place and followed by a notify call, never reassigned.
     */
    List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO> list = new ArrayList<>();
    /**
     * While false, the name and customer number are sent as empty strings, so the query ignores
     * them. Explicit searches and picks set it; the text watchers clear it once all three inputs
     * are empty.
     */
    private boolean isSearch = false;
    /**
     * Filter values passed unchanged to both the query and the update call. An empty string means
     * no filter, and "0" is set when the second option of the matching popup is picked.
     */
    private String isQuotation = "";
    private String isTare = "";
    /**
     * Customer numbers cached for the number popup. The first tap on the number field fetches
     * them, and later taps reuse the cache without another request.
     */
    private List<CustomerNumberInfo.DataDTO> customerNumberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhuo_item_detail);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // If the extra is missing or empty, info stays null. The screen then closes right away,
        // since every query needs the record's date.
        String json = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(json)) {
            info = new Gson().fromJson(json, ShouHuoWeighingInfoEntity.DataDTO.ListDTO.class);
        }
        if (info == null) {
            Toasts.toasty_warning(this, "数据错误，请重试");
            finish();
            return;
        }
        tv_title.setText("经纪人收货详情(" + info.getDateName() + ")");
        // The service is created only after the null check, so all later requests can assume both
        // info and mChengService are set.
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);


        // Refresh, load-more and auto load-more are all on. With auto load-more, reaching the end
        // of the list triggers onLoadMore without a pull gesture.
        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setEnableAutoLoadMore(true);
        srlList.setEnableOverScrollDrag(true);
        srlList.setEnableNestedScroll(false);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is made. If the request fails while the
                // layout is still loading, onError steps it back, so the same page is asked for
                // again next time.
                page++;
                getWeighingInfoByDeliveryPerson(false,
                        etInputName.getText().toString().trim(),
                        etInputUserNumber.getText().toString().trim());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh restarts at page 1, and onNext then replaces the rows instead of
                // appending them. Name and number are read here but only sent when isSearch is
                // true.
                page = 1;
                getWeighingInfoByDeliveryPerson(false,
                        etInputName.getText().toString().trim(),
                        etInputUserNumber.getText().toString().trim());
            }
        });

        // All three watchers work the same way. Each drops search mode once every field is empty
        // and shows its own clear icon only while its own field has text.
        etInputUserNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three fields are checked, so clearing one field while another still holds
                // text keeps search mode on. The watcher fires synchronously on setText, including
                // the setText("") calls of the clear buttons.
                if (isSearch && TextUtils.isEmpty(etInputNo.getText().toString()) && TextUtils.isEmpty(etInputUserNumber.getText().toString()) && TextUtils.isEmpty(etInputName.getText().toString())) {
                    isSearch = false;
                }
                if (s.length() > 0) {
                    ivUserNumberDel.setVisibility(View.VISIBLE);
                } else {
                    ivUserNumberDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etInputNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSearch && TextUtils.isEmpty(etInputNo.getText().toString()) && TextUtils.isEmpty(etInputUserNumber.getText().toString()) && TextUtils.isEmpty(etInputName.getText().toString())) {
                    isSearch = false;
                }
                if (s.length() > 0) {
                    ivNumDelNo.setVisibility(View.VISIBLE);
                } else {
                    ivNumDelNo.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSearch && TextUtils.isEmpty(etInputNo.getText().toString()) && TextUtils.isEmpty(etInputUserNumber.getText().toString()) && TextUtils.isEmpty(etInputName.getText().toString())) {
                    isSearch = false;
                }
                if (s.length() > 0) {
                    ivNameDel.setVisibility(View.VISIBLE);
                } else {
                    ivNameDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The adapter is handed the same list instance. This is why loads clear and refill that
        // list rather than building a new one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShouHuoInfoAdapter(list, this);
        recyclerView.setAdapter(adapter);
        // In these callbacks, position indexes the record in list, position2 an entry of its
        // objects, position3 a product in that entry's product name list, and position4 a child in
        // that product's childrenList.
        adapter.setOnItemClickListener(new ShouHuoInfoAdapter.ShouHuoActionListener() {
            @Override
            public void onItemChildrenClick(int position, int position2, int position3, int position4) {
                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO item = list.get(position);
                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO = item.getObjects().get(position2).getProductNameList().get(position3).getChildrenList().get(position4);
                // The parent product and the tapped child are both passed to the dialog. The last
                // flag is true exactly when the child's isShow equals "0".
                SeparateDialog dialog = new SeparateDialog(ShouHuoItemDetailActivity.this, item.getObjects().get(position2).getProductNameList().get(position3), productListDTO, false, TextUtils.equals(productListDTO.getIsShow(), "0"));
                dialog.setOnConfirmClickListener(new SeparateDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO bean) {
                        // The edited child replaces the old one by removal followed by append, so
                        // it moves to the end of childrenList. The whole parent product, with all
                        // its children, is then sent to the server.
                        ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO parentProduct = item.getObjects().get(position2).getProductNameList().get(position3);
                        parentProduct.getChildrenList().remove(position4);
                        parentProduct.getChildrenList().add(bean);
                        updateWeighingInfo(position, position2, position3, parentProduct);
                    }
                });
                // Back presses and outside touches are disabled, so the dialog can only be closed
                // through its own controls.
                new XPopup.Builder(ShouHuoItemDetailActivity.this)
                        .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                        .autoOpenSoftInput(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog)
                        .show();
            }

            @Override
            public void onItemDefectiveClick(int position, int position2, int position3) {
                // Defect handling starts from the product itself, not a child. Its net weight
                // string must parse as a decimal for the check below to run.
                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO = list.get(position).getObjects().get(position2).getProductNameList().get(position3);
                BigDecimal second = new BigDecimal(productListDTO.getNetWeight());
                int l = second.compareTo(BigDecimal.ZERO);
                // Only a strictly positive net weight opens the dialog. For example, "0.00"
                // compares equal to zero and shows the toast instead.
                if (l > 0) {
                    // Like the split callback further down, this passes a null child and true as
                    // the fourth argument. It differs only in passing true as the last flag, where
                    // the split passes false.
                    SeparateDialog dialog = new SeparateDialog(ShouHuoItemDetailActivity.this, productListDTO, null, true, true);
                    dialog.setOnConfirmClickListener(new SeparateDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO bean) {
                            updateWeighingInfo(position, position2, position3, bean);
                        }
                    });
                    new XPopup.Builder(ShouHuoItemDetailActivity.this)
                            .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                            .autoOpenSoftInput(false)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog)
                            .show();
                } else {
                    ToastUtils.show("当前净重为0，不可操作");
                }
            }

            @Override
            public void onItemEditClick(int position, int position2, int position3) {
                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO = list.get(position).getObjects().get(position2).getProductNameList().get(position3);
                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO item = list.get(position);
                // EditDialog works on the tapped product. Its confirmed product goes through the
                // same updateWeighingInfo path as the split and defect dialogs.
                EditDialog dialog = new EditDialog(ShouHuoItemDetailActivity.this, productListDTO);
                dialog.setOnConfirmClickListener(new EditDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO) {
                        updateWeighingInfo(position, position2, position3, productListDTO);
                    }

                    @Override
                    public void onSeparateClick() {

                    }
                });
                new XPopup.Builder(ShouHuoItemDetailActivity.this)
                        .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                        .autoOpenSoftInput(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog)
                        .show();
            }

            @Override
            public void onItemReleaseClick(int position) {
                // Publishing is checked on the client first. Every product of the record needs a
                // unit price above zero, and each of its children must be hidden (isShow "0") or
                // also priced above zero. The first failure shows a toast and returns without
                // calling the server.
                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO item = list.get(position);
                List<String> childrenIds = new ArrayList<>();
                for (ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO objectsDTO : item.getObjects()) {
                    for (ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO : objectsDTO.getProductNameList()) {
                        // For example, a product priced "2.5" with one child priced "" and isShow
                        // "1" fails the check, while the same child with isShow "0" passes.
                        if (!TextUtils.isEmpty(productListDTO.getUnitPrice()) && new BigDecimal(productListDTO.getUnitPrice()).compareTo(BigDecimal.ZERO) > 0) {
                            List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> childrenList = productListDTO.getChildrenList();
                            for (ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO childrenProduct : childrenList) {
                                boolean isVal = TextUtils.equals(childrenProduct.getIsShow(), "0") ||
                                        (!TextUtils.isEmpty(childrenProduct.getUnitPrice()) && new BigDecimal(childrenProduct.getUnitPrice()).compareTo(BigDecimal.ZERO) > 0);
                                if (!isVal) {
                                    ToastUtils.show("报价信息不正确，不能进行价格发布。");
                                    return;
                                }
                            }
                            // Only the ids of parent products are collected; ids from childrenList
                            // are not added.
                            childrenIds.add(productListDTO.getEsWeighingInfoId());
                        } else {
                            ToastUtils.show("报价信息不正确，不能进行价格发布。");
                            return;
                        }
                    }
                }

                // The confirmation dialog warns that published data can no longer be changed.
                // Nothing is sent unless the user confirms.
                new XPopup.Builder(ShouHuoItemDetailActivity.this)
                        .asConfirm("提示", "发布后数据将不可修改，是否发布？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Ids are joined with commas into one argument. For
                                        // example, ids a and b become "a,b". On success, the
                                        // callback reloads page 1.
                                        updateBatchWeighingInfoIsQuotationById(String.join(",", childrenIds), position);
                                    }
                                })
                        .show();

            }

            @Override
            public void onItemDelClick(int position) {
                // The confirm popup uses a custom layout. Ids are gathered only after the user
                // confirms, reading the record at that moment.
                new XPopup.Builder(ShouHuoItemDetailActivity.this)
                        .asConfirm("提示", "确认删除吗？", "取消",
                                "确认", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Every product id of the record is collected, but not
                                        // those in any childrenList, and they are deleted in a
                                        // single request.
                                        ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO item = list.get(position);
                                        List<String> ids = new ArrayList<>();
                                        for (ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO objectsDTO : item.getObjects()) {
                                            for (ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO : objectsDTO.getProductNameList()) {
                                                ids.add(productListDTO.getEsWeighingInfoId());
                                            }
                                        }
                                        deleteWeighingInfo(ids);
                                    }
                                }, null, false, R.layout.dialog_delete_shouhuo)
                        .show();

            }

            @Override
            public void onItemAgainClick(int position) {

            }

            @Override
            public void onPriceClick(int position) {
                // The whole record is passed to the price screen as JSON. Because onResume reloads
                // page 1, returning from that screen shows any prices changed there.
                Intent intent = new Intent(ShouHuoItemDetailActivity.this, UpdateUserPriceActivity.class);
                intent.putExtra("json", new Gson().toJson(list.get(position)));
                intent.putExtra("type", false);
                startActivity(intent);
            }

            @Override
            public void onItemSeparateClick(int position, int position2, int position3) {
                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO = list.get(position).getObjects().get(position2).getProductNameList().get(position3);
                // Same positive net weight rule as the defect callback: zero or below shows the
                // toast and opens nothing.
                BigDecimal second = new BigDecimal(productListDTO.getNetWeight());
                int l = second.compareTo(BigDecimal.ZERO);
                if (l > 0) {
                    SeparateDialog dialog = new SeparateDialog(ShouHuoItemDetailActivity.this, productListDTO, null, true, false);
                    dialog.setOnConfirmClickListener(new SeparateDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO bean) {
                            updateWeighingInfo(position, position2, position3, bean);
                        }
                    });
                    new XPopup.Builder(ShouHuoItemDetailActivity.this)
                            .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                            .autoOpenSoftInput(false)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog)
                            .show();
                } else {
                    ToastUtils.show("当前净重为0，不可操作");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate, so the shared activity registry stops
        // listing this instance once it is destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one. This is how the list is first
        // filled and how edits made in other screens show up.
        initData();
    }

    @OnClick({R.id.ic_back, R.id.et_input_user_number, R.id.tv_is_tare, R.id.tv_is_quotation,
            R.id.iv_num_del, R.id.iv_num_del_no, R.id.iv_num_del_user_number, R.id.tv_search, R.id.tv_download})
    public void onViewClicked(View view) {
        // Every branch that reloads sets page to 1 first, so onNext clears the old rows instead of
        // appending to them.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // An explicit search turns isSearch on, so the typed name and number are actually
            // sent. The keyboard is also closed.
            case R.id.tv_search:
                page = 1;
                isSearch = true;
                closeKeybord();
                getWeighingInfoByDeliveryPerson(true,
                        etInputName.getText().toString().trim(),
                        etInputUserNumber.getText().toString().trim());
                break;
            // setText("") first runs the watcher, which may turn search mode off if all fields are
            // now empty. The reload then either sends the emptied name or ignores both inputs.
            case R.id.iv_num_del:
                etInputName.setText("");
                page = 1;
                getWeighingInfoByDeliveryPerson(true,
                        etInputName.getText().toString().trim(),
                        etInputUserNumber.getText().toString().trim());
                break;
            case R.id.iv_num_del_no:
                etInputNo.setText("");
                page = 1;
                getWeighingInfoByDeliveryPerson(true,
                        etInputName.getText().toString().trim(),
                        etInputUserNumber.getText().toString().trim());
                break;
            // Unlike the other clear buttons, this one forces isSearch back on after the watcher
            // runs. A typed name therefore still filters even though the number is cleared.
            case R.id.iv_num_del_user_number:
                etInputUserNumber.setText("");
                page = 1;
                isSearch = true;
                getWeighingInfoByDeliveryPerson(true,
                        etInputName.getText().toString().trim(),
                        etInputUserNumber.getText().toString().trim());
                break;
            // The first tap only starts the fetch, and that fetch's callback opens the popup
            // itself. Later taps build the popup straight from the cache.
            case R.id.et_input_user_number:
                if (customerNumberList.isEmpty()) {
                    getAllWeighingCustomerNo(true);
                } else {
                    List<String> customerList = new ArrayList<>();
                    for (CustomerNumberInfo.DataDTO item : customerNumberList) {
                        customerList.add(item.getCustomerNo());
                    }
                    // Picking a number puts it in the field, turns search on and queries page 1
                    // with the picked text.
                    new XPopup.Builder(this)
                            .atView(etInputUserNumber)
                            .asAttachList(customerList.toArray(new String[0]), new int[0],
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            etInputUserNumber.setText(text);
                                            page = 1;
                                            isSearch = true;
                                            getWeighingInfoByDeliveryPerson(true, etInputName.getText().toString().trim(), text);
                                        }
                                    }, 0, R.layout.item_attach)
                            .show();
                }

                break;
            case R.id.tv_download:
                // The export is started on a separate thread rather than on the click handler's
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downloadData();
                    }
                }).start();
                break;
            case R.id.tv_is_quotation:
                new XPopup.Builder(this)
                        .atView(tvIsQuotation)
                        .asAttachList(new String[]{"全部", "未报价"}, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Index 0 clears the filter with an empty string, and any
                                        // other index sends "0". The label always shows the picked
                                        // text.
                                        if (position == 0) {
                                            tvIsQuotation.setText(text);
                                            isQuotation = "";
                                        } else {
                                            tvIsQuotation.setText(text);
                                            isQuotation = "0";
                                        }
                                        isSearch = true;
                                        page = 1;
                                        getWeighingInfoByDeliveryPerson(true,
                                                etInputName.getText().toString().trim(),
                                                etInputUserNumber.getText().toString().trim());
                                    }
                                }, 0, R.layout.item_attach)
                        .show();
                break;
            case R.id.tv_is_tare:
                new XPopup.Builder(this)
                        .atView(tvIsTare)
                        .asAttachList(new String[]{"全部", "未去皮"}, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Same mapping as the quotation filter: index 0 clears
                                        // isTare and the other option sets it to "0", then page 1
                                        // is searched again.
                                        if (position == 0) {
                                            tvIsTare.setText(text);
                                            isTare = "";
                                        } else {
                                            tvIsTare.setText(text);
                                            isTare = "0";
                                        }
                                        isSearch = true;
                                        page = 1;
                                        getWeighingInfoByDeliveryPerson(true,
                                                etInputName.getText().toString().trim(),
                                                etInputUserNumber.getText().toString().trim());
                                    }
                                }, 0, R.layout.item_attach)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Shared reload used by resume, delete and failed updates. It keeps the current search mode
     * and filters and only resets the page.
     */
    private void initData() {
        page = 1;
        getWeighingInfoByDeliveryPerson(false,
                etInputName.getText().toString().trim(),
                etInputUserNumber.getText().toString().trim());
    }

    @SuppressLint("SimpleDateFormat")
    private void getWeighingInfoByDeliveryPerson(boolean dialog, String deliveryPersonName, String customerNoSearch) {
        try {
            // The record's date name must match the yyyy年MM月dd日 pattern. It is rewritten as
            // yyyy-MM-dd for the request, and a name that does not parse ends up in the catch
            // block.
            Date inputDate = new SimpleDateFormat("yyyy年MM月dd日")
                    .parse(info.getDateName());
            String date = new SimpleDateFormat("yyyy-MM-dd").format(inputDate);
            // Page size is fixed at "25". The etInputNo text is always sent, whatever isSearch is,
            // while name and number depend on it.
            mChengService.getWeighingInfoByDeliveryPerson(
                            date,
                            isSearch?deliveryPersonName:"",
                            isSearch?customerNoSearch:"",
                            page,
                            "25",
                            isQuotation, isTare, etInputNo.getText().toString().trim())
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<ShouHuoWeighingPersonInfoEntity>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The layout state tells a load-more from a pull refresh. Only a
                            // failed load-more rolls the page back, and both are finished as
                            // failed so the spinner stops. A search started by a button changes
                            // neither.
                            if (srlList.getState() == RefreshState.Loading) {
                                page--;
                                srlList.finishLoadMore(false);
                            }
                            if (srlList.getState() == RefreshState.Refreshing) {
                                srlList.finishRefresh(false);
                            }
                        }

                        @Override
                        public void onNext(ShouHuoWeighingPersonInfoEntity info) {
                            // Page 1 replaces the rows and later pages append to them. For
                            // example, after a refresh and two load-mores of 25 rows each, the
                            // list holds 75 rows.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(info.getData().getList());
                            adapter.notifyDataSetChanged();
                            if (srlList.getState() == RefreshState.Loading) {
                                srlList.finishLoadMore();
                            }
                            if (srlList.getState() == RefreshState.Refreshing) {
                                srlList.finishRefresh();
                            }
                        }
                    });
        } catch (ParseException e) {
            // A date name that cannot be parsed closes the screen, because no query can be built
            // without it.
            Toasts.toasty_warning(this, "数据错误，请重试");
            finish();
        }
    }


    private void deleteWeighingInfo(List<String> esWeighingInfoIds) {
        // All ids go in one request. Any response reloads page 1, and an error leaves the list as
        // it was.
        mChengService.deleteWeighingInfo(esWeighingInfoIds)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseObjectEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity info) {
                        initData();
                    }
                });
    }


    private void updateWeighingInfo(int i, int position, int position2, ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO product) {
        // Builds the update body from one product: its id, weights, price, customer number and
        // brix, the current number search and both filters, its selected units, freight, remarks
        // and, when present, its children.
        Map<String, Object> map = new HashMap<>();
        map.put("esWeighingInfoId", product.getEsWeighingInfoId());
        map.put("netWeight", product.getNetWeight());
        map.put("unitPrice", product.getUnitPrice());
        map.put("tareWeight", product.getTareWeight());
        map.put("customerNo", product.getCustomerNo());
        map.put("brix", product.getBrix());
        // The current number search and filters are sent along with the edit. The returned
        // resultData then decides whether the row is kept, replaced or removed.
        map.put("customerNoSearch", etInputUserNumber.getText().toString().trim());
        map.put("isTare", isTare);
        map.put("isQuotation", isQuotation);

        // Selected units become two parallel comma lists in the same order. For example, units u1
        // and u2 with counts 3 and 5 give unitId "u1,u2" and quantity "3,5"; an empty selection
        // gives two empty strings.
        List<String> unitIdList = new ArrayList<>();
        List<String> quantityList = new ArrayList<>();
        List<WeightUnitItem> weightData = product.getSelectWeightUnitList();
        for (WeightUnitItem weightItem : weightData) {
            unitIdList.add(weightItem.getId());
            quantityList.add(weightItem.getCount());
        }
        map.put("quantity", String.join(",", quantityList));
        map.put("unitId", String.join(",", unitIdList));
        map.put("freight", product.getFreight());
        map.put("remarks", product.getRemarks());

        // Children are only added when the list is non-empty. Each child carries its spec id,
        // weight, price, customer number, quantity and unit id.
        List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> childrenList = product.getChildrenList();
        if (childrenList != null && !childrenList.isEmpty()) {
            List<Map<String, Object>> mapList = new ArrayList<>();
            for (ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO childrenData : childrenList) {
                Map<String, Object> childrenMap = new HashMap<>();
                childrenMap.put("smallVarietySpecId", childrenData.getSmallVarietySpecId());
                childrenMap.put("netWeight", childrenData.getNetWeight());
                childrenMap.put("unitPrice", childrenData.getUnitPrice());
                childrenMap.put("customerNo", childrenData.getCustomerNo());
                childrenMap.put("quantity", childrenData.getQuantity());
                childrenMap.put("unitId", childrenData.getUnitId());
                // A child without an id is sent without the esWeighingInfoId key at all, rather
                // than with an empty value.
                if (!TextUtils.isEmpty(childrenData.getEsWeighingInfoId())) {
                    childrenMap.put("esWeighingInfoId", childrenData.getEsWeighingInfoId());
                }
                mapList.add(childrenMap);
            }
            map.put("childrenList", mapList);
        }
        mChengService.updateWeighingInfo(map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ShonHuoUpdateDoneInfo>() {

                    @Override
                    public void onCompleted() {

                    }

                    // On failure the error message is shown and page 1 is reloaded. This replaces
                    // any local changes, such as a child already moved within its parent's
                    // childrenList.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                        initData();
                    }

                    @Override
                    public void onNext(ShonHuoUpdateDoneInfo info) {
                        // Both a false result and a non-200 code show a message and reload page 1.
                        // Only the success branch patches the list locally.
                        if (info.getResult()) {
                            ShonHuoUpdateDoneInfo.DataDTO s = info.getData();
                            // Success needs both result true and data code "200". Any other code
                            // shows the server message and reloads list from page 1.
                            if (s != null && s.getCode().equals("200")) {
                                // A returned record with objects replaces the row at index i and
                                // notifies a change. A null record, or one whose objects are null
                                // or empty, removes the row instead.
                                ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO data = info.getData().getResultData();
                                if (data == null) {
                                    // Index i is the record position captured when the dialog
                                    // opened. It still points at the same record as long as the
                                    // list was not reloaded in the meantime.
                                    list.remove(i);
                                    adapter.notifyItemRemoved(i);
                                } else {
                                    if (data.getObjects() != null && !data.getObjects().isEmpty()) {
                                        list.remove(i);
                                        list.add(i, data);
                                        adapter.notifyItemChanged(i);
                                    } else {
                                        list.remove(i);
                                        adapter.notifyItemRemoved(i);
                                    }

                                }
                            } else {
                                ToastUtils.show(s != null ? s.getMessage() : info.getMessage());
                                initData();
                            }
                        } else {
                            ToastUtils.show(info.getMessage());
                            initData();
                        }
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the
        // touch lands outside it. The event then continues through the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than ACTION_DOWN go to the window first and fall back to onTouchEvent,
        // which is the same order as the Activity default.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The focused view's window location is compared with the event coordinates using strict
        // bounds, so a touch exactly on an edge counts as outside. For example, a field at left
        // 100 and width 200 keeps the keyboard only for x strictly between 100 and 300.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // No focus, or focus on a view that is not an EditText, never hides the keyboard.
        return false;
    }

    /**
     * 全部更新是否报价状态
     */
    private void updateBatchWeighingInfoIsQuotationById(String esWeighingInfoId, int position) {
        // All ids go in one call. Success needs a true result and data code "200", and then page 1
        // is reloaded so published rows show their new state. Otherwise the server or outer
        // message is shown and the list is left unchanged.
        mChengService.updateBatchWeighingInfoIsQuotationById(esWeighingInfoId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseObjectEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("服务器错误，请重试");
                    }

                    @Override
                    public void onNext(BaseObjectEntity info) {
                        if (info.isResult()) {
                            BaseResponse2 s = info.getData();
                            if (s != null && s.getCode().equals("200")) {
                                page = 1;
                                getWeighingInfoByDeliveryPerson(true,
                                        etInputName.getText().toString().trim(),
                                        etInputUserNumber.getText().toString().trim());
                            } else {
                                ToastUtils.show(s != null ? s.getMessage() : info.getMessage());
                            }
                        } else {
                            ToastUtils.show(info.getMessage());
                        }
                    }
                });
    }

    private void getAllWeighingCustomerNo(boolean b) {
        // When result is true, the fetched list replaces the cache. The flag b decides whether the
        // popup opens straight away, and an error leaves the cache empty, so the next tap tries
        // again.
        mChengService.getAllWeighingCustomerNo().compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CustomerNumberInfo>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomerNumberInfo customerNumberInfo) {
                        if (customerNumberInfo.isResult()) {
                            customerNumberList = customerNumberInfo.getData();
                            // This builds the same popup as the cached branch in onViewClicked, so
                            // a pick behaves the same whether or not the numbers were just
                            // fetched.
                            if (b) {
                                List<String> customerList = new ArrayList<>();
                                for (CustomerNumberInfo.DataDTO item : customerNumberList) {
                                    customerList.add(item.getCustomerNo());
                                }
                                new XPopup.Builder(ShouHuoItemDetailActivity.this)
                                        .atView(etInputUserNumber)
                                        .asAttachList(customerList.toArray(new String[0]), new int[0],
                                                new OnSelectListener() {
                                                    @Override
                                                    public void onSelect(int position, String text) {
                                                        etInputUserNumber.setText(text);
                                                        page = 1;
                                                        isSearch = true;
                                                        getWeighingInfoByDeliveryPerson(true, etInputName.getText().toString().trim(), text);
                                                    }
                                                }, 0, R.layout.item_attach)
                                        .show();
                            }
                        }
                    }
                });
    }

    private static IdentityAuthenticationEntity.DataDTO.MessageDTO getIdentityAuthenticationEntity(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO product) {
        // Copies the delivery person's name, phone and id from a record into a new message object;
        // nothing else is set.
        IdentityAuthenticationEntity.DataDTO.MessageDTO messageDTO = new IdentityAuthenticationEntity.DataDTO.MessageDTO();
        messageDTO.setName(product.getDeliveryPersonName());
        messageDTO.setUserPhone(product.getPhone());
        messageDTO.setUserId(product.getDeliveryPersonId());
        return messageDTO;
    }

    public void downloadData() {
        // Requests the export for the record's date name and writes the returned body to a
        // spreadsheet file. The file name joins the date name, the current time in milliseconds
        // and a fixed suffix, so repeated exports do not share a name.
        mChengService.downloadEsWeighingInfo(info.getDateName())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ShouHuoItemDetail", "onError: " + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                InputStream is = null;
                                OutputStream os = null;
                                // The FileUtils downloads path is only used for writing when no
                                // MediaStore Uri is created.
                                String path = FileUtils.getDownloadsPath();
                                String fileName = info.getDateName() + "_" + System.currentTimeMillis() + "_收货信息.xlsx";
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                                String relativeLocation = Environment.DIRECTORY_DOWNLOADS;
                                // On Android Q and later, the file is registered in MediaStore
                                // Downloads under a fumin subfolder and written through the
                                // content resolver. On older versions no Uri is created and the
                                // stream goes straight to a File.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    values.put(MediaStore.Downloads.RELATIVE_PATH, relativeLocation + "/fumin");
                                } else {
                                    values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "fumin");
                                }
                                values.put(MediaStore.Downloads.MIME_TYPE, "*/*");
                                Uri contentUri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    contentUri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                                }
                                try {
                                    // 循环读取流，将流写出到本地磁盘
                                    byte[] buf = new byte[8192];
                                    int len = 0;
                                    // The body is copied in 8 KB chunks until read returns -1.
                                    long mContentLength = body.contentLength();
                                    is = body.byteStream();
                                    File file = new File(path, fileName);
                                    // Missing parent folders are created only on the direct-file
                                    // path; the content resolver path needs no folder.
                                    if (contentUri == null) {
                                        File dest = new File(path);
                                        if (!dest.exists()) {
                                            dest.mkdirs();
                                        }
                                        os = new FileOutputStream(file);
                                    } else {
                                        os = getContentResolver().openOutputStream(contentUri);
                                    }

                                    long total = 0;
                                    long startTime = System.currentTimeMillis();
                                    while ((len = is.read(buf)) != -1) {
                                        // 写出
                                        os.write(buf, 0, len);
                                        total += len;
                                        // The percentage is derived per chunk from the bytes so
                                        // far and the reported length. For example, 4096 of 16384
                                        // bytes gives 25.
                                        long progress = (total * 100 / mContentLength);
                                        long curTime = System.currentTimeMillis();
                                        long usedTime = (curTime - startTime) / 1000;
                                    }
                                    // 写出缓冲区中的数据
                                    os.flush();
                                    // 通知完成
                                    ToastUtils.show("保存成功");
                                } catch (Exception e) {
                                    ToastUtils.show("保存失败");
                                } finally {
                                    // The output stream is closed before the input stream, in
                                    // finally, so both are closed after success and after a failed
                                    // copy alike.
                                    try {
                                        if (os != null) {
                                            os.close();
                                        }
                                        if (is != null) {
                                            is.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).start();


                    }
                });
    }
}
