/*
 * Shows a paged, pull-to-refresh list of print records for one delivery person, QR code value and
 * date range, loaded from the weighing service. The four filter strings arrive through the
 * constructor, go into the instance-state bundle and are read back in onCreate. onCreateView binds
 * the views, builds the service and wires the refresh layout. Refresh resets page to 1 and
 * load-more raises it; both call initData, whose response replaces or extends the shared list,
 * hands it to the adapter and closes the layout's indicator. The date setters start a new refresh,
 * so they need the view to exist.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PrintManageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.PrintManageEntity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class PrintListFragment extends BaseFragment {

    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;

    private WeighingApi mChengService;
    private String deliveryPersonId;
    private String appQrCodeInfo;
    private String selectEndDate;
    private String selectStartDate;
    /**
     * One-based page number sent with each request; the page size is fixed at 25 in initData.
     */
    private int page = 1;
    /**
     * Rows gathered across pages; this same list is passed to the adapter after each successful
     * response.
     */
    List<PrintManageEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private PrintManageAdapter adapter;
    private Subscription mSubscription;


    public PrintListFragment(String deliveryPersonId,String appQrCodeInfo,String selectEndDate,String selectStartDate) {
        this.deliveryPersonId = deliveryPersonId;
        this.appQrCodeInfo = appQrCodeInfo;
        this.selectEndDate = selectEndDate;
        this.selectStartDate = selectStartDate;
    }

    public PrintListFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order of this array matters: onCreate reads indices 0 to 3 back in the same order.
        outState.putStringArray("args", new String[]{deliveryPersonId, appQrCodeInfo, selectEndDate, selectStartDate});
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
        //注意这里,我们没有用attachToParent
        View view = inflater.inflate(R.layout.fragment_print_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The service has to exist before initView, because the refresh started there leads to
        // initData, which uses it.
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        initView();
        return view;
    }

    private void initView() {
        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setEnableAutoLoadMore(true);
        srlList.autoRefresh();
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pages 1 and 2 shown, load-more asks for page 3; if that
                // request fails, onError sets page back to 2.
                page++;
                initData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onNext clear the list instead of appending to it.
                page = 1;
                initData();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PrintManageAdapter(new ArrayList<>(),requireContext()){

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemSelectClick(int position) {
                // Adds up the string totals of the selected rows in the fragment's list as
                // BigDecimal; for example, selected rows of 12.50 and 3.25 give 15.75.
                BigDecimal totalAmount = new BigDecimal("0");
                for (PrintManageEntity.DataDTO.ListDTO datum : PrintListFragment.this.list) {
                    String paymentDate = datum.getPaymentDate();

                    TextUtils.isEmpty(paymentDate);
                    if (datum.isSelect()) {
                        String totalAmount1 = datum.getTotalAmount();
                        totalAmount = totalAmount.add(new BigDecimal(totalAmount1));
                    }
                }

            }
        };
        rvList.setAdapter(adapter);
    }

    public void initData() {
        // Sends the date range, person, QR value and page with a page size of "25". The
        // subscription is kept so that onDestroyView can cancel it.
        mSubscription = mChengService.getPrintHistoryByDeliveryPersonDate(selectStartDate, selectEndDate, deliveryPersonId, appQrCodeInfo, page, "25")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PrintManageEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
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
                    public void onNext(PrintManageEntity printManageEntity) {
                        // When the result flag is false the list stays as it was, but the
                        // indicator below is still closed.
                        if (printManageEntity.isResult()) {
                            PrintManageEntity.DataDTO data = printManageEntity.getData();
                            List<PrintManageEntity.DataDTO.ListDTO> list1 = data.getList();
                            // Page 1 means a refresh, so the new rows replace the old ones; any
                            // later page is appended.
                            if (page == 1) {
                                list.clear();
                                list.addAll(list1);
                            } else {
                                list.addAll(data.getList());
                            }
                            adapter.setList((ArrayList<PrintManageEntity.DataDTO.ListDTO>) list);
                        }
                        // Checks the layout's current state rather than which action began the
                        // request, so whichever indicator is running gets closed.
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this, srlList and rvList are null until the view is created again, so an answer
        // still on its way is dropped; the new view's refresh asks again.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    public void setSelectEndDate(String selectEndDate) {
        this.selectEndDate = selectEndDate;
        // srlList is bound only in onCreateView, so this must be called while the view exists; the
        // refresh reloads from page 1 with the new end date.
        srlList.autoRefresh();
    }

    public void setSelectStartDate(String selectStartDate) {
        this.selectStartDate = selectStartDate;
        // Same as the end-date setter: the view must exist, and the list reloads from page 1 with
        // the new start date.
        srlList.autoRefresh();
    }
}
