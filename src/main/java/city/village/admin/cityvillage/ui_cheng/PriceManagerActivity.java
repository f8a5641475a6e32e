package city.village.admin.cityvillage.ui_cheng;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PriceManagerAdapter;
import city.village.admin.cityvillage.adapter.TimeSelectAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseObjectEntity;
import city.village.admin.cityvillage.bean.PriceManagerEntity;
import city.village.admin.cityvillage.bean.SelectInfo;
import city.village.admin.cityvillage.utils.ActivityManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;

/**
 * Price management: the quote days of a date range, each with its prices. A day can be quoted in
 * one go (OneKeyActivity), priced per person (UpdateUserPriceActivity), released or withdrawn.
 */
public class PriceManagerActivity extends BaseActivity {
    @BindView(R.id.tv_select_start_date)
    TextView tvSelectStartDate;
    @BindView(R.id.tv_select_end_date)
    TextView tvSelectEndDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;

    private WeighingApi mChengService;
    private PriceManagerAdapter adapter;
    private TimeSelectAdapter timeAdapter;
    /**
     * Shared with the adapter: changed in place, never reassigned.
     */
    private final List<PriceManagerEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private int page = 1;
    /**
     * Row whose quote screen is open; its returned data replaces that row.
     */
    private int openPosition = -1;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_manager);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);

        List<SelectInfo> selectInfos = new ArrayList<>();
        String[] names = {"近7天", "近1月", "近3月", "近半年", "近1年", "筛选时间"};
        for (int i = 0; i < names.length; i++) {
            SelectInfo info = new SelectInfo();
            info.setName(names[i]);
            info.setSelect(i == 1);
            selectInfos.add(info);
        }
        rvTime.setLayoutManager(new GridLayoutManager(this, 3));
        timeAdapter = new TimeSelectAdapter(selectInfos, this) {
            @Override
            public void onTimeItemClick(int position) {
                for (SelectInfo info : selectInfos) {
                    info.setSelect(false);
                }
                selectInfos.get(position).setSelect(true);
                timeAdapter.notifyDataSetChanged();
                if (position == 5) {
                    pickDate(tvSelectStartDate, () -> pickDate(tvSelectEndDate, null));
                    return;
                }
                int[][] back = {{Calendar.DAY_OF_MONTH, -7}, {Calendar.MONTH, -1}, {Calendar.MONTH, -3}, {Calendar.MONTH, -6}, {Calendar.YEAR, -1}};
                setRange(back[position][0], back[position][1]);
                page = 1;
                getQuotation();
            }
        };
        rvTime.setAdapter(timeAdapter);
        setRange(Calendar.MONTH, -1);

        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getQuotation();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getQuotation();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PriceManagerAdapter(list, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PriceManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemUpdatePriceClick(int position) {
                openPosition = position;
                Intent intent = new Intent(PriceManagerActivity.this, UpdateUserPriceActivity.class);
                intent.putExtra("json", new Gson().toJson(list.get(position)));
                intent.putExtra("type", true);
                intentActivityResultLauncher.launch(intent);
            }

            @Override
            public void onItemOneKeyClick(int position) {
                openPosition = position;
                Intent intent = new Intent(PriceManagerActivity.this, OneKeyActivity.class);
                intent.putExtra("json", new Gson().toJson(list.get(position)));
                intentActivityResultLauncher.launch(intent);
            }

            @Override
            public void onItemCancelClick(int position) {
                updateQuotation(list.get(position).getDateName(), false);
            }

            @Override
            public void onItemReleaseClick(int position) {
                updateQuotation(list.get(position).getDateName(), true);
            }
        });
        getQuotation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * A quote screen returns the day with its new prices under "json" (result 1000012).
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == 1000012 && result.getData() != null && openPosition >= 0 && openPosition < list.size()) {
            PriceManagerEntity.DataDTO.ListDTO dto = new Gson().fromJson(result.getData().getStringExtra("json"), PriceManagerEntity.DataDTO.ListDTO.class);
            if (dto != null) {
                list.set(openPosition, dto);
                adapter.notifyItemChanged(openPosition);
            }
        }
        openPosition = -1;
    }

    /**
     * End date today, start date moved back by the given amount.
     */
    private void setRange(int field, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        tvSelectEndDate.setText(format.format(calendar.getTime()));
        calendar.add(field, amount);
        tvSelectStartDate.setText(format.format(calendar.getTime()));
    }

    private void pickDate(TextView target, Runnable then) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            page = 1;
            getQuotation();
            if (then != null) {
                then.run();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Loads one page (25 days) of quotes for the shown range; page 1 replaces the list.
     */
    private void getQuotation() {
        final int requested = page;
        mChengService.getWeighingInfoQuotationByDate(tvSelectStartDate.getText().toString().trim(),
                        tvSelectEndDate.getText().toString().trim(), page, "25")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PriceManagerEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed next page is asked for again at the next load.
                        if (requested > 1 && page == requested) {
                            page--;
                        }
                        finishLoading();
                    }

                    @Override
                    public void onNext(PriceManagerEntity entity) {
                        if (page == 1) {
                            list.clear();
                        }
                        if (entity.getData() != null && entity.getData().getList() != null) {
                            list.addAll(entity.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        finishLoading();
                    }
                });
    }

    private void finishLoading() {
        if (srlList.getState() == RefreshState.Loading) {
            srlList.finishLoadMore();
        }
        if (srlList.getState() == RefreshState.Refreshing) {
            srlList.finishRefresh();
        }
    }

    /**
     * Releases (true) or withdraws (false) the quote of one day, then reloads the first page.
     */
    private void updateQuotation(String dateName, boolean release) {
        Map<String, Object> params = new HashMap<>();
        params.put("dateName", dateName);
        (release ? mChengService.updateBatchWeighingInfoIsQuotation(params) : mChengService.updateBatchWeighingInfoIsQuotationNo(params))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseObjectEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        page = 1;
                        getQuotation();
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_select_start_date:
                pickDate(tvSelectStartDate, null);
                break;
            case R.id.ll_select_end_date:
                pickDate(tvSelectEndDate, null);
                break;
            case R.id.tv_search:
                page = 1;
                getQuotation();
                break;
        }
    }
}
