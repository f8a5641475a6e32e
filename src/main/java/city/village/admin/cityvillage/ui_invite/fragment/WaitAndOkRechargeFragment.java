/*
 * Shows a paged list of recharge records in one of two states and opens a detail screen when a
 * record is tapped. onCreateView binds the views, builds the adapter over the shared mAllData
 * list, maps the STATE argument to a state code and requests page 1.
 * RechargeScrollListener.loadMore then raises mCurrPage and requests the next page with the same
 * code, and each response is appended to mAllData before the empty-data view is toggled. A posted
 * EventBus String equal to REF_USER_LISTT_DATA clears the list and reloads from page 1.
 */
package city.village.admin.cityvillage.ui_invite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.RechargeAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.MoneyApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.RechargeEntity;
import city.village.admin.cityvillage.costomview.RecyclerLoadMoreListener;
import city.village.admin.cityvillage.ui_invite.InviteDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class WaitAndOkRechargeFragment extends BaseFragment implements RechargeAdapter.OnRechargeItemClickListener{

    @BindView(R.id.mRecyclerRecharge)
    RecyclerView mRecyclerRecharge;
    @BindView(R.id.mRelaNotData)
    RelativeLayout mRelaNotData;
    private RechargeAdapter mRecyclerRechargeAdapter;
    /**
     * The adapter is built over this same list object, so loads and refreshes change it in place
     * and then notify the adapter instead of replacing it.
     */
    private List<RechargeEntity.DataBean> mAllData;
    /**
     * State code sent with every page request: "1" for STATE_WAIT and "2" for STATE_OK.
     */
    private String mFinalState;
    /**
     * Page numbers start at 1; loadMore increments this and refData resets it to 1.
     */
    private int mCurrPage = 1;
    private MoneyApi mInviteService;
    Unbinder unbinder;
    public static final String STATE = "StateRecharge";
    public static final String STATE_WAIT = "StateWait";
    public static final String STATE_OK = "StateOk";
    public static final String REF_USER_LISTT_DATA = "RefUserListData";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wait_or_ok_layout, container, false);

        // Registered here and unregistered in onDestroyView, so refData receives messages only
        // while the view exists.
        EventBus.getDefault().register(this);
        // Binding must come before initData, which configures mRecyclerRecharge.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String state = bundle.getString(STATE);
            // A bundle without a STATE string fails here with a NullPointerException.
            Objects.requireNonNull(state);
            // Preset so that any state other than the two constants falls back to "1"; for example
            // "Other" matches no case and requests code "1".
            mFinalState = "1";
            switch (state) {
                case STATE_WAIT:
                    mFinalState = "1";
                    break;
                case STATE_OK:
                    mFinalState = "2";
                    break;
            }
            // Only the first page is requested here; later pages come from the scroll listener.
            loadData(mFinalState, mCurrPage);
        }
        return rootView;
    }

    private void initData() {
        mAllData = new ArrayList<>();
        mInviteService = ApiClient.getInstance().createService(MoneyApi.class);
        mRecyclerRechargeAdapter = new RechargeAdapter(getActivity(),mAllData);
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerRecharge.setLayoutManager(layoutManager);
        mRecyclerRecharge.setAdapter(mRecyclerRechargeAdapter);
        mRecyclerRecharge.addOnScrollListener(new RechargeScrollListener(layoutManager));
        mRecyclerRechargeAdapter.setOnItemClickListener(this);
    }

    /**
     * Failures end in the empty onError, so the list and the empty-data view keep their current
     * state.
     */
    private void loadData(String state, int page) {
        mInviteService.rechargeDetail(state,page)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<RechargeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RechargeEntity respData) {
                        if (respData.isResult()) {
                            List<RechargeEntity.DataBean> data = respData.getData();
                            if (data.size() > 0) {
                                mAllData.addAll(data);
                            }
                            // The empty view appears only when nothing was ever loaded. For
                            // example, if page 3 returns 0 rows after 20 were loaded, the view
                            // stays hidden and the adapter is not notified.
                            if (data.size() == 0 && mAllData.size() == 0) {
                                mRelaNotData.setVisibility(View.VISIBLE);
                            } else {
                                mRelaNotData.setVisibility(View.GONE);
                                if (data.size() > 0) {
                                    mRecyclerRechargeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 滑动到底部时加载下一页
     */
    private class RechargeScrollListener extends RecyclerLoadMoreListener {

        private RechargeScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }


        @Override
        public void loadMore() {
            // The page is incremented before the request, so the page after the last one requested
            // is fetched.
            mCurrPage++;
            loadData(mFinalState, mCurrPage);
        }
    }

    @Override
    public void onClickItem(RechargeEntity.DataBean dataBean) {
        // Null records are ignored, so tapping one does nothing.
        if (dataBean != null) {
            Intent intent = new Intent(getActivity(),InviteDetailActivity.class);
            intent.putExtra("IntoKeyData",dataBean);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view registers exactly
        // once.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because it clears the list and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refData(String message){
        if (message.equals(REF_USER_LISTT_DATA)) {
            // Clearing and notifying before the request removes the old rows at once; the page-1
            // response is then appended to the empty list.
            mCurrPage = 1;
            if (mAllData != null) {
                mAllData.clear();
            } else {
                mAllData = new ArrayList<>();
            }
            if (mRecyclerRechargeAdapter != null) {
                mRecyclerRechargeAdapter.notifyDataSetChanged();
            }
            loadData(mFinalState,mCurrPage);
        }
    }
}
