/*
 * Shows a paged list of received-goods weighing records for a chosen date range, with preset range
 * chips and date pickers for picking the range. The two date TextViews hold the range as
 * yyyy-MM-dd text and are its only store. Each trigger (preset chip, picker, pull-to-refresh,
 * load-more, resume) writes those views or the shared page counter, then calls one fetch method
 * that reads the range straight from the views. Responses land in the list that backs the row
 * adapter: page 1 replaces it and later pages append. Tapping a row opens a detail screen with
 * that row as JSON, and touch dispatch hides the soft keyboard when a press lands outside the
 * focused EditText.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ShouHuoWeighingAdapter;
import city.village.admin.cityvillage.adapter.TimeSelectAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.SelectInfo;
import city.village.admin.cityvillage.bean.ShouHuoWeighingInfoEntity;
import city.village.admin.cityvillage.utils.ActivityManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

public class ShouHuoInfoActivity extends BaseActivity {
    @BindView(R.id.tv_select_start_date)
    TextView tvSelectStartDate;
    @BindView(R.id.tv_select_end_date)
    TextView tvSelectEndDate;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private ShouHuoWeighingAdapter adapter;
    /**
     * One-based page counter shared by every trigger. Load-more raises it, and every other trigger
     * sets it back to 1. The fetch callbacks compare it with the page each request captured.
     */
    private int page = 1;
    /**
     * Backing rows for the adapter. The adapter is handed this same reference, so it is only ever
     * cleared and appended in place, never reassigned. Adapter positions index straight into it.
     */
    List<ShouHuoWeighingInfoEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private WeighingApi mChengService;
    /**
     * Assigned in onCreate only after the chip adapter is built. It is read only inside click
     * callbacks, so it is set before any read. It holds the moment onCreate ran, while each
     * preset's start date comes from a fresh Calendar.
     */
    private Calendar calendar;
    private TimeSelectAdapter shouhuoTimeAdapter;

    /**
     * Sends the row at adapter position i to the detail screen as a Gson JSON string under the
     * "info" extra. i must be a valid index into list.
     */
    private void openItemDetail(int i) {
        Intent intent = new Intent(this, ShouHuoItemDetailActivity.class);
        intent.putExtra("info", new Gson().toJson(list.get(i)));
        startActivity(intent);
    }

    /**
     * 获取收货信息
     */
    private void getWeighingInfoByDeliveryPerson() {
        // The range comes from the views, not from parameters, so every caller must set the
        // TextViews before calling.
        String startDate = tvSelectStartDate.getText().toString().trim();
        String endDate = tvSelectEndDate.getText().toString().trim();
        // Captures the page at send time. The callbacks compare it with the live field to tell
        // whether a reset or another load-more happened meanwhile.
        final int requestPage = page;
        mChengService
                .getWeighingInfoByDate(startDate, endDate, requestPage, "25")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ShouHuoWeighingInfoEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed load-more so the next pull retries the same page.
                        // For example, load-more moves page from 2 to 3 and the request fails:
                        // page is still 3, so it drops to 2. Page 1 is never rolled back, and
                        // nothing is rolled back once page has moved on.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        // Only the indicator that is active is closed, and false marks it as
                        // failed.
                        if (srlList.getState() == RefreshState.Loading) {
                            srlList.finishLoadMore(false);
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ShouHuoWeighingInfoEntity entity) {
                        // A first-page response replaces the earlier rows, and later pages are
                        // appended after them. A later page that returns after a reset is dropped.
                        if (requestPage > page) {
                            // For example, page 3 is in flight when a chip resets page to 1. The
                            // page-3 reply then has 3 > 1 and is ignored.
                            return;
                        }
                        if (requestPage == 1) {
                            // Clearing before the addAll keeps a refresh or new range from
                            // stacking old rows above the new ones.
                            list.clear();
                        }
                        list.addAll(entity.getData().getList());
                        adapter.notifyDataSetChanged();
                        // State is checked because the same fetch serves refresh, load-more, chip
                        // taps, pickers and resume, and only the first two start an indicator.
                        if (srlList.getState() == RefreshState.Loading) {
                            srlList.finishLoadMore();
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches them.
        setContentView(R.layout.activity_shouhuo_info);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);

        // Three-column grid with 12dp spacing converted to pixels, so the six chips sit in two
        // rows.
        rvTime.setLayoutManager(new GridLayoutManager(this, 3));
        rvTime.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(3, dp2px(this, 12.0F), false));
        // Order matters: positions 0 to 5 here are the pos values handled in onTimeItemClick.
        // Index 1 (one month) starts selected, matching the default range set at the end of
        // onCreate.
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();
        SelectInfo selectInfo = new SelectInfo();
        selectInfo.setName("近7天");
        selectInfo.setSelect(false);
        selectInfos.add(selectInfo);
        SelectInfo selectInfo1 = new SelectInfo();
        selectInfo1.setName("近1月");
        selectInfo1.setSelect(true);
        selectInfos.add(selectInfo1);
        SelectInfo selectInfo2 = new SelectInfo();
        selectInfo2.setName("近3月");
        selectInfo2.setSelect(false);
        selectInfos.add(selectInfo2);
        SelectInfo selectInfo3 = new SelectInfo();
        selectInfo3.setName("近半年");
        selectInfo3.setSelect(false);
        selectInfos.add(selectInfo3);
        SelectInfo selectInfo4 = new SelectInfo();
        selectInfo4.setName("近1年");
        selectInfo4.setSelect(false);
        selectInfos.add(selectInfo4);
        SelectInfo selectInfo5 = new SelectInfo();
        selectInfo5.setName("筛选时间");
        selectInfo5.setSelect(false);
        selectInfos.add(selectInfo5);
        shouhuoTimeAdapter = new TimeSelectAdapter(selectInfos, this) {
            @Override
            public void onTimeItemClick(int pos) {
                // Single selection: every chip is cleared, then only the tapped one is marked.
                for (SelectInfo info : selectInfos) {
                    info.setSelect(false);
                }
                selectInfos.get(pos).setSelect(true);
                shouhuoTimeAdapter.notifyDataSetChanged();
                // Position 5 is the custom range. It chains two pickers, start first and then end,
                // both opened on the date held in calendar.
                if (pos == 5) {
                    new DatePickerDialog(ShouHuoInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based, so 1 is added before zero-padding.
                            // For example, month 2 and day 5 become "03" and "05".
                            String mont = "";
                            if ((month + 1) < 10) {
                                mont = "0" + (month + 1);
                            } else {
                                mont = String.valueOf(month + 1);
                            }
                            String dad = "";
                            if ((dayOfMonth) < 10) {
                                dad = "0" + dayOfMonth;
                            } else {
                                dad = String.valueOf(dayOfMonth);
                            }
                            tvSelectStartDate.setText(year + "-" + mont + "-" + dad);
                            page = 1;
                            // A fetch runs here with the new start and the old end, before the end
                            // picker appears.
                            getWeighingInfoByDeliveryPerson();
                            // Opened only from inside the start picker's callback. Cancelling the
                            // start picker means the end picker never shows and the range is left
                            // as it was.
                            new DatePickerDialog(ShouHuoInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    String mont = "";
                                    if ((month + 1) < 10) {
                                        mont = "0" + (month + 1);
                                    } else {
                                        mont = String.valueOf(month + 1);
                                    }
                                    String dad = "";
                                    if ((dayOfMonth) < 10) {
                                        dad = "0" + dayOfMonth;
                                    } else {
                                        dad = String.valueOf(dayOfMonth);
                                    }
                                    tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
                                    page = 1;
                                    getWeighingInfoByDeliveryPerson();
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DAY_OF_MONTH)).show();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                } else if (pos == 0) {
                    // Seven-day preset: the end is the date held in calendar, and the start is a
                    // fresh now minus seven days.
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String mont = "";
                    if ((month + 1) < 10) {
                        mont = "0" + (month + 1);
                    } else {
                        mont = String.valueOf(month + 1);
                    }
                    String dad = "";
                    if ((day) < 10) {
                        dad = "0" + day;
                    } else {
                        dad = String.valueOf(day);
                    }
                    tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
                    Calendar instance2 = Calendar.getInstance();
                    // Calendar.add rolls over month and year. For example, day 3 minus seven days
                    // lands near the end of the previous month.
                    instance2.add(Calendar.DAY_OF_MONTH, -7);
                    int year2 = instance2.get(Calendar.YEAR);
                    int month2 = instance2.get(Calendar.MONTH);
                    int day2 = instance2.get(Calendar.DAY_OF_MONTH);
                    String mont2 = "";
                    if ((month2 + 1) < 10) {
                        mont2 = "0" + (month2 + 1);
                    } else {
                        mont2 = String.valueOf(month2 + 1);
                    }
                    String dad2 = "";
                    if ((day2) < 10) {
                        dad2 = "0" + day2;
                    } else {
                        dad2 = String.valueOf(day2);
                    }
                    tvSelectStartDate.setText(year2 + "-" + mont2 + "-" + dad2);
                    page = 1;
                    getWeighingInfoByDeliveryPerson();
                } else if (pos == 1) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String mont = "";
                    if ((month + 1) < 10) {
                        mont = "0" + (month + 1);
                    } else {
                        mont = String.valueOf(month + 1);
                    }
                    String dad = "";
                    if ((day) < 10) {
                        dad = "0" + day;
                    } else {
                        dad = String.valueOf(day);
                    }
                    tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
                    Calendar instance2 = Calendar.getInstance();
                    // Subtracting a month clamps the day. For example, the 31st minus one month
                    // into a 30-day month gives the 30th.
                    instance2.add(Calendar.MONTH, -1);
                    int year2 = instance2.get(Calendar.YEAR);
                    int month2 = instance2.get(Calendar.MONTH);
                    int day2 = instance2.get(Calendar.DAY_OF_MONTH);
                    String mont2 = "";
                    if ((month2 + 1) < 10) {
                        mont2 = "0" + (month2 + 1);
                    } else {
                        mont2 = String.valueOf(month2 + 1);
                    }
                    String dad2 = "";
                    if ((day2) < 10) {
                        dad2 = "0" + day2;
                    } else {
                        dad2 = String.valueOf(day2);
                    }
                    tvSelectStartDate.setText(year2 + "-" + mont2 + "-" + dad2);
                    page = 1;
                    getWeighingInfoByDeliveryPerson();
                } else if (pos == 2) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String mont = "";
                    if ((month + 1) < 10) {
                        mont = "0" + (month + 1);
                    } else {
                        mont = String.valueOf(month + 1);
                    }
                    String dad = "";
                    if ((day) < 10) {
                        dad = "0" + day;
                    } else {
                        dad = String.valueOf(day);
                    }
                    tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
                    Calendar instance2 = Calendar.getInstance();
                    // Three-month preset: only the start differs from the other presets, with the
                    // same day-clamping as the one-month case.
                    instance2.add(Calendar.MONTH, -3);
                    int year2 = instance2.get(Calendar.YEAR);
                    int month2 = instance2.get(Calendar.MONTH);
                    int day2 = instance2.get(Calendar.DAY_OF_MONTH);
                    String mont2 = "";
                    if ((month2 + 1) < 10) {
                        mont2 = "0" + (month2 + 1);
                    } else {
                        mont2 = String.valueOf(month2 + 1);
                    }
                    String dad2 = "";
                    if ((day2) < 10) {
                        dad2 = "0" + day2;
                    } else {
                        dad2 = String.valueOf(day2);
                    }
                    tvSelectStartDate.setText(year2 + "-" + mont2 + "-" + dad2);
                    page = 1;
                    getWeighingInfoByDeliveryPerson();
                } else if (pos == 3) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String mont = "";
                    if ((month + 1) < 10) {
                        mont = "0" + (month + 1);
                    } else {
                        mont = String.valueOf(month + 1);
                    }
                    String dad = "";
                    if ((day) < 10) {
                        dad = "0" + day;
                    } else {
                        dad = String.valueOf(day);
                    }
                    tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
                    Calendar instance2 = Calendar.getInstance();
                    // Six-month preset, built the same way as the other presets.
                    instance2.add(Calendar.MONTH, -6);
                    int year2 = instance2.get(Calendar.YEAR);
                    int month2 = instance2.get(Calendar.MONTH);
                    int day2 = instance2.get(Calendar.DAY_OF_MONTH);
                    String mont2 = "";
                    if ((month2 + 1) < 10) {
                        mont2 = "0" + (month2 + 1);
                    } else {
                        mont2 = String.valueOf(month2 + 1);
                    }
                    String dad2 = "";
                    if ((day2) < 10) {
                        dad2 = "0" + day2;
                    } else {
                        dad2 = String.valueOf(day2);
                    }
                    tvSelectStartDate.setText(year2 + "-" + mont2 + "-" + dad2);
                    page = 1;
                    getWeighingInfoByDeliveryPerson();
                } else if (pos == 4) {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String mont = "";
                    if ((month + 1) < 10) {
                        mont = "0" + (month + 1);
                    } else {
                        mont = String.valueOf(month + 1);
                    }
                    String dad = "";
                    if ((day) < 10) {
                        dad = "0" + day;
                    } else {
                        dad = String.valueOf(day);
                    }
                    tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
                    Calendar instance2 = Calendar.getInstance();
                    // One-year preset. A 29 February start clamps to 28 February.
                    instance2.add(Calendar.YEAR, -1);
                    int year2 = instance2.get(Calendar.YEAR);
                    int month2 = instance2.get(Calendar.MONTH);
                    int day2 = instance2.get(Calendar.DAY_OF_MONTH);
                    String mont2 = "";
                    if ((month2 + 1) < 10) {
                        mont2 = "0" + (month2 + 1);
                    } else {
                        mont2 = String.valueOf(month2 + 1);
                    }
                    String dad2 = "";
                    if ((day2) < 10) {
                        dad2 = "0" + day2;
                    } else {
                        dad2 = String.valueOf(day2);
                    }
                    tvSelectStartDate.setText(year2 + "-" + mont2 + "-" + dad2);
                    page = 1;
                    getWeighingInfoByDeliveryPerson();
                }
            }
        };
        rvTime.setAdapter(shouhuoTimeAdapter);

        // Must stay before any click can happen, since the chip and picker callbacks read it.
        calendar = Calendar.getInstance();

        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        // Auto load-more fires onLoadMore when the list is scrolled near its end, with no pull
        // needed.
        srlList.setEnableAutoLoadMore(true);
        srlList.setEnableOverScrollDrag(true);
        srlList.setEnableNestedScroll(false);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the fetch reads it. If the fetch fails, onError lowers
                // it again.
                page++;
                getWeighingInfoByDeliveryPerson();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply replace the list rather than append to it.
                page = 1;
                getWeighingInfoByDeliveryPerson();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares list by reference, which is why onNext only clears and adds in place.
        adapter = new ShouHuoWeighingAdapter(list, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(pos -> openItemDetail(pos));
        // Sets the default one-month range to match the preselected chip. No fetch runs here:
        // onResume follows onCreate and does the first load.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String mont = "";
        if ((month + 1) < 10) {
            mont = "0" + (month + 1);
        } else {
            mont = String.valueOf(month + 1);
        }
        String dad = "";
        if ((day) < 10) {
            dad = "0" + day;
        } else {
            dad = String.valueOf(day);
        }
        Calendar instance2 = Calendar.getInstance();
        instance2.add(Calendar.MONTH, -1);
        int year2 = instance2.get(Calendar.YEAR);
        int month2 = instance2.get(Calendar.MONTH);
        int day2 = instance2.get(Calendar.DAY_OF_MONTH);
        String mont2 = "";
        if ((month2 + 1) < 10) {
            mont2 = "0" + (month2 + 1);
        } else {
            mont2 = String.valueOf(month2 + 1);
        }
        String dad2 = "";
        if ((day2) < 10) {
            dad2 = "0" + day2;
        } else {
            dad2 = String.valueOf(day2);
        }
        tvSelectStartDate.setText(year2 + "-" + mont2 + "-" + dad2);
        tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the detail screen, so the list reloads
        // page 1 for the current range each time.
        initData();
    }

    private void initData() {
        // Restarting at page 1 makes the reply replace whatever rows are shown.
        page = 1;
        getWeighingInfoByDeliveryPerson();
    }

    /**
     * Handles the start-date row, the end-date row and the back icon.
     */
    @OnClick({R.id.ll_select_start_date, R.id.ll_select_end_date, R.id.ic_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_select_start_date:
                // Sets only the start date, keeping the current end, then reloads from page 1. The
                // chip selection is left unchanged.
                new DatePickerDialog(ShouHuoInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String mont = "";
                        if ((month + 1) < 10) {
                            mont = "0" + (month + 1);
                        } else {
                            mont = String.valueOf(month + 1);
                        }
                        String dad = "";
                        if ((dayOfMonth) < 10) {
                            dad = "0" + dayOfMonth;
                        } else {
                            dad = String.valueOf(dayOfMonth);
                        }
                        tvSelectStartDate.setText(year + "-" + mont + "-" + dad);
                        page = 1;
                        getWeighingInfoByDeliveryPerson();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_select_end_date:
                // Sets only the end date, keeping the current start, then reloads from page 1.
                new DatePickerDialog(ShouHuoInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String mont = "";
                        if ((month + 1) < 10) {
                            mont = "0" + (month + 1);
                        } else {
                            mont = String.valueOf(month + 1);
                        }
                        String dad = "";
                        if ((dayOfMonth) < 10) {
                            dad = "0" + dayOfMonth;
                        } else {
                            dad = String.valueOf(dayOfMonth);
                        }
                        tvSelectEndDate.setText(year + "-" + mont + "-" + dad);
                        page = 1;
                        getWeighingInfoByDeliveryPerson();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ic_back:
                finish();
                break;
        }
    }

    /**
     * 点击空白区域 自动隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hide check runs only on a press-down. The event is then still handed to the normal
        // dispatch, so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v is null when nothing has focus. isShouldHideInput returns false for null, so
            // getWindowToken is never called on null.
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen box. The comparisons are strict, so a touch on the edge counts as outside. For
     * example, an EditText at (100,200) sized 300x50 spans x 100 to 400 and y 200 to 250, so a
     * touch at (150,260) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The bounds are built from the window position plus size, the same window coordinates
            // the touch uses at this dispatch level.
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
        // A non-EditText focus, or none at all, never hides the keyboard.
        return false;
    }
}
