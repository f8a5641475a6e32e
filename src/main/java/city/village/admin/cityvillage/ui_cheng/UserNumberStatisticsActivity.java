/*
 * Shows paged weighing statistics grouped by customer number for the range in the two date views.
 * An optional customer number and an optional large/small/spec variety narrow the results.
 * getStatistics reads the filters straight from the views and the three select fields on every
 * call. Date, customer-number and clear actions reset page to 1 and reload at once, but a variety
 * choice only applies at the next load, such as the search button. The variety tree is fetched
 * once in onCreate, and the customer numbers each time their picker opens.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.UserNumberStatisticsAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CustomerNumberInfo;
import city.village.admin.cityvillage.bean.UserNumberStatisticsInfo;
import city.village.admin.cityvillage.ui_cheng.model.CategoryResponse;
import city.village.admin.cityvillage.utils.ActivityManager;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

/**
 * Statistics by customer number for a date range, optionally narrowed to one customer number and
 * one variety (large, small, spec).
 */
public class UserNumberStatisticsActivity extends BaseActivity {
    TextView etInputUserNumber;
    SmartRefreshLayout srlList;
    RecyclerView recyclerView;
    ImageView iv_num_del;
    ImageView iv_type_del;
    TextView tvSelectStartDate;
    TextView tvSelectEndDate;
    TextView tvType;
    View mViewStatus;

    private WeighingApi mChengService;
    private UserNumberStatisticsAdapter adapter;
    private final List<UserNumberStatisticsInfo.DataDTO.ListDTO> list = new ArrayList<>();
    /**
     * 1-based page sent with each request; at 1 the result replaces the list, and above 1 it is
     * appended.
     */
    private int page = 1;
    /**
     * Variety tree from getEsLargeVariety; it stays null until that call succeeds, and until then
     * pickType shows nothing.
     */
    private List<CategoryResponse.Category> categories;
    /**
     * Chosen variety at three levels. A deeper level is set only after its parent, and choosing a
     * new large variety clears both levels below it. Unset levels are sent as null, so only the
     * chosen levels filter.
     */
    private CategoryResponse.Category selectLarge;
    private CategoryResponse.Category.SubCategory selectSmall;
    private CategoryResponse.Category.SubCategory.Spec selectSpec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_number_statistics);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        // Default range is today back to the same day one calendar month earlier; Calendar clamps
        // the day, so an end on the 31st gives a start on the last day of the previous month when
        // that month is shorter.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        tvSelectEndDate.setText(format.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, -1);
        tvSelectStartDate.setText(format.format(calendar.getTime()));
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and onNext appends it because page is no
                // longer 1.
                page++;
                getStatistics();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getStatistics();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserNumberStatisticsAdapter(list, this);
        recyclerView.setAdapter(adapter);
        mChengService.getEsLargeVariety("1")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CategoryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CategoryResponse categoryResponse) {
                        categories = categoryResponse.getData();
                    }
                });
        getStatistics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Loads one page (20 groups) for the current filters; page 1 replaces the list.
     */
    private void getStatistics() {
        String customerNo = etInputUserNumber.getText().toString().trim();
        // Arguments go as start, end, customer number, spec, small, large, page, page size; an
        // empty customer number is sent as null so it does not filter.
        mChengService.getWeighingInfoStatic(tvSelectStartDate.getText().toString(), tvSelectEndDate.getText().toString(),
                        customerNo.isEmpty() ? null : customerNo,
                        selectSpec == null ? null : selectSpec.getId(),
                        selectSmall == null ? null : selectSmall.getId(),
                        selectLarge == null ? null : selectLarge.getId(), page, "20")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UserNumberStatisticsInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                    }

                    @Override
                    public void onNext(UserNumberStatisticsInfo info) {
                        // Page 1 clears first, so a refresh or new filter replaces the rows
                        // instead of adding to them; a null data or list still clears on page 1
                        // and adds nothing.
                        if (page == 1) {
                            list.clear();
                        }
                        if (info.getData() != null && info.getData().getList() != null) {
                            list.addAll(info.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        // Called on both success and error so the pull spinner always stops.
                        finishLoading();
                    }
                });
    }

    /**
     * Ends whichever spinner the refresh layout is showing, checked by state, so one call serves
     * both refresh and load-more.
     */
    private void finishLoading() {
        if (srlList.getState() == RefreshState.Loading) {
            srlList.finishLoadMore();
        }
        if (srlList.getState() == RefreshState.Refreshing) {
            srlList.finishRefresh();
        }
    }

    private void pickDate(TextView target) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens at today's date, not at the date already shown in the target view.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePickerDialog gives a 0-based month, hence month + 1; zero padding keeps the
            // yyyy-MM-dd form of the defaults, e.g. month 0, day 5 gives "-01-05".
            target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            page = 1;
            getStatistics();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Shows the customer numbers to pick one from.
     */
    private void pickUserNumber() {
        mChengService.getAllWeighingCustomerNo()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CustomerNumberInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomerNumberInfo info) {
                        // A missing or empty list shows no menu at all.
                        if (info.getData() == null || info.getData().isEmpty()) {
                            return;
                        }
                        List<CharSequence> names = new ArrayList<>();
                        for (CustomerNumberInfo.DataDTO dto : info.getData()) {
                            names.add(dto.getCustomerNo());
                        }
                        BottomMenu.show(names).setTitle("请选择客户编号").setOnMenuItemClickListener((dialog, text, index) -> {
                            // The chosen text becomes the filter that getStatistics reads back
                            // from this view.
                            etInputUserNumber.setText(text);
                            page = 1;
                            getStatistics();
                            return false;
                        });
                    }
                });
    }

    /**
     * Picks a large variety, then one of its small varieties, then one of its specs.
     */
    private void pickType() {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        List<CharSequence> names = new ArrayList<>();
        for (CategoryResponse.Category category : categories) {
            names.add(category.getName());
        }
        BottomMenu.show(names).setTitle("请选择品种").setOnMenuItemClickListener((dialog, text, index) -> {
            // index maps back into categories because the names were built in the same order.
            selectLarge = categories.get(index);
            selectSmall = null;
            selectSpec = null;
            tvType.setText(selectLarge.getName());
            List<CategoryResponse.Category.SubCategory> smalls = selectLarge.getSmallVarietyList();
            if (smalls != null && !smalls.isEmpty()) {
                List<CharSequence> smallNames = new ArrayList<>();
                for (CategoryResponse.Category.SubCategory small : smalls) {
                    smallNames.add(small.getName());
                }
                // Each deeper menu opens from the previous one's callback; the chain stops at a
                // level with no children, and tvType then shows only the levels chosen so far.
                BottomMenu.show(smallNames).setTitle("请选择品类").setOnMenuItemClickListener((dialog1, text1, index1) -> {
                    selectSmall = smalls.get(index1);
                    tvType.setText(selectLarge.getName() + " " + selectSmall.getName());
                    List<CategoryResponse.Category.SubCategory.Spec> specs = selectSmall.getSmallVarietySpecList();
                    if (specs != null && !specs.isEmpty()) {
                        List<CharSequence> specNames = new ArrayList<>();
                        for (CategoryResponse.Category.SubCategory.Spec spec : specs) {
                            specNames.add(spec.getName());
                        }
                        BottomMenu.show(specNames).setTitle("请选择规格").setOnMenuItemClickListener((dialog2, text2, index2) -> {
                            selectSpec = specs.get(index2);
                            tvType.setText(selectLarge.getName() + " " + selectSmall.getName() + " " + selectSpec.getName());
                            return false;
                        });
                    }
                    return false;
                });
            }
            return false;
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.et_input_user_number:
                pickUserNumber();
                break;
            case R.id.iv_num_del:
                // Clearing the number sends it as null on the reload, so all customer numbers are
                // counted.
                etInputUserNumber.setText("");
                page = 1;
                getStatistics();
                break;
            case R.id.tv_type:
                pickType();
                break;
            case R.id.iv_type_del:
                // Clearing all three levels together sends no variety filter at all.
                tvType.setText("");
                selectLarge = null;
                selectSmall = null;
                selectSpec = null;
                page = 1;
                getStatistics();
                break;
            case R.id.ll_select_start_date:
                pickDate(tvSelectStartDate);
                break;
            case R.id.ll_select_end_date:
                pickDate(tvSelectEndDate);
                break;
            case R.id.tv_search:
                // Search reloads from page 1 with the current filters; it is how a variety choice
                // gets applied.
                page = 1;
                getStatistics();
                break;
        }
    }
}
