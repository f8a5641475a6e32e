/*
 * Lists weighing records for a chosen date range and optional name, and shows a summary card with
 * per-entry rows and a summed total. onCreate builds the WeighingApi service. onCreateView binds
 * views with ButterKnife, wires three RecyclerViews, then calls initData (the current month so
 * far, with an empty name) and the summary request. The range lives in two zero-padded year-MM-dd
 * strings, tvSelectStartDate and tvSelectEndDate; the six time chips rewrite them and every list
 * request reads them, including the search button's. Both requests set include_top's visibility,
 * so whichever reply arrives last decides it. onDestroyView cancels the stored subscriptions
 * before unbinding.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.DailyRecordAdapter;
import city.village.admin.cityvillage.adapter.NongHuMingXiAdapter;
import city.village.admin.cityvillage.adapter.NongHuTopAdapter;
import city.village.admin.cityvillage.adapter.TimeSelectAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.NongHuMingXiInfoEntity;
import city.village.admin.cityvillage.bean.NongHuMingXiListEntity;
import city.village.admin.cityvillage.bean.SelectInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Subscriber;
import rx.Subscription;

/**
 * 明细
 */
public class MingXIFragment extends BaseFragment {

    Unbinder bind;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.include_top)
    View include_top;
    @BindView(R.id.rv_list)
    RecyclerView rv_top_list;
    @BindView(R.id.rv_bottom_list)
    RecyclerView rv_bottom_list;
    @BindView(R.id.et_input_name)
    TextView et_input_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Built in onCreate, which runs before onCreateView issues the first requests through it.
     */
    private WeighingApi mChengService;
    /**
     * Holds only the latest list request; each call to getWeighingInfoByDateReceiver replaces it,
     * and that one is what onDestroyView cancels.
     */
    private Subscription mListSubscription;
    private Subscription mSummarySubscription;
    private TimeSelectAdapter shouhuoTimeAdapter;
    private DailyRecordAdapter nonghuShouhuoTodayAdapter;
    /**
     * Captured once in onCreateView. Its date serves as today for the end of every preset range
     * and as the starting value of both pickers, and it does not advance while the view lives.
     */
    private Calendar calendar;
    /**
     * Reset to 1 before each query started from a time chip.
     */
    private int page = 1;

    /**
     * Backing rows for the bottom list. Each list reply refills it in place, and openDetail reads
     * it by position.
     */
    private ArrayList<NongHuMingXiListEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private NongHuMingXiAdapter adapter;
    /**
     * Summary entries, cleared and refilled on each summary reply and then summed for the total.
     */
    private ArrayList<NongHuMingXiInfoEntity.DataDTO.ObjectsDTO> topList = new ArrayList<>();
    private NongHuTopAdapter yongHuTopItemAdapter;
    private NongHuMingXiInfoEntity nongHuMingXiInfoEntity;

    /**
     * Range bounds as zero-padded year-MM-dd strings, sent as the first two arguments of every
     * list request.
     */
    private String tvSelectStartDate;
    private String tvSelectEndDate;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nonghu_mingxi, container, false);
        bind = ButterKnife.bind(this, view);
        calendar = Calendar.getInstance();
        adapter = new NongHuMingXiAdapter(list, requireContext());
        rv_bottom_list.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv_bottom_list.setAdapter(adapter);
        // Row clicks reach openDetail with the adapter position, which indexes list directly.
        adapter.setOnItemClickListener(this::openDetail);

        rvTime.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // Three columns, with a 10dp gap converted to pixels by dp2px.
        rvTime.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(3, BaseActivity.dp2px(requireContext(), 10.0F), false));

        // Six chips in a fixed order. onTimeItemClick relies on positions 0 to 4 being the presets
        // and 5 being the custom range.
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
        SelectInfo e1 = new SelectInfo();
        e1.setName("近7天");
        e1.setSelect(false);
        selectInfos.add(e1);

        SelectInfo e2 = new SelectInfo();
        e2.setName("近1月");
        e2.setSelect(false);
        selectInfos.add(e2);

        SelectInfo e3 = new SelectInfo();
        e3.setName("近3月");
        e3.setSelect(false);
        selectInfos.add(e3);

        SelectInfo e4 = new SelectInfo();
        e4.setName("近半年");
        e4.setSelect(false);
        selectInfos.add(e4);

        SelectInfo e5 = new SelectInfo();
        e5.setName("近1年");
        e5.setSelect(false);
        selectInfos.add(e5);

        SelectInfo e6 = new SelectInfo();
        e6.setName("筛选时间");
        e6.setSelect(false);
        selectInfos.add(e6);

        // Overriding onTimeItemClick makes the chips single-choice: every chip is cleared, the
        // tapped one is marked and the grid is redrawn before the range is recomputed.
        shouhuoTimeAdapter = new TimeSelectAdapter(selectInfos, requireContext()) {
            @Override
            public void onTimeItemClick(int position) {
                for (SelectInfo selectInfo : selectInfos) {
                    selectInfo.setSelect(false);
                }
                selectInfos.get(position).setSelect(true);
                shouhuoTimeAdapter.notifyDataSetChanged();

                // Custom range: picking the start date sends a request at once with whatever end
                // date is stored. It then opens a second picker, whose choice sets the end date
                // and sends again. Dismissing the second picker leaves the start-only update in
                // place.
                if (position == 5) {
                    DatePickerDialog datePickerDialog1 = new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based, so month 0 becomes 1 and is padded
                            // to "01". Days below 10 get the same padding, so day 7 becomes "07".
                            int realmonth = month + 1;
                            String m;
                            String d;
                            if (realmonth < 10) {
                                m = "0" + realmonth;
                            } else {
                                m = String.valueOf(realmonth);
                            }
                            if (dayOfMonth < 10) {
                                d = "0" + dayOfMonth;
                            } else {
                                d = String.valueOf(dayOfMonth);
                            }
                            tvSelectStartDate = year + "-" + m + "-" + d;

                            page = 1;
                            getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());

                            // Opened from inside the first listener, so the end date is always
                            // chosen after the start date. Both pickers open on the stored
                            // calendar's date.
                            DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    int realmonth = month + 1;
                                    String m;
                                    String d;
                                    if (realmonth < 10) {
                                        m = "0" + realmonth;
                                    } else {
                                        m = String.valueOf(realmonth);
                                    }
                                    if (dayOfMonth < 10) {
                                        d = "0" + dayOfMonth;
                                    } else {
                                        d = String.valueOf(dayOfMonth);
                                    }
                                    tvSelectEndDate = year + "-" + m + "-" + d;

                                    page = 1;
                                    getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.show();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog1.show();
                } else if (position == 0) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String m;
                    String d;
                    int realmonth = month + 1;
                    if (realmonth < 10) {
                        m = "0" + realmonth;
                    } else {
                        m = String.valueOf(realmonth);
                    }
                    if (day < 10) {
                        d = "0" + day;
                    } else {
                        d = String.valueOf(day);
                    }
                    tvSelectEndDate = year + "-" + m + "-" + d;

                    // The start comes from a new Calendar while the end uses the stored one, so
                    // after midnight passes the two no longer count from the same day.
                    Calendar calendar1 = Calendar.getInstance();
                    // Calendar.add rolls month and year as needed: going back 7 days from the 3rd
                    // gives the 26th when the previous month has 30 days.
                    calendar1.add(Calendar.DATE, -7);
                    int year1 = calendar1.get(Calendar.YEAR);
                    int month1 = calendar1.get(Calendar.MONTH);
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    String m1;
                    String d1;
                    int realmonth1 = month1 + 1;
                    if (realmonth1 < 10) {
                        m1 = "0" + realmonth1;
                    } else {
                        m1 = String.valueOf(realmonth1);
                    }
                    if (day1 < 10) {
                        d1 = "0" + day1;
                    } else {
                        d1 = String.valueOf(day1);
                    }
                    tvSelectStartDate = year1 + "-" + m1 + "-" + d1;

                    page = 1;
                    getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());
                } else if (position == 1) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String m;
                    String d;
                    int realmonth = month + 1;
                    if (realmonth < 10) {
                        m = "0" + realmonth;
                    } else {
                        m = String.valueOf(realmonth);
                    }
                    if (day < 10) {
                        d = "0" + day;
                    } else {
                        d = String.valueOf(day);
                    }
                    tvSelectEndDate = year + "-" + m + "-" + d;

                    Calendar calendar1 = Calendar.getInstance();
                    // Moving back by MONTH keeps the day of month where it exists and clamps it
                    // otherwise: from the 31st, one month back into a 30-day month gives the 30th.
                    calendar1.add(Calendar.MONTH, -1);
                    int year1 = calendar1.get(Calendar.YEAR);
                    int month1 = calendar1.get(Calendar.MONTH);
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    String m1;
                    String d1;
                    int realmonth1 = month1 + 1;
                    if (realmonth1 < 10) {
                        m1 = "0" + realmonth1;
                    } else {
                        m1 = String.valueOf(realmonth1);
                    }
                    if (day1 < 10) {
                        d1 = "0" + day1;
                    } else {
                        d1 = String.valueOf(day1);
                    }
                    tvSelectStartDate = year1 + "-" + m1 + "-" + d1;

                    page = 1;
                    getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());
                } else if (position == 2) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String m;
                    String d;
                    int realmonth = month + 1;
                    if (realmonth < 10) {
                        m = "0" + realmonth;
                    } else {
                        m = String.valueOf(realmonth);
                    }
                    if (day < 10) {
                        d = "0" + day;
                    } else {
                        d = String.valueOf(day);
                    }
                    tvSelectEndDate = year + "-" + m + "-" + d;

                    Calendar calendar1 = Calendar.getInstance();
                    // Three months back, with the same clamping of days that the target month
                    // lacks.
                    calendar1.add(Calendar.MONTH, -3);
                    int year1 = calendar1.get(Calendar.YEAR);
                    int month1 = calendar1.get(Calendar.MONTH);
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    String m1;
                    String d1;
                    int realmonth1 = month1 + 1;
                    if (realmonth1 < 10) {
                        m1 = "0" + realmonth1;
                    } else {
                        m1 = String.valueOf(realmonth1);
                    }
                    if (day1 < 10) {
                        d1 = "0" + day1;
                    } else {
                        d1 = String.valueOf(day1);
                    }
                    tvSelectStartDate = year1 + "-" + m1 + "-" + d1;

                    page = 1;
                    getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());
                } else if (position == 3) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String m;
                    String d;
                    int realmonth = month + 1;
                    if (realmonth < 10) {
                        m = "0" + realmonth;
                    } else {
                        m = String.valueOf(realmonth);
                    }
                    if (day < 10) {
                        d = "0" + day;
                    } else {
                        d = String.valueOf(day);
                    }
                    tvSelectEndDate = year + "-" + m + "-" + d;

                    Calendar calendar1 = Calendar.getInstance();
                    // Six months back; this start can fall in the previous year, and Calendar
                    // adjusts YEAR accordingly.
                    calendar1.add(Calendar.MONTH, -6);
                    int year1 = calendar1.get(Calendar.YEAR);
                    int month1 = calendar1.get(Calendar.MONTH);
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    String m1;
                    String d1;
                    int realmonth1 = month1 + 1;
                    if (realmonth1 < 10) {
                        m1 = "0" + realmonth1;
                    } else {
                        m1 = String.valueOf(realmonth1);
                    }
                    if (day1 < 10) {
                        d1 = "0" + day1;
                    } else {
                        d1 = String.valueOf(day1);
                    }
                    tvSelectStartDate = year1 + "-" + m1 + "-" + d1;

                    page = 1;
                    getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());
                } else if (position == 4) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String m;
                    String d;
                    int realmonth = month + 1;
                    if (realmonth < 10) {
                        m = "0" + realmonth;
                    } else {
                        m = String.valueOf(realmonth);
                    }
                    if (day < 10) {
                        d = "0" + day;
                    } else {
                        d = String.valueOf(day);
                    }
                    tvSelectEndDate = year + "-" + m + "-" + d;

                    Calendar calendar1 = Calendar.getInstance();
                    // One year back; from a leap day the result clamps to the 28th.
                    calendar1.add(Calendar.YEAR, -1);
                    int year1 = calendar1.get(Calendar.YEAR);
                    int month1 = calendar1.get(Calendar.MONTH);
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    String m1;
                    String d1;
                    int realmonth1 = month1 + 1;
                    if (realmonth1 < 10) {
                        m1 = "0" + realmonth1;
                    } else {
                        m1 = String.valueOf(realmonth1);
                    }
                    if (day1 < 10) {
                        d1 = "0" + day1;
                    } else {
                        d1 = String.valueOf(day1);
                    }
                    tvSelectStartDate = year1 + "-" + m1 + "-" + d1;

                    page = 1;
                    getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());
                }
            }
        };
        rvTime.setAdapter(shouhuoTimeAdapter);

        yongHuTopItemAdapter = new NongHuTopAdapter(topList, requireContext());
        rv_top_list.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv_top_list.setAdapter(yongHuTopItemAdapter);

        // initData sends the first list request, and the summary request runs independently, so
        // the two replies may arrive in either order.
        initData();
        getWeighingInfoByDeliveryPerson();

        return view;
    }

    private void openDetail(int position) {
        Intent intent = new Intent(requireContext(), NongHuDetailActivity.class);
        // The clicked row is serialized whole with Gson and passed under the "json" extra.
        intent.putExtra("json", new Gson().toJson(list.get(position)));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers still on their way would need the views; they are dropped with them.
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        if (mSummarySubscription != null) {
            mSummarySubscription.unsubscribe();
        }
        // Unbinding comes after the cancels, so no reply callback runs against views ButterKnife
        // has released.
        bind.unbind();
    }

    //搜索明细 分类
    private void getWeighingInfoByDateReceiver(String name) {
        // The dates are read when the call is made, so it uses whatever range the chips or
        // initData last stored. The literals 1 and "35" are passed as they stand.
        mListSubscription = mChengService.getWeighingInfoByDateReceiver(tvSelectStartDate, tvSelectEndDate, name, 1, "35")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<NongHuMingXiListEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, so the previous rows and card stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NongHuMingXiListEntity data) {
                        // An empty name hides the summary card and any other name shows it,
                        // overriding what the summary reply set.
                        if (TextUtils.isEmpty(name)) {
                            include_top.setVisibility(View.GONE);
                        } else {
                            include_top.setVisibility(View.VISIBLE);
                        }
                        // Replaces rather than appends, so the list shows only this reply's rows.
                        list.clear();
                        list.addAll(data.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    //获取联系人汇总信息
    private void getWeighingInfoByDeliveryPerson() {
        // The call takes no arguments, so the summary does not follow the chosen range or name. It
        // is fetched once per created view.
        mSummarySubscription = mChengService.getWeighingInfoByToday()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<NongHuMingXiInfoEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NongHuMingXiInfoEntity data) {
                        nongHuMingXiInfoEntity = data;
                        topList.clear();
                        topList.addAll(data.getData().getObjects());
                        // The card is hidden when the reply has no entries.
                        if (topList == null || topList.isEmpty()) {
                            include_top.setVisibility(View.GONE);
                        } else {
                            include_top.setVisibility(View.VISIBLE);
                        }

                        // The header shows only the first entry's receiver name, when there is one.
                        if (!topList.isEmpty()) {
                            tv_name.setText("收货人：" + topList.get(0).getReceiverName());
                        }
                        yongHuTopItemAdapter.setList(topList);

                        // Sums getTotalAmount over every inner entry of every summary entry.
                        // Amounts 12.5 and 3.0 give 15.5, and a whole sum prints with a trailing
                        // ".0" (for example "15.0") before the suffix.
                        double total = 0;
                        for (NongHuMingXiInfoEntity.DataDTO.ObjectsDTO objectsDTO : topList) {
                            for (NongHuMingXiInfoEntity.DataDTO.ObjectsDTO.OListDTO o : objectsDTO.getOList()) {
                                total += o.getTotalAmount();
                            }
                        }
                        tv_total_money.setText(total + "元");

                    }
                });
    }

    private void initData() {
        // The default range runs from the first of the current month to today: MONTH index 8 with
        // day 5 gives a start ending "-09-01" and an end ending "-09-05".
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String m;
        String d;
        int realmonth = month + 1;
        if (realmonth < 10) {
            m = "0" + realmonth;
        } else {
            m = String.valueOf(realmonth);
        }
        if (day < 10) {
            d = "0" + day;
        } else {
            d = String.valueOf(day);
        }

        tvSelectStartDate = year + "-" + m + "-" + "01";
        tvSelectEndDate = year + "-" + m + "-" + d;

        // Called with an empty name, so this first list reply hides the summary card.
        getWeighingInfoByDateReceiver("");
    }


    @OnClick({R.id.tv_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Search keeps the current range and sends the trimmed name.
                getWeighingInfoByDateReceiver(et_input_name.getText().toString().trim());
                break;
        }
    }

    public void share() {

    }

}
