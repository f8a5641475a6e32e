/*
 * Shows one delivery person's weighing records by day for a chosen date range, and lets the user
 * print receipts or record payments for them, either in batches or one day at a time. onCreate
 * reads the delivery person from the launching intent, builds the range presets, the paged list
 * and its adapter, then loads the pay types and the first page. getWeighingInfoByDeliveryPerson
 * fills the shared list that the adapter shows. Batch print and batch settle share one edit mode,
 * tracked by isEdit and clickType, in which rows show checkboxes and refresh and load-more are
 * off. The print screen's result is applied to the rows still checked in that list.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PayManageDetailAdapter;
import city.village.admin.cityvillage.adapter.TimeSelectAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseObjectEntity;
import city.village.admin.cityvillage.bean.PayManageInfoEntity;
import city.village.admin.cityvillage.bean.PayManageItemDetailEntity;
import city.village.admin.cityvillage.bean.PayTypeInfo;
import city.village.admin.cityvillage.bean.PrintDetailEntity;
import city.village.admin.cityvillage.bean.PrintPayInfo;
import city.village.admin.cityvillage.bean.SavePrintInfoBean;
import city.village.admin.cityvillage.bean.SelectInfo;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PayItemDetailActivity extends BaseActivity {


    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_select_start_date)
    TextView tvSelectStartDate;
    @BindView(R.id.tv_select_end_date)
    TextView tvSelectEndDate;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_print_pay)
    TextView tvPrintPay;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    /**
     * Parsed from the "json" extra and used only when type is true; it supplies the title name and
     * the delivery person id.
     */
    private PayManageInfoEntity.DataDTO.ListDTO payManageInfo;
    private WeighingApi mChengService;
    private Calendar calendar;
    private TimeSelectAdapter shouhuoTimeAdapter;
    /**
     * One-based page index sent to the server. Date and range changes reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private PayManageDetailAdapter adapter;
    /**
     * Mirrors the select-all checkbox. The ll_select_all handler reads it to decide between
     * checking and clearing, then flips it.
     */
    private boolean isAllSelect = false;
    /**
     * Rows on screen, shared by every handler here. The adapter was built with this list, so each
     * change is followed by a notify call on the adapter.
     */
    List<PayManageItemDetailEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private PayManageItemDetailEntity.DataDTO dataDTO;
    /**
     * Date from the last list response, in "yyyy-MM-dd" form. A single-row payment for a row that
     * is not the last one is allowed only for this date.
     */
    private String paymentToDateName;
    /**
     * Row index for the next single-row payment; -1 means none is pending.
     */
    private int clickPosition = -1;
    /**
     * True while batch print or batch settle mode is on, so checkboxes and the bottom bar are
     * shown.
     */
    private boolean isEdit = false;
    /**
     * Stays null until getAllPayType gets a response. Both settle paths re-request it and stop
     * while it is null.
     */
    private List<PayTypeInfo.DataDTO> payTypeList;
    /**
     * Registered in onCreate, because the Activity Result API needs registration before the
     * activity starts. Its result goes to onBatchResult.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    boolean isLink = false;
    /**
     * True when the screen was opened with the "json" extra, false when it was opened with
     * "personId". Every request picks its delivery person id from this flag.
     */
    private boolean type = true;
    private String personId = "";
    /**
     * Leaves batch mode after the launched screen returns. Rows still checked get "已打印" (printed)
     * for one result code or "已付" (paid) for the other, and every check is cleared. Any other code
     * leaves the screen as it is.
     */
    private void onBatchResult(ActivityResult result) {
        // Rows are updated from their checked flag, so this must run before the loop clears the
        // checks.
        if (result.getResultCode() == 1000011) {//返回
            tvBatch.setText("批量打印");
            tvPrintPay.setText("批量结算");
            isEdit = false;
            llBottom.setVisibility(View.GONE);
            for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                if (listDTO.isCheck()) {
                    listDTO.setPrint("已打印");
                }
                listDTO.setShowCheck(false);
                listDTO.setCheck(false);
            }
            checkBox.setChecked(false);
            adapter.notifyDataSetChanged();
            srlList.setEnableRefresh(true);
            srlList.setEnableLoadMore(true);
        } else if (result.getResultCode() == 1000012) {//返回
            tvBatch.setText("批量打印");
            tvPrintPay.setText("批量结算");
            isEdit = false;
            llBottom.setVisibility(View.GONE);
            for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                if (listDTO.isCheck()) {
                    listDTO.setPayment("已付");
                }
                listDTO.setShowCheck(false);
                listDTO.setCheck(false);
            }
            checkBox.setChecked(false);
            adapter.notifyDataSetChanged();
            srlList.setEnableRefresh(true);
            srlList.setEnableLoadMore(true);
        }
    }

    @Override
    public void onBackPressed() {
        // While the bottom bar shows, Back only leaves batch mode and clears the checks. The
        // activity closes only on a Back press when the bar is hidden.
        if (llBottom.getVisibility() == View.VISIBLE) {
            llBottom.setVisibility(View.GONE);
            for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                listDTO.setShowCheck(false);
                listDTO.setCheck(false);
            }
            tvBatch.setText("批量打印");
            tvPrintPay.setText("批量结算");
            adapter.notifyDataSetChanged();
            srlList.setEnableRefresh(true);
            srlList.setEnableLoadMore(true);
            isEdit = !isEdit;
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_item_detail);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // Must be registered here in onCreate, before the activity starts, or launching from
        // savePrintHistory will fail.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        onBatchResult(result);

                    }
                });
        Intent intent = getIntent();
        // A missing extra counts as true, so the json branch is the default.
        type = intent.getBooleanExtra("type", true);
        if (type) {
            String json = intent.getStringExtra("json");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                payManageInfo = gson.fromJson(json, PayManageInfoEntity.DataDTO.ListDTO.class);
            } else {
                Toasts.toasty_warning(PayItemDetailActivity.this, "数据错误，请重试");
                // Finishing and returning here stops the code below from reading a null
                // payManageInfo in the title and in the requests.
                finish();
                return;
            }
            tvTitle.setText("收据结算管理(" + payManageInfo.getDeliveryPersonName() + ")");
        } else {
            // In this mode the title is set later, from the delivery person name in the first list
            // response.
            personId = intent.getStringExtra("personId");
        }
        //创建接口管理类实例
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        rvTime.setLayoutManager(new GridLayoutManager(this, 4));
        rvTime.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(4, BaseActivity.dp2px(this, 12), false));
        // Range presets. The second one, one month, starts selected, matching the initial range
        // set at the end of onCreate.
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
        SelectInfo selectInfo = new SelectInfo();
        selectInfo.setName("近7天");
        selectInfo.setSelect(false);
        selectInfos.add(selectInfo);

        SelectInfo selectInfo2 = new SelectInfo();
        selectInfo2.setName("近1月");
        selectInfo2.setSelect(true);
        selectInfos.add(selectInfo2);


        SelectInfo selectInfo3 = new SelectInfo();
        selectInfo3.setName("近3月");
        selectInfo3.setSelect(false);
        selectInfos.add(selectInfo3);

        SelectInfo selectInfo4 = new SelectInfo();
        selectInfo4.setName("近半年");
        selectInfo4.setSelect(false);
        selectInfos.add(selectInfo4);

        // A preset click first leaves batch mode and clears all checks, because the list is about
        // to be reloaded for a new range. It then writes new start and end texts and requests page
        // 1.
        shouhuoTimeAdapter = new TimeSelectAdapter(selectInfos, this) {
            @Override
            public void onTimeItemClick(int position) {
                // Only one preset is highlighted at a time: every item is cleared before the
                // clicked one is set.
                for (SelectInfo selectInfo1 : selectInfos) {
                    selectInfo1.setSelect(false);
                }

                selectInfos.get(position).setSelect(true);
                //清空选择的数据
                tvBatch.setText("批量打印");
                tvPrintPay.setText("批量结算");
                PayItemDetailActivity.this.isEdit = false;
                llBottom.setVisibility(View.GONE);
                for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : PayItemDetailActivity.this.list) {
                    listDTO.setShowCheck(false);
                    listDTO.setCheck(false);
                }
                PayItemDetailActivity.this.adapter.notifyDataSetChanged();
                srlList.setEnableRefresh(true);
                srlList.setEnableLoadMore(true);


                shouhuoTimeAdapter.notifyDataSetChanged();
                // A custom range: a start picker opens, its choice reloads the list, and then an
                // end picker opens whose choice reloads again.
                if (position == 5) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(PayItemDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view1, int year1, int month1, int dayOfMonth1) {
                            // DatePicker months are zero-based, so one is added and single digits
                            // are zero-padded. Month index 2 becomes "03" and day 5 becomes "05",
                            // giving year-03-05.
                            String month11 = month1 + 1 < 10 ? "0" + (month1 + 1) : String.valueOf(month1 + 1);
                            String dayOfMonth11 = dayOfMonth1 < 10 ? "0" + dayOfMonth1 : String.valueOf(dayOfMonth1);
                            tvSelectStartDate.setText(year1 + "-" + month11 + "-" + dayOfMonth11);
                            page = 1;

                            // The list reloads right after the start date is chosen, before the
                            // end picker is shown, so it first loads with the old end date.
                            getWeighingInfoByDeliveryPerson();

                            //再次选择结束时间
                            DatePickerDialog dataPickerDialog11 = new DatePickerDialog(PayItemDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view12, int year12, int month12, int dayOfMonth12) {
                                    String month112 = month12 + 1 < 10 ? "0" + (month12 + 1) : String.valueOf(month12 + 1);
                                    String dayOfMonth112 = dayOfMonth12 < 10 ? "0" + dayOfMonth12 : String.valueOf(dayOfMonth12);
                                    tvSelectEndDate.setText(year12 + "-" + month112 + "-" + dayOfMonth112);
                                    page = 1;
                                    getWeighingInfoByDeliveryPerson();
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                            dataPickerDialog11.show();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                    datePickerDialog.show();
                } else {

                    int year;
                    int month;
                    int dayOfMonth;
                    // Seven days: the end is today's date from the calendar field, and the start
                    // is a fresh Calendar moved back seven days. Both use the same yyyy-MM-dd
                    // padding.
                    if (position == 0) {
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String month3 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayOfMonth3 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        tvSelectEndDate.setText(year + "-" + month3 + "-" + dayOfMonth3);
                        // Calendar.add carries across month and year ends. Seven days back from
                        // the 3rd of a month lands on the 26th to 29th of the month before,
                        // depending on that month's length.
                        Calendar twoDaysAgo = Calendar.getInstance();
                        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -7);
                        int year4 = twoDaysAgo.get(Calendar.YEAR);
                        int month4 = twoDaysAgo.get(Calendar.MONTH);
                        int day = twoDaysAgo.get(Calendar.DAY_OF_MONTH);
                        String month5 = month4 + 1 < 10 ? "0" + (month4 + 1) : String.valueOf(month4 + 1);
                        String dayOfMonth5 = day < 10 ? "0" + day : String.valueOf(day);
                        tvSelectStartDate.setText(year4 + "-" + month5 + "-" + dayOfMonth5);
                        page = 1;

                        getWeighingInfoByDeliveryPerson();
                    } else if (position == 1) {
                        // One month back. Calendar.add clamps the day, so the 31st minus one month
                        // becomes the last day of a shorter previous month.
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String month3 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayOfMonth3 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        tvSelectEndDate.setText(year + "-" + month3 + "-" + dayOfMonth3);

                        Calendar twoDaysAgo = Calendar.getInstance();
                        twoDaysAgo.add(Calendar.MONTH, -1);

                        int year4 = twoDaysAgo.get(Calendar.YEAR);
                        int month4 = twoDaysAgo.get(Calendar.MONTH);
                        int day = twoDaysAgo.get(Calendar.DAY_OF_MONTH);
                        String month5 = month4 + 1 < 10 ? "0" + (month4 + 1) : String.valueOf(month4 + 1);
                        String dayOfMonth5 = day < 10 ? "0" + day : String.valueOf(day);
                        tvSelectStartDate.setText(year4 + "-" + month5 + "-" + dayOfMonth5);

                        page = 1;
                        getWeighingInfoByDeliveryPerson();
                    } else if (position == 2) {
                        // Same pattern, three months back.
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String month3 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayOfMonth3 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        tvSelectEndDate.setText(year + "-" + month3 + "-" + dayOfMonth3);

                        Calendar twoDaysAgo = Calendar.getInstance();
                        twoDaysAgo.add(Calendar.MONTH, -3);

                        int year4 = twoDaysAgo.get(Calendar.YEAR);
                        int month4 = twoDaysAgo.get(Calendar.MONTH);
                        int day = twoDaysAgo.get(Calendar.DAY_OF_MONTH);
                        String month5 = month4 + 1 < 10 ? "0" + (month4 + 1) : String.valueOf(month4 + 1);
                        String dayOfMonth5 = day < 10 ? "0" + day : String.valueOf(day);
                        tvSelectStartDate.setText(year4 + "-" + month5 + "-" + dayOfMonth5);

                        page = 1;
                        getWeighingInfoByDeliveryPerson();
                    } else if (position == 3) {
                        // Same pattern, six months back.
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String month3 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayOfMonth3 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        tvSelectEndDate.setText(year + "-" + month3 + "-" + dayOfMonth3);

                        Calendar twoDaysAgo = Calendar.getInstance();
                        twoDaysAgo.add(Calendar.MONTH, -6);

                        int year4 = twoDaysAgo.get(Calendar.YEAR);
                        int month4 = twoDaysAgo.get(Calendar.MONTH);
                        int day = twoDaysAgo.get(Calendar.DAY_OF_MONTH);
                        String month5 = month4 + 1 < 10 ? "0" + (month4 + 1) : String.valueOf(month4 + 1);
                        String dayOfMonth5 = day < 10 ? "0" + day : String.valueOf(day);
                        tvSelectStartDate.setText(year4 + "-" + month5 + "-" + dayOfMonth5);

                        page = 1;
                        getWeighingInfoByDeliveryPerson();
                    } else if (position == 4) {
                        // Same pattern, one year back.
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String month3 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayOfMonth3 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        tvSelectEndDate.setText(year + "-" + month3 + "-" + dayOfMonth3);

                        Calendar twoDaysAgo = Calendar.getInstance();
                        twoDaysAgo.add(Calendar.YEAR, -1);

                        int year4 = twoDaysAgo.get(Calendar.YEAR);
                        int month4 = twoDaysAgo.get(Calendar.MONTH);
                        int day = twoDaysAgo.get(Calendar.DAY_OF_MONTH);
                        String month5 = month4 + 1 < 10 ? "0" + (month4 + 1) : String.valueOf(month4 + 1);
                        String dayOfMonth5 = day < 10 ? "0" + day : String.valueOf(day);
                        tvSelectStartDate.setText(year4 + "-" + month5 + "-" + dayOfMonth5);

                        page = 1;
                        getWeighingInfoByDeliveryPerson();
                    }


                }

            }
        };
        rvTime.setAdapter(shouhuoTimeAdapter);
        // The checkbox's own click handler runs after the box has toggled, so onCheckAllClick
        // reads its new state.
        checkBox.setOnClickListener(this::onCheckAllClick);
        // Set here, before any click can happen, so the preset and date-picker handlers defined
        // above can read it. It holds the time at which the screen was created.
        calendar = Calendar.getInstance();
        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setEnableAutoLoadMore(true);
        srlList.setEnableOverScrollDrag(true);
        srlList.setEnableNestedScroll(false);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If the request fails, onError steps page back
                // so the next pull retries the same page.
                page++;
                getWeighingInfoByDeliveryPerson();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads from page 1. The response clears the list before adding rows.
                page = 1;
                getWeighingInfoByDeliveryPerson();
            }
        });
        //数据列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the same list object that the handlers here change, and a notify call
        // follows each change.
        adapter = new PayManageDetailAdapter(list, PayItemDetailActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PayManageDetailAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {


            }

            // Updates one row's check, then keeps the select-all box in step. The box is checked
            // when the number of checked rows equals the number of eligible rows. Eligible rows
            // are quoted rows, not "未报", that are "未打印" (unprinted) in print mode or "未付" (unpaid)
            // in settle mode. For example, with 3 eligible rows and all 3 checked, the box becomes
            // checked. The footer totals are then recomputed.
            @Override
            public void onItemCheckedChange(int position, boolean isChecked) {
                // clickPosition is also set here, but update() reads it when the request is sent,
                // so a pending payment response still marks the row that was sent.
                clickPosition = position;
                list.get(position).setCheck(isChecked);
                // select counts every checked row, and needSelect counts only eligible rows, both
                // in a single pass over the list.
                int select = 0;
                int needSelect = 0;
                for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                    if (listDTO.isCheck()) {
                        select++;
                    }
                    if (!TextUtils.equals(listDTO.getQuotation(), "未报")) {
                        if (clickType == 1) {
                            if (TextUtils.equals(listDTO.getPrint(), "未打印")) {
                                needSelect++;
                            }
                        } else if (clickType == 2) {
                            if (TextUtils.equals(listDTO.getPayment(), "未付")) {
                                needSelect++;
                            }
                        }
                    }
                }
                if (select == needSelect) {
                    isAllSelect = true;
                    checkBox.setChecked(true);
                } else {
                    isAllSelect = false;
                    checkBox.setChecked(false);
                }
                //需要累加
                showCheckedSummary();
            }

            // Pays a single day. The last row in the list may be paid directly once it is quoted.
            // Any other row is blocked while a row after it is still "未付", and otherwise it may be
            // paid only when its date matches paymentToDateName from the server.
            @Override
            public void onItemConfirmClick(int position) {
                // The last row skips the ordering checks and needs only a quotation.
                if (position == list.size() - 1) {
                    PayManageItemDetailEntity.DataDTO.ListDTO listDTO = list.get(position);
                    //最新的未报价
                    if (TextUtils.equals(listDTO.getQuotation(), "未报")) {
                        Toasts.toasty_warning(PayItemDetailActivity.this, "请先报价再付款");
                        return;
                    }
                    //直接更新
                    clickPosition = position;
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // Row dates come as "yyyy年MM月dd日" and the payment request needs
                        // "yyyy-MM-dd", so the date is parsed and reformatted. A date text that
                        // does not parse shows the data-error toast.
                        Date date = inputFormat.parse(listDTO.getDateName());;
                        String formattedDate = outputFormat.format(date);
                        update(formattedDate);
                    } catch (ParseException e) {
                        Toasts.toasty_warning(PayItemDetailActivity.this, "数据错误，请重试");
                    }
                } else {
                    //之后的日期有未付的需先付款
                    for (int i = position + 1; i < list.size(); i++) {
                        // The scan runs forward from the row after the clicked one, and the first
                        // unpaid row found is named in the warning.
                        PayManageItemDetailEntity.DataDTO.ListDTO listDTO = list.get(i);
                        if (TextUtils.equals(listDTO.getPayment(), "未付")) {
                            Toasts.toasty_warning(PayItemDetailActivity.this, "请先付" + listDTO.getDateName() + "的款");
                            return;
                        }
                    }
                    try {
                        PayManageItemDetailEntity.DataDTO.ListDTO listDTO = list.get(position);
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = inputFormat.parse(listDTO.getDateName());;
                        String formattedDate = outputFormat.format(date);
                        // The server's paymentToDateName decides which earlier row may be paid
                        // now. clickPosition is set only when the dates match, so update marks
                        // this row.
                        if (TextUtils.equals(formattedDate, paymentToDateName)) {
                            clickPosition = position;
                            update(formattedDate);
                        } else {
                            //转换为年月日格式
                            SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                            // The server date is turned back into the Chinese year-month-day form
                            // so the warning shows the same date form as the rows.
                            SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy年MM月dd日");
                            Date date1 = null;

                            date1 = inputFormat1.parse(paymentToDateName);

                            String formattedDate1 = outputFormat1.format(date1);
                            Toasts.toasty_warning(PayItemDetailActivity.this, "请先付" + formattedDate1 + "的款");
                        }
                        // The return is reached only after a successful parse. A failed parse
                        // falls to the catch and shows the data-error toast.
                        return;
                    } catch (ParseException e) {
                        Toasts.toasty_warning(PayItemDetailActivity.this, "数据错误，请重试");
                    }

                }

            }
        });


        // Initial range: today as the end and one month back as the start, the same as the
        // preselected one-month preset.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String month1 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
        String dayOfMonth1 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        tvSelectEndDate.setText(year + "-" + month1 + "-" + dayOfMonth1);

        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.MONTH, -1);

        int year2 = twoDaysAgo.get(Calendar.YEAR);
        int month2 = twoDaysAgo.get(Calendar.MONTH);
        int day = twoDaysAgo.get(Calendar.DAY_OF_MONTH);
        String month3 = month2 + 1 < 10 ? "0" + (month2 + 1) : String.valueOf(month2 + 1);
        String dayOfMonth3 = day < 10 ? "0" + day : String.valueOf(day);
        tvSelectStartDate.setText(year2 + "-" + month3 + "-" + dayOfMonth3);
        // Pay types are requested next to the first page, so the settle pickers normally have
        // names when first opened. The handlers re-request them if they are still null.
        getAllPayType();
        initData();
    }

    /**
     * Stores the pay types from the response. onError does nothing, so payTypeList stays null
     * after a failure until a settle click asks again.
     */
    private void getAllPayType() {
        mChengService.getAllPayType()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PayTypeInfo>() {
                    @Override
                    public void onNext(PayTypeInfo response) {
                        payTypeList = response.getData();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Resets paging and loads the first page for the current range.
     */
    private void initData() {
        page = 1;
        getWeighingInfoByDeliveryPerson();
    }

    /**
     * Loads one page of 25 rows for the range shown in the two date texts. Page 1 replaces the
     * list and later pages add to it. Every response ends batch mode.
     */
    private void getWeighingInfoByDeliveryPerson() {
        // Snapshot of the page this request asked for. The response checks it against page, which
        // may have changed while the request was out.
        final int requestPage = page;
        mChengService.getWeighingInfoPaymentByDate(
                        tvSelectStartDate.getText().toString().trim(),
                        tvSelectEndDate.getText().toString().trim(),
                        type ? payManageInfo.getDeliveryPersonId() : personId,
                        page,
                        "25")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PayManageItemDetailEntity>() {
                    @Override
                    public void onNext(PayManageItemDetailEntity response) {
                        // A response for a page above the current one is dropped. If a page-3 load
                        // is in flight and the user refreshes, page becomes 1, and the late page-3
                        // rows are then ignored.
                        if (requestPage > page) {
                            return;
                        }
                        // Every response drops any batch selection and leaves batch mode,
                        // because the rows may be replaced below.
                        tvBatch.setText("批量打印");
                        tvPrintPay.setText("批量结算");
                        isEdit = false;
                        llBottom.setVisibility(View.GONE);
                        for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                            listDTO.setShowCheck(false);
                            listDTO.setCheck(false);
                        }
                        srlList.setEnableRefresh(true);
                        srlList.setEnableLoadMore(true);
                        // The whole response body is kept, and its name titles the screen when it
                        // was opened by personId.
                        dataDTO = response.getData();
                        if (!type) {
                            tvTitle.setText("收据打印管理(" + dataDTO.getDeliveryPersonName() + ")");
                        }

                        // Read from every response, so the single-day payment check always uses
                        // the newest server value.
                        paymentToDateName = response.getData().getPaymentToDateName();
                        // Only page 1 clears the list. Later pages add their rows after the rows
                        // already shown.
                        if (requestPage == 1) {
                            list.clear();
                        }
                        list.addAll(response.getData().getList());

                        adapter.notifyDataSetChanged();
                        // The state is checked before finishing each animation, because this same
                        // method also serves preset and date-picker reloads, where no refresh or
                        // load is running.
                        if (srlList.getState() == RefreshState.Loading) {
                            srlList.finishLoadMore();
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh();
                        }


                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more puts page back one step. For example, a failed page 2
                        // returns page to 1, so the next pull asks for page 2 again. The guard
                        // keeps page at 1 or more.
                        if (srlList.getState() == RefreshState.Loading) {
                            srlList.finishLoadMore(false);
                            if (page > 1) {
                                page--;
                            }
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh(false);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Batch mode in use: 0 before either batch button is pressed, 1 for print, 2 for settle. It
     * chooses the eligibility rule, the empty-selection toast and the action of ll_print.
     */
    private int clickType = 0;

    @OnClick({R.id.ll_select_all, R.id.ll_print, R.id.ll_cancel, R.id.ic_back, R.id.tv_select_start_date, R.id.tv_select_end_date, R.id.tv_batch, R.id.tv_print_pay, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // Select-all row: if isAllSelect is set it clears every check, otherwise it checks
            // each eligible row. The footer totals are then recomputed and the flag flipped.
            case R.id.ll_select_all:
                //是否全选
                if (isAllSelect) {
                    //全选了 选择了则全部不选 反选
                    for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                        // Clearing covers every row, including checked rows that are not eligible.
                        listDTO.setCheck(false);
                    }
                    checkBox.setChecked(false);
                } else {
                    //全选: the quoted rows unprinted (print mode) or unpaid (settle mode), as counted
                    for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                        if (!TextUtils.equals(listDTO.getQuotation(), "未报") && (clickType == 1
                                ? TextUtils.equals(listDTO.getPrint(), "未打印")
                                : clickType == 2 && TextUtils.equals(listDTO.getPayment(), "未付"))) {
                            listDTO.setCheck(true);
                        }
                    }
                    checkBox.setChecked(true);
                }
                showCheckedSummary();
                adapter.notifyDataSetChanged();
                isAllSelect = !isAllSelect;
                break;
            // Settles the checked rows by a pay type chosen from a popup list. The order of checks
            // sends a pay-type request before the empty-selection test can run.
            case R.id.ll_cancel:
                // Checked rows are collected now, and this collection is what the popup's callback
                // later sends.
                List<PayManageItemDetailEntity.DataDTO.ListDTO> dataList = new ArrayList<>();
                for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                    if (listDTO.isCheck()) {

                        dataList.add(listDTO);

                    }
                }
                ArrayList<String> nameList = new ArrayList<>();
                // Without pay types there are no names to show, so a new request is sent and the
                // user is asked to retry.
                if (payTypeList == null) {
                    getAllPayType();
                    ToastUtils.show("支付方式加载中，请稍后再试");
                    return;
                }
                for (PayTypeInfo.DataDTO payTypeInfo : payTypeList) {
                    nameList.add(payTypeInfo.getName());
                }
                if (dataList.isEmpty()) {
                    ToastUtils.show("请选择要结算的数据");
                    return;
                }
                // The popup lists names in payTypeList order, so the selected position indexes the
                // same list to get the pay type id.
                new XPopup.Builder(this)
                        .asCenterList("请选择支付方式", nameList.toArray(new String[0]),
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                        savePayHistory(dataList, payTypeList.get(position).getId());

                                    }
                                })
                        .show();
                break;

            // Bottom-bar action: in print mode the checked rows go to savePrintHistory, and in
            // settle mode they go through the pay-type popup to savePayHistory.
            case R.id.ll_print:
                List<PayManageItemDetailEntity.DataDTO.ListDTO> printList = new ArrayList<>();
                for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                    if (listDTO.isCheck()) {

                        printList.add(listDTO);


                    }
                }
                // No toast is shown when clickType is still 0. The handler returns either way.
                if (printList.isEmpty()) {
                    if (clickType == 1) {

                        ToastUtils.show("请选择要打印的数据");
                    } else if (clickType == 2) {
                        ToastUtils.show("请选择要结算的数据");
                    }
                    return;
                }


                if (clickType == 1) {
                    savePrintHistory(printList);
                } else if (clickType == 2) {
                    // Same pay-type guard as the ll_cancel path: the popup needs the names, so a
                    // missing list is re-requested and the handler returns.
                    if (payTypeList == null) {
                        getAllPayType();
                        ToastUtils.show("支付方式加载中，请稍后再试");
                        return;
                    }
                    ArrayList<String> nameList1 = new ArrayList<>();
                    for (PayTypeInfo.DataDTO payTypeInfo : payTypeList) {
                        nameList1.add(payTypeInfo.getName());
                    }

                    new XPopup.Builder(this)
                            .asCenterList("请选择支付方式", nameList1.toArray(new String[0]),
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {

                                            savePayHistory(printList, payTypeList.get(position).getId());

                                        }
                                    })
                            .show();

                }

                break;

            // Pressing either button while isEdit is set leaves batch mode, even if the other
            // button was used to enter it. clickType and the adapter's type still switch to the
            // pressed button.
            case R.id.tv_batch:
            case R.id.tv_print_pay:

                // Toggles print (tv_batch) or settle mode. Entering shows the checkboxes and the
                // bottom bar; leaving hides them and clears every check.
                clickType = view.getId() == R.id.tv_batch ? 1 : 2;
                // The bottom action label and the adapter type follow clickType, so the rows can
                // show the state for the current mode.
                tvComplete.setText(clickType == 1 ? "打印" : "结算");
                adapter.setType(clickType);
                if (isEdit) {
                    tvPrintPay.setText("批量结算");
                    tvBatch.setText("批量打印");
                    llBottom.setVisibility(View.GONE);
                    for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                        listDTO.setShowCheck(false);
                        listDTO.setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                    srlList.setEnableRefresh(true);
                    srlList.setEnableLoadMore(true);
                } else {
                    // Only the pressed button changes to its exit label. The other keeps its batch
                    // label.
                    tvPrintPay.setText(clickType == 2 ? "退出结算" : "批量结算");
                    tvBatch.setText(clickType == 1 ? "退出打印" : "批量打印");
                    llBottom.setVisibility(View.VISIBLE);
                    for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                        listDTO.setShowCheck(true);
                    }
                    // Only quoted rows that are unprinted (print mode) or unpaid (settle mode) are
                    // counted here. When none exist, the select-all box is disabled.
                    int needSelect = 0;
                    //统计可选条目数，决定全选按钮是否可用
                    for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                        if (!TextUtils.equals(listDTO.getQuotation(), "未报")) {
                            if (clickType == 1) {
                                if (TextUtils.equals(listDTO.getPrint(), "未打印")) {
                                    needSelect++;
                                }
                            } else if (clickType == 2) {
                                if (TextUtils.equals(listDTO.getPayment(), "未付")) {
                                    needSelect++;
                                }
                            }
                        }

                    }
                    // With no eligible row, the select-all box is disabled. Otherwise it starts
                    // unchecked.
                    if (needSelect == 0) {
                        checkBox.setEnabled(false);
                    } else {
                        checkBox.setEnabled(true);
                        checkBox.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    // Refresh and load-more stay off in batch mode so a reload cannot replace rows
                    // while they are checked. Every exit path turns both back on.
                    srlList.setEnableRefresh(false);
                    srlList.setEnableLoadMore(false);
                }
                // isEdit is flipped once, after either branch, so the two branches leave it in
                // opposite states.
                isEdit = !isEdit;


                break;

            // The picker opens at the calendar field's date, the time the screen was created, not
            // at the date already in the text. A choice reloads page 1.
            case R.id.tv_select_start_date:
                DatePickerDialog datePickerDialog = new DatePickerDialog(PayItemDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String month1 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayOfMonth1 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        tvSelectStartDate.setText(year + "-" + month1 + "-" + dayOfMonth1);
                        page = 1;

                        getWeighingInfoByDeliveryPerson();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                datePickerDialog.show();

                break;
            case R.id.tv_select_end_date:

                // Same as the start picker, but writes the end date.
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(PayItemDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String month1 = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayOfMonth1 = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        tvSelectEndDate.setText(year + "-" + month1 + "-" + dayOfMonth1);
                        page = 1;
                        getWeighingInfoByDeliveryPerson();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                datePickerDialog1.show();
                break;
        }
    }


    /**
     * Marks one date as paid for this delivery person. clickPosition is read when the request is
     * sent, so the response marks the row that was sent even if clickPosition changes meanwhile.
     * It is reset to -1 after use.
     */
    private void update(String formattedDate) {
        // Request body: the "yyyy-MM-dd" date to mark paid and the delivery person id chosen by
        // type.
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("dateName", formattedDate);
        stringMap.put("deliveryPersonId", type ? payManageInfo.getDeliveryPersonId() : personId);
        // Captured before the call, so a later clickPosition change cannot redirect this response
        // to another row.
        final int sentPosition = clickPosition;
        mChengService.updateBatchWeighingInfoIsPayment(stringMap)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseObjectEntity>() {
                    @Override
                    public void onNext(BaseObjectEntity baseEntity) {
                        // A -1 snapshot means no row was chosen, so nothing is changed locally.
                        // onError is empty, so a failed request leaves the row as it was and shows
                        // no message.
                        if (sentPosition != -1) {
                            list.get(sentPosition).setPayment("已付");
                            adapter.updateBuPosition(sentPosition);
                            clickPosition = -1;
                        }


                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Records the print of the given rows' days and hands the rows that the record covers to the
     * print screen, whose finished print comes back as 1000011.
     */
    private void savePrintHistory(List<PayManageItemDetailEntity.DataDTO.ListDTO> dataList) {
        // Dates are sent in the same text form the rows carry, joined by commas. Two rows give
        // "dateA,dateB".
        List<String> stringList = new ArrayList<>();
        for (PayManageItemDetailEntity.DataDTO.ListDTO printDelivery : dataList) {
            stringList.add(printDelivery.getDateName());
        }
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("deliveryPerson", type ? payManageInfo.getDeliveryPersonId() : personId);
        stringMap.put("weighingInfoDate", String.join(",", stringList));
        mChengService.savePrintHistory(stringMap)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ApiResponse<SavePrintInfoBean>>() {
                    @Override
                    public void onNext(ApiResponse<SavePrintInfoBean> baseEntity) {
                        // A false result shows the server message and opens nothing, so batch mode
                        // and the checks stay as they were.
                        if (!baseEntity.isResult()) {
                            ToastUtils.show(baseEntity.getMessage());
                            return;
                        }
                        // Checks are kept while the print screen is open, because onBatchResult
                        // marks the checked rows as printed when it returns.
                        intentActivityResultLauncher.launch(PrintDetailActivity.intent(PayItemDetailActivity.this, baseEntity.getData().getList()));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Records payment for the checked rows' dates with the chosen pay type id. On success it
     * leaves batch mode and marks those rows "已结算" (settled). A false result shows the server
     * message and changes nothing.
     */
    private void savePayHistory(List<PayManageItemDetailEntity.DataDTO.ListDTO> dataList, String id) {
        List<String> stringList = new ArrayList<>();
        for (PayManageItemDetailEntity.DataDTO.ListDTO payDelivery : dataList) {

            stringList.add(payDelivery.getDateName());
        }


        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("deliveryPerson", type ? payManageInfo.getDeliveryPersonId() : personId);
        stringMap.put("weighingInfoDate", String.join(",", stringList));
        // The id comes from the pay type chosen in the popup, taken from the same index as the
        // displayed name.
        stringMap.put("payId", id);
        mChengService.directSavePayHistory(stringMap)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ApiResponse<SavePrintInfoBean>>() {
                    @Override
                    public void onNext(ApiResponse<SavePrintInfoBean> baseEntity) {
                        if (!baseEntity.isResult()) {
                            ToastUtils.show(baseEntity.getMessage());
                            return;
                        }
                        // Each collected item in the response is wrapped as a detail-flagged
                        // PrintPayInfo with its date.
                        List<PrintPayInfo> printDataList = new ArrayList<>();
                        for (PrintDetailEntity.DataDTO.ResultCollectDTO resultCollectDTO : baseEntity.getData().getList()) {
                            PrintPayInfo printPayInfo = new PrintPayInfo();
                            printPayInfo.setResultCollectDTO(resultCollectDTO);

                            printPayInfo.setDateName(resultCollectDTO.getDateName());
                            printPayInfo.setDetail(true);
                            printDataList.add(printPayInfo);
                        }
                        tvBatch.setText("批量打印");
                        tvPrintPay.setText("批量结算");
                        isEdit = false;
                        llBottom.setVisibility(View.GONE);
                        for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                            if (listDTO.isCheck()) {
                                // Only the rows still checked are marked, so the checks must be
                                // read before they are cleared in this same pass.
                                listDTO.setPayment("已结算");
                            }
                            listDTO.setShowCheck(false);
                            listDTO.setCheck(false);
                        }
                        checkBox.setChecked(false);
                        adapter.notifyDataSetChanged();
                        srlList.setEnableRefresh(true);
                        srlList.setEnableLoadMore(true);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /** Totals the checked rows and lists their dates. */
    private void showCheckedSummary() {
        // BigDecimal keeps decimal amounts exact. "12.5" plus "3.25" gives 15.75, and
        // toPlainString shows it without exponent notation.
        BigDecimal totalAmount = new BigDecimal("0");
        ArrayList<String> timeList = new ArrayList<>();
        for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
            if (listDTO.isCheck()) {
                // Every checked row is counted here, eligible or not, unlike in onCheckAllClick.
                totalAmount = totalAmount.add(new BigDecimal(listDTO.getSumTotalAmount()));
                timeList.add(listDTO.getDateName());
            }
        }
        // Dates are joined with the Chinese enumeration comma. No checked rows give an empty text
        // and "0元".
        tvTime.setText(String.join("、", timeList));
        tvTotalAmount.setText(totalAmount.toPlainString() + "元");
    }

    /**
     * Handles the box's own tap, reading its new state. Checked means the eligible rows for the
     * current mode are checked and the footer is filled from them. Unchecked clears every row and
     * resets the footer.
     */
    private void onCheckAllClick(View view) {
        ArrayList<String> timeList = new ArrayList<>();
        if (checkBox.isChecked()) {
            isAllSelect = true;

            BigDecimal totalAmount = new BigDecimal("0");
            for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {

                // Same eligibility rule as the counters: quoted rows that are "未打印" in print mode
                // or "未付" in settle mode. Nothing is checked while clickType is 0.
                if (!TextUtils.equals(listDTO.getQuotation(), "未报")) {
                    if (clickType == 1) {
                        if (TextUtils.equals(listDTO.getPrint(), "未打印")) {
                            listDTO.setCheck(true);
                            totalAmount = totalAmount.add(new BigDecimal(listDTO.getSumTotalAmount()));
                            timeList.add(listDTO.getDateName());
                        }
                    } else if (clickType == 2) {
                        if (TextUtils.equals(listDTO.getPayment(), "未付")) {
                            listDTO.setCheck(true);
                            totalAmount = totalAmount.add(new BigDecimal(listDTO.getSumTotalAmount()));
                            timeList.add(listDTO.getDateName());
                        }
                    }

                }

            }
            tvTime.setText(String.join("、", timeList));
            tvTotalAmount.setText(totalAmount.toPlainString() + "元");
        } else {
            // Unchecking clears every row, not just the eligible ones, so the footer can be reset
            // to empty and zero without a sum.
            isAllSelect = false;
            //取消全选
            for (PayManageItemDetailEntity.DataDTO.ListDTO listDTO : list) {
                listDTO.setCheck(false);
            }
            tvTime.setText("");
            tvTotalAmount.setText("0元");
        }
        // The adapter refresh is posted to run 300 ms later on the checkbox's message queue
        // instead of at once.
        checkBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 300);
    }


    /**
     * Merges product entries that share large variety, small variety, spec and customer number
     * into the first entry seen for that key. Other entries are kept in first-seen order. For
     * inputs A1, B, A2 it returns A1, now holding A1 plus A2, and B. Every entry is removed from
     * driverList through the iterator, so the argument is always empty afterwards.
     */
    private List<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> mergeData(ArrayList<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> driverList) {
        ArrayList<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> productList = new ArrayList<>();
        // An empty input returns an empty list.
        if (!driverList.isEmpty()) {
            Iterator<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> iterator = driverList.iterator();
            while (iterator.hasNext()) {
                PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO = iterator.next();
                // The first entry always opens the result, with nothing to compare against.
                if (productList.isEmpty()) {
                    productList.add(productListDTO);
                    iterator.remove();
                } else {
                    boolean isExist = false;
                    for (PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO1 : productList) {
                        // All four ids are compared with TextUtils.equals, so two null ids count
                        // as a match.
                        if (TextUtils.equals(productListDTO1.getEsLargeVarietyId(), productListDTO.getEsLargeVarietyId()) &&
                                TextUtils.equals(productListDTO1.getEsSmallVarietyId(), productListDTO.getEsSmallVarietyId()) &&
                                TextUtils.equals(productListDTO1.getEsSmallVarietySpecId(), productListDTO.getEsSmallVarietySpecId()) &&
                                TextUtils.equals(productListDTO1.getCustomerNo(), productListDTO.getCustomerNo())
                        ) {
                            //同种商品那么需要叠加起来
                            addTwoInfo(productListDTO1, productListDTO);
                            isExist = true;
                            // The duplicate is removed from the input once its values are folded
                            // in, and the search stops at the first match.
                            iterator.remove();
                            break;
                        }
                    }
                    // No matching key: the entry becomes a new representative in the result.
                    if (!isExist) {
                        productList.add(productListDTO);
                        iterator.remove();
                    }
                }
            }
        }
        // The returned entries are objects from the input, changed in place where duplicates were
        // folded in.
        return productList;
    }

    /**
     * Adds the second entry's gross, tare and net weight and total amount into the first. Empty
     * strings count as zero, and each sum is rounded to two places half-up, so "1.005" plus ""
     * becomes "1.01". The unit lists are then joined.
     */
    private void addTwoInfo(PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO1, PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO) {
        String grossWeight1 = productListDTO1.getGrossWeight();
        String tareWeight1 = productListDTO1.getTareWeight();
        String netWeight1 = productListDTO1.getNetWeight();
        String totalAmount1 = productListDTO1.getTotalAmount();

        // new BigDecimal throws NumberFormatException on non-numeric text. Only empty or null
        // values are replaced by zero first.
        BigDecimal bigDecimal1 = TextUtils.isEmpty(grossWeight1) ? new BigDecimal("0") : new BigDecimal(grossWeight1);
        BigDecimal bigDecimal2 = TextUtils.isEmpty(tareWeight1) ? new BigDecimal("0") : new BigDecimal(tareWeight1);
        BigDecimal bigDecimal3 = TextUtils.isEmpty(netWeight1) ? new BigDecimal("0") : new BigDecimal(netWeight1);
        BigDecimal bigDecimal4 = TextUtils.isEmpty(totalAmount1) ? new BigDecimal("0") : new BigDecimal(totalAmount1);
        String grossWeight2 = productListDTO.getGrossWeight();
        String tareWeight2 = productListDTO.getTareWeight();
        String netWeight2 = productListDTO.getNetWeight();
        String totalAmount2 = productListDTO.getTotalAmount();
        String quantity2 = productListDTO.getQuantity();
        BigDecimal bigDecimal5 = TextUtils.isEmpty(grossWeight2) ? new BigDecimal("0") : new BigDecimal(grossWeight2);
        BigDecimal bigDecimal6 = TextUtils.isEmpty(tareWeight2) ? new BigDecimal("0") : new BigDecimal(tareWeight2);
        BigDecimal bigDecimal7 = TextUtils.isEmpty(netWeight2) ? new BigDecimal("0") : new BigDecimal(netWeight2);
        BigDecimal bigDecimal8 = TextUtils.isEmpty(totalAmount2) ? new BigDecimal("0") : new BigDecimal(totalAmount2);
        productListDTO1.setGrossWeight(bigDecimal1.add(bigDecimal5).setScale(2, RoundingMode.HALF_UP).toPlainString());
        productListDTO1.setTareWeight(bigDecimal2.add(bigDecimal6).setScale(2, RoundingMode.HALF_UP).toPlainString());
        productListDTO1.setNetWeight(bigDecimal3.add(bigDecimal7).setScale(2, RoundingMode.HALF_UP).toPlainString());
        productListDTO1.setTotalAmount(bigDecimal4.add(bigDecimal8).setScale(2, RoundingMode.HALF_UP).toPlainString());
        //合并单位列表
        productListDTO1.getSelectWeightUnitList().addAll(productListDTO.getSelectWeightUnitList());
        // Quantity is replaced by String.valueOf of the merged unit list, so it always reflects
        // the combined list after the addAll above.
        productListDTO1.setQuantity(String.valueOf(productListDTO1.getSelectWeightUnitList()));
    }


}
