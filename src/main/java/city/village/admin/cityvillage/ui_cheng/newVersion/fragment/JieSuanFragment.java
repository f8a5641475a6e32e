/*
 * Shows a settlement list from the weighing service, filtered by the type given at construction,
 * with the today summary row shown only for type 1. Every onResume starts a pull-to-refresh, whose
 * listener calls getRevenueByToday. The answer fills four summary texts, replaces the adapter list
 * and ends the refresh. The type survives re-creation through the saved state bundle, and the
 * pending request is cancelled when the view is torn down.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.WeightTodayInfo;
import city.village.admin.cityvillage.ui_cheng.newVersion.adapter.WeightTodayAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

public class JieSuanFragment extends BaseFragment {
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_renshu)
    TextView tvRenshu;
    @BindView(R.id.tv_zhongliang)
    TextView tvZhongliang;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_weifukuan)
    TextView tvWeifukuan;
    Unbinder unbinder;
    private WeighingApi mChengService;
    WeightTodayAdapter jieSuanAdapter;
    private int page = 1;
    /**
     * Holds only the most recent request, because each refresh overwrites it; onDestroyView
     * cancels whatever it holds at that moment.
     */
    private Subscription mSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system re-creates comes back through the empty constructor.
        if (savedInstanceState != null) {
            // The key "type" must match the one written in onSaveInstanceState; if it is missing,
            // the current value (default 1) is kept.
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    /**
     * Chooses both the query value sent by getRevenueByToday and whether the today summary row is
     * visible; 1 is what the empty constructor leaves.
     */
    private int type = 1;

    public JieSuanFragment() {
    }

    /**
     * A value set only through this constructor would be lost when the system re-creates the
     * fragment, which is why onSaveInstanceState writes it out.
     */
    public JieSuanFragment(int type) {
        super();
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiesuan, container, false);
        unbinder = ButterKnife.bind(this, view);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        initView();
        return view;
    }

    private void initView() {
        if (type == 1) {
            llToday.setVisibility(View.VISIBLE);
        } else {
            llToday.setVisibility(View.GONE);
        }
        srlList.setEnableRefresh(true);
        // Load more stays off, so requests come only from the refresh path.
        srlList.setEnableLoadMore(false);
        srlList.setEnableAutoLoadMore(true);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getRevenueByToday();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and each successful answer replaces its whole list through
        // setList.
        jieSuanAdapter = new WeightTodayAdapter(new ArrayList<>(), getContext());
        rvList.setAdapter(jieSuanAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, so this must run exactly once for each
        // onCreateView. An answer still on its way would find the views gone, so it is dropped.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and fires onRefresh, so coming back to this screen
        // reloads the data.
        srlList.autoRefresh();
    }

    /**
     * 一天内结算
     */
    private void getRevenueByToday() {
        // Maps type to the query value: 1 sends an empty string, 2 sends "1", and any other value
        // sends "0". For example, type 3 sends "0".
        mSubscription = mChengService.getRevenueByToday(type == 1 ? "" : (type == 2 ? "1" : "0")).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<WeightTodayInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The refresh in progress ends as failed, and the shown list stays.
                if (srlList.getState() == RefreshState.Refreshing) {
                    srlList.finishRefresh(false);
                }
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(WeightTodayInfo weightInfo) {
                // The state check keeps the code from finishing a refresh that is not running.
                if (srlList.getState() == RefreshState.Refreshing) {
                    srlList.finishRefresh();
                }
                // The amounts get the 元 suffix, the person count gets 人 and the gross weight gets
                // 斤, each appended to whatever the getter returns.
                tvJine.setText(weightInfo.getData().getTotalAmount() + "元");
                tvRenshu.setText(weightInfo.getData().getDeliveryPerson() + "人");
                tvWeifukuan.setText(weightInfo.getData().getUnpayment() + "元");
                tvZhongliang.setText(weightInfo.getData().getTotalGrossWeight() + "斤");
                jieSuanAdapter.setList(weightInfo.getData().getObjects());
            }
        });
    }

}
