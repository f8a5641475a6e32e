/*
 * Lets the user pick a date range and, optionally, a large variety, small variety and spec, then
 * asks the weighing service for statistics. Results come one page of 20 rows at a time and are
 * shown as a list plus four totals. onCreate binds the views, starts the large-variety fetch and
 * fills both date labels; onResume then loads page 1. The date labels and the three pick fields
 * are state that getWeighingInfoByDeliveryPerson reads on every request, while the page counter is
 * moved by the refresh layout, the search button and each filter change. A tap outside a focused
 * text field also hides the keyboard.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.TypeStatisticAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.OldEsSmallVarietyEntity;
import city.village.admin.cityvillage.bean.OldEsSmallVarietySpecEntity;
import city.village.admin.cityvillage.bean.OldVarietyInfoEntity;
import city.village.admin.cityvillage.bean.ShouHuoWeighingInfoEntity;
import city.village.admin.cityvillage.bean.TypeStatisticInfo;
import city.village.admin.cityvillage.ui_cheng.model.CategoryResponse;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.Toasts;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

/**
 * Shows weighing statistics for a date range, narrowed by the varieties picked, as a paged list
 * plus totals. The variety label is filled in three steps: large variety, then small variety,
 * then spec. Each step is fetched only after the previous one is picked.
 */
public class TypeStatisticsActivity extends BaseActivity {
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_type_del)
    ImageView iv_type_del;
    @BindView(R.id.tv_select_start_date)
    TextView tvSelectStartDate;
    @BindView(R.id.tv_select_end_date)
    TextView tvSelectEndDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;//总金额
    @BindView(R.id.tv_total_net_weight)
    TextView tvTotalNetWeight;//总净计重
    @BindView(R.id.tv_total_gross_weight)
    TextView tvTotalGrossWeight;//总毛计重
    @BindView(R.id.tv_total_number_people)
    TextView tvTotalNumberPeople;//总笔数
    /**
     * Created in onCreate before any request; every call in this screen goes through it and runs
     * with ApiClient.defaultSchedulers().
     */
    private WeighingApi mChengService;
    /**
     * Whole large-variety response, null until the request made in onCreate returns; the tv_type
     * click checks this before building a menu.
     */
    private CategoryResponse esLargeVariety;
    /**
     * The current picks, each null when not chosen; a null pick is passed as a null filter in the
     * statistics request. Choosing at one level clears the levels below it.
     */
    private CategoryResponse.Category selectEsLargeVariety;
    private OldEsSmallVarietyEntity esSmallVarietyEntity;
    private OldVarietyInfoEntity selectEsSmallVarietyEntity;

    private OldEsSmallVarietySpecEntity esSmallVarietySpecEntity;
    private OldVarietyInfoEntity selectEsSmallVarietySpecEntity;

    private ShouHuoWeighingInfoEntity.DataDTO.ListDTO info;

    /**
     * 1-based page for the statistics request; page 1 replaces the list, higher pages append to
     * it.
     */
    private int page = 1;
    /**
     * Captured once in onCreate; both date pickers open on this date, not on what the labels
     * currently show.
     */
    private Calendar calendar;

    private void getEsLargeVariety() {
        // The result is only stored here; the menu is built later, when tv_type is tapped.
        mChengService.getEsLargeVariety("1")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CategoryResponse>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CategoryResponse model) {
                        esLargeVariety = model;
                    }
                });

    }

    private void getEsSmallVarietyByLargeVarietyId(String largeVarietyId) {
        // Fetches the small varieties of the chosen large variety and opens a menu for them at
        // once. An empty response shows no menu and leaves the label at the large variety name.
        mChengService.getEsSmallVarietyByLargeVarietyId(largeVarietyId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<OldEsSmallVarietyEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OldEsSmallVarietyEntity model) {
                        esSmallVarietyEntity = model;
                        List<OldVarietyInfoEntity> data = model.getData();
                        if (!data.isEmpty()) {
                            ArrayList<CharSequence> list = new ArrayList<>();
                            for (OldVarietyInfoEntity datum : data) {
                                list.add(datum.getName());
                            }
                            BottomMenu.show(list)
                                    .setTitle("请选择品种")
                                    .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                        @Override
                                        public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                            // index is the menu position, which matches data
                                            // because the names were added in the same order. A
                                            // new small variety drops any spec picked earlier, and
                                            // the label shows the large and small names, for
                                            // example "A B", before the spec fetch starts.
                                            selectEsSmallVarietyEntity = data.get(index);
                                            selectEsSmallVarietySpecEntity = null;
                                            tvType.setText(selectEsLargeVariety.getName() + " " + selectEsSmallVarietyEntity.getName());
                                            getEsSmallVarietySpecBySmallVarietyId(selectEsSmallVarietyEntity.getId());
                                            return false;
                                        }
                                    });
                        }
                    }
                });
    }

    private void getEsSmallVarietySpecBySmallVarietyId(String smallVarietyId) {
        // Same pattern one level down: the spec menu opens only for a non-empty response, and a
        // pick sets the three-part label. Picking here, as at the other levels, does not reload
        // the list; the new filter is used by the next search, refresh, date change or resume.
        mChengService.getEsSmallVarietySpecBySmallVarietyId(smallVarietyId, "1")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<OldEsSmallVarietySpecEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OldEsSmallVarietySpecEntity model) {
                        esSmallVarietySpecEntity = model;
                        List<OldVarietyInfoEntity> data = model.getData();
                        if (!data.isEmpty()) {
                            ArrayList<CharSequence> list = new ArrayList<>();
                            for (OldVarietyInfoEntity datum : data) {
                                list.add(datum.getName());
                            }
                            BottomMenu.show(list)
                                    .setTitle("请选择规格")
                                    .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                        @Override
                                        public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                            selectEsSmallVarietySpecEntity = data.get(index);
                                            tvType.setText(selectEsLargeVariety.getName() + " " + selectEsSmallVarietyEntity.getName() + " " + selectEsSmallVarietySpecEntity.getName());
                                            return false;
                                        }
                                    });
                        }
                    }
                });
    }

    private TypeStatisticAdapter adapter;
    /**
     * Backing rows for the adapter; onNext changes this same instance and hands it to setList
     * again.
     */
    List<TypeStatisticInfo.DataDTO.ListDTO> list = new ArrayList<>();

    @SuppressLint("SimpleDateFormat")
    private void getWeighingInfoByDeliveryPerson() {
        // Requests one page of 20 rows for whatever text the two date labels hold, narrowed by the
        // varieties picked so far. The labels are always set in yyyy-MM-dd form by this screen.
        mChengService.getWeighingInfoStaticBySpecId(tvSelectStartDate.getText().toString(), tvSelectEndDate.getText().toString(),
                        selectEsSmallVarietySpecEntity == null ? null : selectEsSmallVarietySpecEntity.getId(),
                        selectEsSmallVarietyEntity == null ? null : selectEsSmallVarietyEntity.getId(),
                        selectEsLargeVariety == null ? null : selectEsLargeVariety.getId(), page, "20")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<TypeStatisticInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed page is not counted, so the next load-more asks for it again;
                        // the indicator in progress ends as failed.
                        if (srlList.getState() == RefreshState.Loading) {
                            page--;
                            srlList.finishLoadMore(false);
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh(false);
                        }
                        // The error toast appears for any failure, including one from a search or
                        // resume that started no indicator.
                        Toasts.toasty_err(TypeStatisticsActivity.this, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(TypeStatisticInfo model) {
                        // Example: after pages 1 and 2 of 20 rows each, load-more for page 3
                        // appends up to 20 more, giving up to 60 rows; any request for page 1
                        // starts from an empty list.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(model.getData().getList());
                        adapter.setList(list);
                        TypeStatisticInfo.DataDTO.InfoDTO info = model.getData().getInfo();
                        // When a response carries no summary, the totals from the previous
                        // response stay on screen.
                        if (info != null){
                            tvTotalAmount.setText(info.getTotalAmount());
                            tvTotalGrossWeight.setText(info.getGrossWeight());
                            tvTotalNumberPeople.setText(info.getTradeNumber());
                            tvTotalNetWeight.setText(info.getNetWeight());
                        }


                        // Only an indicator that is actually running gets finished, so a response
                        // to the search button or to resume, which start neither, leaves both
                        // alone.
                        if (srlList.getState() == RefreshState.Loading) {
                            srlList.finishLoadMore();
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh();
                        }
                    }
                });
    }


    /**
     * Reset used by resume, clearing the picks and both date changes: it restarts at page 1 with
     * the current labels and picks.
     */
    private void initData() {
        page = 1;
        getWeighingInfoByDeliveryPerson();

    }


    /**
     * On a finger-down, hides the keyboard when the focused view is an EditText and the touch
     * falls outside it, then dispatches as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // For every other action the window gets the event first and the activity's onTouchEvent
        // sees it only if no view consumed it. This matches the default activity dispatch apart
        // from the user-interaction callback made on finger-down.
        return onTouchEvent(event);
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates, edges excluded.
     * Example: an EditText at (40, 100) sized 200 by 50 gives right 240 and bottom 150; a touch at
     * x 240 or y 100 counts as outside, so the method returns true. A null or non-EditText view
     * returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_statistics);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // Must exist before getEsLargeVariety runs on the next line.
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        getEsLargeVariety();

        // Both date labels are built from the current time, so the range starts as a single day
        // running from today to today.
        calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR); // 获取年
        int nowMonth = calendar.get(Calendar.MONTH); // 获取月
        int nowDay = calendar.get(Calendar.DATE); // 这是一个月中的第几天

        String endMonth = "";
        String endDay = "";
        // Calendar months are 0-based, hence the +1; values under 10 get a leading zero, so month
        // index 2 and day 5 become "03" and "05".
        if (nowMonth + 1 < 10) {
            endMonth = "0" + (nowMonth + 1);
        } else {
            endMonth = String.valueOf(nowMonth + 1);
        }
        if (nowDay < 10) {
            endDay = "0" + nowDay;
        } else {
            endDay = String.valueOf(nowDay);
        }


        Calendar instance = Calendar.getInstance();
        int oldYear = instance.get(Calendar.YEAR); // 获取年
        int oldMonth = instance.get(Calendar.MONTH); // 获取月
        int oldDay = instance.get(Calendar.DATE); // 这是一个月中的第几天
        String startMonth = "";
        String startDay = "";
        if (oldMonth + 1 < 10) {
            startMonth = "0" + (oldMonth + 1);
        } else {
            startMonth = String.valueOf(oldMonth + 1);
        }
        if (oldDay < 10) {
            startDay = "0" + oldDay;
        } else {
            startDay = String.valueOf(oldDay);
        }
        // Written in yyyy-MM-dd form because the label text is sent as-is as the query's date
        // bounds.
        tvSelectStartDate.setText(oldYear + "-" + startMonth + "-" + startDay);
        tvSelectEndDate.setText(nowYear + "-" + endMonth + "-" + endDay);


        // Pull-down refresh restarts at page 1; load-more, also started automatically near the end
        // of the list, moves to the next page.
        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setEnableAutoLoadMore(true);

        srlList.setEnableOverScrollDrag(true);
        srlList.setEnableNestedScroll(false);

        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the call; onError lowers it again when the load fails, so the next
                // load-more asks for the same page.
                page++;
                getWeighingInfoByDeliveryPerson();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 with the current dates and picks.
                page = 1;
                getWeighingInfoByDeliveryPerson();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the same list instance that onNext fills.
        adapter = new TypeStatisticAdapter(list, this);
        recyclerView.setAdapter(adapter);

        // Shows the clear icon whenever the variety label has text and hides it when the label is
        // empty.
        tvType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    iv_type_del.setVisibility(View.VISIBLE);
                } else {
                    iv_type_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityManager.getInstance().removeActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 on every resume, including the first one after onCreate. Returning to the
        // screen therefore drops any pages loaded by scrolling.
        initData();

    }


    @OnClick({R.id.ic_back, R.id.iv_type_del, R.id.ll_select_start_date, R.id.ll_select_end_date, R.id.tv_type, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // Empties the label and all three picks, then reloads page 1 filtered by the date
            // range alone.
            case R.id.iv_type_del:
                tvType.setText("");
                selectEsLargeVariety = null;
                selectEsSmallVarietyEntity = null;
                selectEsSmallVarietySpecEntity = null;
                initData();
                break;
            case R.id.ll_select_start_date:
                // Only the label changes; calendar is not updated, so reopening either picker
                // starts at the onCreate date again. The dialog does not stop a start date later
                // than the end date.
                DatePickerDialog dateDialog = new DatePickerDialog(TypeStatisticsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String resultYear = String.valueOf(year);
                        String resultMonth = "";
                        String resultDay = "";
                        if (month + 1 < 10) {
                            resultMonth = "0" + (month + 1);
                        } else {
                            resultMonth = String.valueOf(month + 1);
                        }
                        if (dayOfMonth < 10) {
                            resultDay = "0" + (dayOfMonth);
                        } else {
                            resultDay = String.valueOf(dayOfMonth);
                        }

                        tvSelectStartDate.setText(resultYear + "-" + resultMonth + "-" + resultDay);
                        initData();
                    }
                }
                        //设置初始日期
                        , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
                break;
            case R.id.ll_select_end_date:
                // Mirrors the start-date dialog, writing the end label instead.
                DatePickerDialog endDialog = new DatePickerDialog(TypeStatisticsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String resultYear = String.valueOf(year);
                        String resultMonth = "";
                        String resultDay = "";
                        if (month + 1 < 10) {
                            resultMonth = "0" + (month + 1);
                        } else {
                            resultMonth = String.valueOf(month + 1);
                        }
                        if (dayOfMonth < 10) {
                            resultDay = "0" + (dayOfMonth);
                        } else {
                            resultDay = String.valueOf(dayOfMonth);
                        }

                        tvSelectEndDate.setText(resultYear + "-" + resultMonth + "-" + resultDay);
                        page = 1;
                        initData();
                    }
                }
                        //设置初始日期
                        , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH));
                endDialog.show();
                break;
            case R.id.tv_type:
                // the variety list may not have loaded yet
                if (esLargeVariety == null) {
                    break;
                }
                // Menu items follow the response order, so the tapped index maps straight back
                // into data.
                List<CategoryResponse.Category> data = esLargeVariety.getData();
                if (!data.isEmpty()) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (CategoryResponse.Category datum : data) {
                        list.add(datum.getName());
                    }
                    BottomMenu.show(list)
                            .setTitle("请选择品种")
                            .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                                @Override
                                public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                    // Earlier small variety and spec picks are dropped here. The
                                    // label shows only the new name until the next step is
                                    // picked.
                                    selectEsLargeVariety = data.get(index);
                                    selectEsSmallVarietyEntity = null;
                                    selectEsSmallVarietySpecEntity = null;
                                    tvType.setText(selectEsLargeVariety.getName());
                                    // Chaining the next fetch here opens the small-variety menu
                                    // right after this pick.
                                    getEsSmallVarietyByLargeVarietyId(selectEsLargeVariety.getId());
                                    return false;
                                }
                            });
                }
                break;

            case R.id.tv_search:
                // Re-runs the query from page 1 with the current labels and picks, without
                // starting the refresh indicator.
                page = 1;
                getWeighingInfoByDeliveryPerson();
                break;

        }
    }
}
