/*
 * Shows a paged list of settlement records for one delivery person, QR code info and date range,
 * loaded from WeighingApi. initView sets up the refresh layout: a refresh resets the page to 1 and
 * a load-more advances it, and both call initData. initData asks for 25 rows of the current page,
 * then onNext either replaces or extends the shared list, hands it to the adapter and closes
 * whichever indicator is running. The four filter values come from the constructor, are kept in
 * the saved state and restored in onCreate. The date setters change a filter and trigger a new
 * refresh, and tapping a row opens a detail screen with that row's id.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.SettlementEntity;
import city.village.admin.cityvillage.ui_cheng.adapter.SettlementAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class SettlementListFragment extends BaseFragment {
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private WeighingApi mChengService;
    private String deliveryPersonId;
    private String appQrCodeInfo;
    private String selectStartDate;
    private String selectEndDate;
    /**
     * Page of the latest request, starting at 1. A refresh sets it back to 1, a load-more adds
     * one, and a failed load-more takes that one back.
     */
    private int page = 1;
    Unbinder unbinder;
    /**
     * Rows loaded so far, shared by onNext and the item click. Adapter positions match it because
     * the adapter is always given this same list.
     */
    List<SettlementEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private SettlementAdapter adapter;
    private Subscription mSubscription;

    public SettlementListFragment(String deliveryPersonId, String appQrCodeInfo, String selectEndDate, String selectStartDate) {
        this.deliveryPersonId = deliveryPersonId;
        this.appQrCodeInfo = appQrCodeInfo;
        this.selectEndDate = selectEndDate;
        this.selectStartDate = selectStartDate;
    }

    public SettlementListFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored in the order person id, QR info, end date, start date. onCreate reads the values
        // back by index, so both places must keep this order.
        outState.putStringArray("args", new String[]{deliveryPersonId, appQrCodeInfo, selectEndDate, selectStartDate});
    }

    private void initView() {
        srlList.setEnableRefresh(true);//启用刷新
        srlList.setEnableLoadMore(true);//启用加载
        srlList.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Starts the first load through onRefresh below, so page 1 is requested without a user
        // gesture.
        srlList.autoRefresh();  //自动刷新
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                // After pages 1 and 2 have loaded, the next load-more asks for page 3.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts empty and is filled by setList in onNext.
        adapter = new SettlementAdapter(new ArrayList<SettlementEntity.DataDTO.ListDTO>(), requireContext()) {
            @Override
            public void onItemClick(int position) {
                // Reads from the fragment's list rather than the adapter, so the position only
                // matches while both hold the same rows in the same order.
                SettlementEntity.DataDTO.ListDTO dataDTO = SettlementListFragment.this.list.get(position);
                Intent intent = new Intent(requireContext(), SettlementDetailActivity.class);
                intent.putExtra("id", dataDTO.getId());
                startActivity(intent);
            }
        };
        rvList.setAdapter(adapter);
    }

    public void initData() {
        // Arguments go in the order start date, end date, person id, QR info, page, then "25" rows
        // per page.
        mSubscription = mChengService.getPayHistoryByDeliveryPersonDate(
                selectStartDate,
                selectEndDate,
                deliveryPersonId,
                appQrCodeInfo,
                page,
                "25"
        ).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<SettlementEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed page is not counted, so the next load-more asks for it again; the
                // indicator in progress ends as failed.
                if (srlList.getState() == RefreshState.Loading) {
                    page--;
                    srlList.finishLoadMore(false);
                }
                if (srlList.getState() == RefreshState.Refreshing) {
                    srlList.finishRefresh(false);
                }
            }

            @Override
            public void onNext(SettlementEntity settlementEntity) {
                if (settlementEntity.isResult()) {
                    SettlementEntity.DataDTO data = settlementEntity.getData();
                    List<SettlementEntity.DataDTO.ListDTO> list1 = data.getList();
                    // A page-1 answer replaces the rows, as after a refresh. Later pages are
                    // appended below the rows already shown.
                    if (page == 1) {
                        list.clear();
                        list.addAll(list1);
                    } else {
                        list.addAll(data.getList());
                    }
                    // The cast holds because list is created as an ArrayList.
                    adapter.setList((ArrayList<SettlementEntity.DataDTO.ListDTO>) list);
                }
                // Both states are checked so one handler serves refresh and load-more. If
                // isResult() is false, the indicator still closes as successful and the list stays
                // unchanged.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system re-creates comes back through the empty constructor.
        if (savedInstanceState != null) {
            String[] args = savedInstanceState.getStringArray("args");
            deliveryPersonId = args[0];
            appQrCodeInfo = args[1];
            selectEndDate = args[2];
            selectStartDate = args[3];
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settlement_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound, so an answer still on its way is dropped; the new view's refresh
        // asks again.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    public void setSelectEndDate(String selectEndDate) {
        this.selectEndDate = selectEndDate;
        // Re-runs onRefresh, so page 1 is fetched again with the new date. It needs the view to be
        // bound, because srlList is only set between onCreateView and onDestroyView.
        srlList.autoRefresh();
    }

    public void setSelectStartDate(String selectStartDate) {
        this.selectStartDate = selectStartDate;
        // Same as setSelectEndDate: the list reloads from page 1 using the new start date.
        srlList.autoRefresh();

    }
}
