/*
 * Shows one day's weighing records and lets the user edit and save per-user unit prices. onCreate
 * decodes the "json" extra into one of two entries: a price-day entry (type true, with a name
 * search bar) or a delivery-person entry (type false). It then loads page 1 through
 * getWeighingInfoByDeliveryPersonDate, which turns that entry's date into yyyy-MM-dd and fills the
 * list it shares with UserPriceAdapter. Edits show up as isChange flags on the loaded objects. The
 * back, confirm, search and clear paths first gather the flagged objects and, if there are any,
 * offer to send them through updateBatchWeighingInfoById before going on. The overridden finish
 * hands listDTO back to the caller as JSON.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.UserPriceAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseObjectEntity;
import city.village.admin.cityvillage.bean.PayManagerUserPriceEntity;
import city.village.admin.cityvillage.bean.PriceManagerEntity;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;
import city.village.admin.cityvillage.dialog.ThreeBtnDialog;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class UpdateUserPriceActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.iv_num_del)
    ImageView iv_num_del;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Created in onCreate only after the intent checks pass, so each request method relies on
     * onCreate having got past its early returns.
     */
    private WeighingApi mChengService;
    /**
     * Set only in price-day mode; its date name gives the title, the query date and the save date,
     * and it is the object serialized back in finish.
     */
    private PriceManagerEntity.DataDTO.ListDTO listDTO;
    /**
     * Set only in delivery-person mode; its time gives the query and save date, and its delivery
     * person id limits the query to that one person.
     */
    ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO userListDTO;
    /**
     * One-based page of the latest request; a response for page 1 replaces the list contents, any
     * later page is appended.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter in onCreate, so it is changed in place and
     * followed by a notify call rather than reassigned.
     */
    List<PayManagerUserPriceEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private UserPriceAdapter adapter;
    /**
     * While false the name filter sent to the server is empty even if text is typed; search
     * actions set it, and the TextWatcher clears it when the box becomes empty.
     */
    private boolean isSearch = false;
    /**
     * true selects price-day mode, false delivery-person mode; it decides which DTO is read, which
     * date pattern is parsed and which query argument carries the filter.
     */
    private boolean type = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_price);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        Gson gson = new Gson();
        Intent intent = getIntent();
        String json = intent.getStringExtra("json");
        // An empty or missing extra, or one that Gson decodes to null, shows a warning and closes
        // the screen before the service or list is set up, so later code can count on the matching
        // DTO being present.
        if (!TextUtils.isEmpty(json)) {
            // "type" is read only when json is present and defaults to price-day mode.
            type = intent.getBooleanExtra("type", true);
            if (type) {
                listDTO = gson.fromJson(json, PriceManagerEntity.DataDTO.ListDTO.class);
                if (listDTO == null) {
                    Toasts.toasty_warning(this, "数据错误，请重试");
                    finish();
                    return;
                }
                // The search bar appears only in price-day mode; in delivery-person mode the query
                // is tied to one person id instead of a name.
                ll_search.setVisibility(View.VISIBLE);
                tv_title.setText("单独报价(" + listDTO.getDateName() + ")");
            } else {
                userListDTO = gson.fromJson(json, ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.class);
                if (userListDTO == null) {
                    Toasts.toasty_warning(this, "数据错误，请重试");
                    finish();
                    return;
                }
                ll_search.setVisibility(View.GONE);
                tv_title.setText("单独报价");
            }
        } else {
            Toasts.toasty_warning(this, "数据错误，请重试");
            finish();
            return;
        }
        // initData sends its first request at once, so it has to come after the service is
        // created.
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        initData();
        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box drops back to unfiltered mode, so a later reload no longer
                // sends the old text even though it was never explicitly cleared.
                if (isSearch && TextUtils.isEmpty(etInputName.getText().toString())) {
                    isSearch = false;
                }
                if (s.length() > 0) {
                    iv_num_del.setVisibility(View.VISIBLE);
                } else {
                    iv_num_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        srlList.setEnableRefresh(false);//是否开启下拉刷新功能
        srlList.setEnableLoadMore(false);//是否开启上拉加载功能
        srlList.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        srlList.setEnableOverScrollDrag(true);//是否启用越界拖动
        srlList.setEnableNestedScroll(false);//是否启用嵌套滚动
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page sends the current trimmed text, but the server only receives it
                // while isSearch is true.
                page++;
                getWeighingInfoByDeliveryPersonDate(false, etInputName.getText().toString().trim());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                getWeighingInfoByDeliveryPersonDate(false, etInputName.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared list, which is why the response handler only has to call
        // notifyDataSetChanged.
        adapter = new UserPriceAdapter(list, this);
        recyclerView.setAdapter(adapter);
        // Tapping a row offers to save that one user's prices at once.
        adapter.setOnItemClickListener(position -> showUpdatePriceDialog(position));
    }

    /**
     * Unlike the exit and search paths, this sends every object of the row, changed or not. An
     * empty unit price is written back into the model as "0.0" before it is copied, so the row
     * shows 0.0 afterwards. If the row has no objects, no dialog is shown and nothing is sent.
     */
    private void showUpdatePriceDialog(int position) {
        PayManagerUserPriceEntity.DataDTO.ListDTO dto = list.get(position);
        List<BodyInfo> bodyInfos = new ArrayList<>();
        for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto1 : dto.getObjects()) {
            BodyInfo bodyInfo = new BodyInfo();
            bodyInfo.esWeighingInfoId = dto1.getEsWeighingInfoId();
            if (TextUtils.isEmpty(dto1.getUnitPrice())) {
                dto1.setUnitPrice("0.0");
            }
            bodyInfo.unitPrice = dto1.getUnitPrice();
            bodyInfos.add(bodyInfo);
        }
        if (!bodyInfos.isEmpty()) {
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm("修改用户价格", "是否修改" + dto.getDeliveryPersonName() + "用户价格？", "取消", "确认",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Passing the row position makes the success handler clear
                                    // that row's change flags and refresh just that item; the
                                    // screen stays open and no reload follows.
                                    updateBatchWeighingInfoById(bodyInfos, false, false, position);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false, R.layout.dialog_delete_shouhuo)
                    .show();


        }
    }

    /**
     * Both modes are turned into a yyyy-MM-dd string. Price-day mode parses the date name with the
     * yyyy年MM月dd日 pattern, and delivery-person mode parses the time with yyyy-MM-dd HH:mm,
     * dropping the hour and minute. If parsing fails, a warning is shown and no request is sent.
     */
    @SuppressLint("SimpleDateFormat")
    private void getWeighingInfoByDeliveryPersonDate(boolean isLoad, String search) {
        try {
            Date parse;
            if (type) {
                parse = new SimpleDateFormat("yyyy年MM月dd日").parse(listDTO.getDateName());
            } else {
                parse = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(userListDTO.getTime());
            }
            String format = new SimpleDateFormat("yyyy-MM-dd").format(parse);

            // The arguments are the date, then the name filter, which holds the search text only
            // in price-day mode with isSearch set, then the person id, used only in
            // delivery-person mode, then the page and a page size of 25. For example, in price-day
            // mode with isSearch false and "abc" typed, the filter sent is "".
            mChengService.getWeighingInfoByDeliveryPersonDate(format, type ? isSearch ? search : "" : "", type ? "" : userListDTO.getDeliveryPersonId(), page, "25")
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<PayManagerUserPriceEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the list is left as it was and only a warning is shown.
                            Toasts.toasty_warning(UpdateUserPriceActivity.this, "加载失败，请重试");
                        }

                        @Override
                        public void onNext(PayManagerUserPriceEntity entity) {
                            // Clearing only for page 1 is what lets a reload start fresh while
                            // later pages add to what is shown.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(entity.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Only the refresh-layout animation that is actually running is
                            // stopped, so a response that no pull started leaves the layout alone.
                            if (srlList.getState() == RefreshState.Loading) {
                                srlList.finishLoadMore();
                            }
                            if (srlList.getState() == RefreshState.Refreshing) {
                                srlList.finishRefresh();
                            }
                        }
                    });

        } catch (ParseException e) {
            Toasts.toasty_warning(this, "数据错误，请重试");
        }
    }

    private void initData() {
        page = 1;
        getWeighingInfoByDeliveryPersonDate(false, "");
    }


    /**
     * The save request carries dateName, derived from the entry exactly as in the query, and list,
     * the BodyInfo entries. isFinish closes the screen on success. isSearch, a parameter that
     * hides the field of the same name, reloads page 1 on success. A position of zero or more
     * clears that row's change flags, while -1 skips that step. On failure only a warning is
     * shown, so the flags stay set and the edits still count as unsaved.
     */
    @SuppressLint("SimpleDateFormat")
    private void updateBatchWeighingInfoById(List<BodyInfo> bodyInfos, boolean isFinish, boolean isSearch, int position) {
        try {
            Map<String, Object> map = new HashMap<>();
            Date parse;
            if (type) {
                parse = new SimpleDateFormat("yyyy年MM月dd日").parse(listDTO.getDateName());
            } else {
                parse = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(userListDTO.getTime());
            }
            map.put("dateName", new SimpleDateFormat("yyyy-MM-dd").format(parse));
            map.put("list", bodyInfos);
            mChengService.updateBatchWeighingInfoById(map)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<BaseObjectEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toasts.toasty_warning(UpdateUserPriceActivity.this, "保存失败，请重试");
                        }

                        @Override
                        public void onNext(BaseObjectEntity entity) {
                            // Bulk saves pass -1, so the flags of the rows they sent are not reset
                            // here.
                            if (position != -1) {
                                PayManagerUserPriceEntity.DataDTO.ListDTO dto = list.get(position);
                                dto.setChange(false);
                                for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto1 : dto.getObjects()) {
                                    dto1.setChange(false);
                                }
                                adapter.updateByPosition(position);
                            }
                            // Callers pass either isFinish or isSearch, never both; for example,
                            // save-and-return passes true, false and -1.
                            if (isFinish) {
                                UpdateUserPriceActivity.this.finish();
                            }
                            // This isSearch is the parameter; the reload it starts still reads the
                            // field to decide whether the typed text is sent.
                            if (isSearch) {
                                page = 1;
                                getWeighingInfoByDeliveryPersonDate(true, etInputName.getText().toString().trim());
                            }
                        }
                    });
        } catch (ParseException e) {
            Toasts.toasty_warning(this, "数据错误，请重试");
        }
    }

    private void updateQuotation(String dateName, boolean isFinish, boolean isSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("dateName", dateName);
        mChengService.updateBatchWeighingInfoIsQuotation(map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseObjectEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        listDTO.setQuotation("已报");
                        if (isFinish) {
                            UpdateUserPriceActivity.this.finish();
                        }
                        if (isSearch) {
                            page = 1;
                            getWeighingInfoByDeliveryPersonDate(true, etInputName.getText().toString().trim());
                        }
                    }
                });
    }

    /**
     * Back, confirm, search and clear first collect each object whose isChange flag is set into a
     * BodyInfo, writing "0.0" back into any empty price. A three-button prompt appears only when
     * something was collected; otherwise the action runs at once. Save instead asks for
     * confirmation when there are changes and does nothing when there are none.
     */
    @OnClick({R.id.ic_back, R.id.tv_back, R.id.tv_save, R.id.tv_confirm, R.id.tv_search, R.id.iv_num_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.tv_back:
                List<BodyInfo> bodyInfos = new ArrayList<>();
                for (PayManagerUserPriceEntity.DataDTO.ListDTO listDTO : list) {
                    for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto : listDTO.getObjects()) {
                        if (dto.isChange()) {
                            BodyInfo bodyInfo = new BodyInfo();
                            bodyInfo.esWeighingInfoId = dto.getEsWeighingInfoId();
                            if (TextUtils.isEmpty(dto.getUnitPrice())) {
                                dto.setUnitPrice("0.0");
                            }
                            bodyInfo.unitPrice = dto.getUnitPrice();
                            bodyInfos.add(bodyInfo);
                        }
                    }
                }
                if (bodyInfos.size() > 0) {
                    // The confirm callback saves and then closes from the success handler; the
                    // return callback closes without saving.
                    ThreeBtnDialog dialog = new ThreeBtnDialog(this, "提示", "检测到数据未保存，是否确认返回？", "保存并返回", "返回", "取消");
                    dialog.setOnClickListener(new ThreeBtnDialog.ButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            dialog.dismiss();
                            // The screen closes only after the server accepts the save, so a
                            // failed save leaves the user on the screen with the edits intact.
                            updateBatchWeighingInfoById(bodyInfos, true, false, -1);
                        }

                        @Override
                        public void onReturnClick() {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog).show();
                } else {
                    // With nothing unsaved the screen closes at once, still through the overridden
                    // finish.
                    finish();
                }
                break;
            // Saves every flagged object with position -1 and keeps the screen open.
            case R.id.tv_save:
                List<BodyInfo> infos = new ArrayList<>();
                for (PayManagerUserPriceEntity.DataDTO.ListDTO listDTO : list) {
                    for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto : listDTO.getObjects()) {
                        if (dto.isChange()) {
                            BodyInfo bodyInfo = new BodyInfo();
                            bodyInfo.esWeighingInfoId = dto.getEsWeighingInfoId();
                            if (TextUtils.isEmpty(dto.getUnitPrice())) {
                                dto.setUnitPrice("0.0");
                            }
                            bodyInfo.unitPrice = dto.getUnitPrice();
                            infos.add(bodyInfo);
                        }
                    }
                }
                if (infos.size() > 0) {
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("修改用户价格", "是否修改单个用户价格？", "取消", "确认",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            updateBatchWeighingInfoById(infos, false, false, -1);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false, R.layout.dialog_delete_shouhuo)
                            .show();
                }
                break;
            // Confirm follows the same steps as back: the same prompt, the same save-and-close and
            // the same direct close when nothing changed.
            case R.id.tv_confirm:
                List<BodyInfo> bodyInfoList = new ArrayList<>();
                for (PayManagerUserPriceEntity.DataDTO.ListDTO listDTO : list) {
                    for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto : listDTO.getObjects()) {
                        if (dto.isChange()) {
                            BodyInfo bodyInfo = new BodyInfo();
                            bodyInfo.esWeighingInfoId = dto.getEsWeighingInfoId();
                            if (TextUtils.isEmpty(dto.getUnitPrice())) {
                                dto.setUnitPrice("0.0");
                            }
                            bodyInfo.unitPrice = dto.getUnitPrice();
                            bodyInfoList.add(bodyInfo);
                        }
                    }
                }
                if (!bodyInfoList.isEmpty()) {
                    ThreeBtnDialog dialog = new ThreeBtnDialog(this, "提示", "检测到数据未保存，是否确认返回？", "保存并返回", "返回", "取消");
                    dialog.setOnClickListener(new ThreeBtnDialog.ButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            dialog.dismiss();
                            updateBatchWeighingInfoById(bodyInfoList, true, false, -1);
                        }

                        @Override
                        public void onReturnClick() {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog).show();
                } else {
                    finish();
                }
                break;
            // Searching reloads page 1 with the trimmed text and, unless the user picks
            // save-and-search, drops unsaved edits.
            case R.id.tv_search:
                List<BodyInfo> infoList = new ArrayList<>();
                for (PayManagerUserPriceEntity.DataDTO.ListDTO listDTO : list) {
                    for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto : listDTO.getObjects()) {
                        if (dto.isChange()) {
                            BodyInfo bodyInfo = new BodyInfo();
                            bodyInfo.esWeighingInfoId = dto.getEsWeighingInfoId();
                            if (TextUtils.isEmpty(dto.getUnitPrice())) {
                                dto.setUnitPrice("0.0");
                            }
                            bodyInfo.unitPrice = dto.getUnitPrice();
                            infoList.add(bodyInfo);
                        }
                    }
                }
                if (!infoList.isEmpty()) {
                    // The plain search choice reloads page 1 with the current text in search
                    // mode, without saving.
                    ThreeBtnDialog dialog = new ThreeBtnDialog(this, "提示", "检测到数据未保存，是否确认搜索？", "保存并搜索", "搜索", "取消");
                    dialog.setOnClickListener(new ThreeBtnDialog.ButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            dialog.dismiss();
                            // The field is set before saving so that the reload started by the
                            // save's success handler sends the typed text as the filter.
                            isSearch = true;
                            updateBatchWeighingInfoById(infoList, false, true, -1);
                        }

                        @Override
                        public void onReturnClick() {
                            dialog.dismiss();
                            page = 1;
                            isSearch = true;
                            getWeighingInfoByDeliveryPersonDate(true, etInputName.getText().toString().trim());
                        }
                    });
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog).show();
                } else {
                    // Nothing unsaved, so the filtered reload runs directly.
                    page = 1;
                    isSearch = true;
                    getWeighingInfoByDeliveryPersonDate(true, etInputName.getText().toString().trim());
                }
                break;
            // Clearing the search box reloads page 1 unfiltered, offering to save flagged edits
            // first.
            case R.id.iv_num_del:
                List<BodyInfo> infoList1 = new ArrayList<>();
                for (PayManagerUserPriceEntity.DataDTO.ListDTO listDTO : list) {
                    for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto : listDTO.getObjects()) {
                        if (dto.isChange()) {
                            BodyInfo bodyInfo = new BodyInfo();
                            bodyInfo.esWeighingInfoId = dto.getEsWeighingInfoId();
                            if (TextUtils.isEmpty(dto.getUnitPrice())) {
                                dto.setUnitPrice("0.0");
                            }
                            bodyInfo.unitPrice = dto.getUnitPrice();
                            infoList1.add(bodyInfo);
                        }
                    }
                }
                if (!infoList1.isEmpty()) {
                    ThreeBtnDialog dialog = new ThreeBtnDialog(this, "提示", "检测到数据未保存，是否确认搜索？", "保存并搜索", "搜索", "取消");
                    dialog.setOnClickListener(new ThreeBtnDialog.ButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            dialog.dismiss();
                            // setText("") fires the TextWatcher, which resets isSearch when it was
                            // set, so the reload after the save runs unfiltered.
                            etInputName.setText("");
                            updateBatchWeighingInfoById(infoList1, false, true, -1);
                        }

                        @Override
                        public void onReturnClick() {
                            dialog.dismiss();
                            page = 1;
                            // Clearing the text first means the request that follows sends an
                            // empty filter whatever isSearch was.
                            etInputName.setText("");
                            getWeighingInfoByDeliveryPersonDate(true, etInputName.getText().toString().trim());
                        }
                    });
                    new XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(dialog).show();
                } else {
                    page = 1;
                    etInputName.setText("");
                    getWeighingInfoByDeliveryPersonDate(true, etInputName.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * On a press, the soft keyboard is hidden when focus is in an EditText and the press lands
     * outside it; the press is then dispatched as usual, so the tapped view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                }
            }
            // Press events always go on to normal dispatch after the keyboard check; only other
            // actions take the path below.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only when no view in the window handled the event.
        return onTouchEvent(ev);
    }

    /**
     * Every close path comes through here, including the early exits in onCreate, the close after
     * a successful save, and the default back handling. The caller receives listDTO as JSON under
     * "json" with result code 1000012.
     */
    @Override
    public void finish() {
        String objects = new Gson().toJson(listDTO);
        Intent intent = new Intent();
        intent.putExtra("json", objects);
        setResult(1000012, intent);
        super.finish();
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding; with no focus or another kind of view this
        // returns false. The view's window position is compared with the event's x and y. Because
        // the checks are strict, a press exactly on the border counts as outside: for left 100 and
        // width 200, right is 300, so a press at x 300 hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获得当前得到焦点的View的左顶点坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Applies the same unsaved-changes check as the back button. When nothing is flagged, the
     * default back handling runs, which ends in the overridden finish.
     */
    @Override
    public void onBackPressed() {
        List<BodyInfo> bodyInfos = new ArrayList<>();
        for (PayManagerUserPriceEntity.DataDTO.ListDTO listDTO : list) {
            for (PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO dto : listDTO.getObjects()) {
                if (dto.isChange()) {
                    BodyInfo bodyInfo = new BodyInfo();
                    bodyInfo.esWeighingInfoId = dto.getEsWeighingInfoId();
                    if (TextUtils.isEmpty(dto.getUnitPrice())) {
                        dto.setUnitPrice("0.0");
                    }
                    bodyInfo.unitPrice = dto.getUnitPrice();
                    bodyInfos.add(bodyInfo);
                }
            }
        }
        if (bodyInfos.size() > 0) {
            ThreeBtnDialog dialog = new ThreeBtnDialog(this, "提示", "检测到数据未保存，是否确认返回？", "保存并返回", "返回", "取消");
            dialog.setOnClickListener(new ThreeBtnDialog.ButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    updateBatchWeighingInfoById(bodyInfos, true, false, -1);
                }

                @Override
                public void onReturnClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(dialog).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added, so ActivityManager does not keep holding this
        // closed screen.
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * One entry per weighing record in the "list" field of the save request; the price is the
     * model's string, already set to "0.0" if it was empty.
     */
    public class BodyInfo {
        public String esWeighingInfoId;
        public String unitPrice;
    }

}
