/*
 * Shows a paged list of purchase bills loaded through TradeApi, picking the farmer request or the
 * circle request by the identity argument and filtering the server by the state argument. Loaded
 * rows pile up in one list shared with MyRushOrderAdapter. Scrolling to the bottom and stopping
 * loads the next page. An EventBus string or refOverData clears the list and reloads page 1. Row
 * clicks and adapter callbacks open FightBillDetailActivity with a "statee" code, and a proxy stop
 * calls the API, removes the row and asks the host activity to refresh its other list.
 */
package city.village.admin.cityvillage.ui_purchase_supply.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.MyRushOrderAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.FightBillEntity;
import city.village.admin.cityvillage.ui_market_tools.FightBillDetailActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MyRushOrderActity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * The fragment is its own scroll listener, row-click listener and adapter callback, so all of
 * these share the paging fields below.
 */
public class RushOrderFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, MyRushOrderAdapter.OnRushOrStopListener {
    public static final String REF_MY_RUSH_ORDER_DATA = "RefRushOrderData";
    /**
     * Compared both with this fragment's state argument and with each row's getState(), so these
     * values must match what the server returns.
     */
    public static final String RUSH_ING = "0";
    public static final String RUSH_OVER = "1000";

    public static final String PROXY_IDENTITY = "IdentityForProxy";// identity：代理商或者 种植户
    public static final String FARMER_IDENTITY = "IdentityForFarmer";

    public static final int FARMER_FIGHT_BILL = 1; //农户购物单

    /**
     * Argument keys read in onCreateView; only the two identity constants start a load, because
     * every identity switch has no default.
     */
    public static final String IDENTITY = "IdentityKey";
    public static final String STATE = "RequestState";
    @BindView(R.id.mLvRushOrder)
    ListView mLvRushOrder;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    Unbinder unbinder;
    private Context mContext;
    private MyRushOrderAdapter myRushOrderAdapter;
    /**
     * The adapter holds this same list object, so adding, clearing and removing here followed by
     * notifyDataSetChanged updates the rows; list positions index into it directly.
     */
    private List<FightBillEntity.DataBean> mAllData;
    private String TAG = RushOrderFragment.class.getSimpleName();
    /**
     * One-based page counter, raised before a request is sent and lowered again if that page
     * fails.
     */
    private int pageNo = 1;
    private String identity;
    private String state;

    /**
     * Written by onScroll and read by onScrollStateChanged to start the next page load.
     */
    private boolean isBottom;

    private final String IS_MY_ISSUE = "1";
    private TradeApi mProductService;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRef(String ref) {
        if (REF_MY_RUSH_ORDER_DATA.equals(ref)) {
            if (RUSH_ING.equals(state)) { //抢单中 重新刷新
                state = RUSH_ING;
                mAllData.clear();
                pageNo = 1;
                switch (identity) {
                    case FARMER_IDENTITY:
                        loadFarmerFightBillData(state, pageNo);
                        break;
                    case PROXY_IDENTITY:
                        loadProxyFightBillData(state, "", pageNo);
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rushorder_ing_layout, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The view can be rebuilt while the fragment lives on, and registration lasts until
        // onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        Bundle arguments = getArguments();
        // getArguments() must be non-null and identity must be set, since a switch on a null
        // String throws.
        identity = arguments.getString(IDENTITY);
        state = arguments.getString(STATE);
        // Must run before the first load, because the loaders use mProductService, mAllData and
        // the adapter that it creates.
        initData();
        switch (identity) {
            case FARMER_IDENTITY:
                loadFarmerFightBillData(state, pageNo);
                break;
            case PROXY_IDENTITY:  //获取可抢单数据
                loadProxyFightBillData(state, "", pageNo);
                break;
        }

        initEvent();
        return view;
    }

    private void initData() {
        mAllData = new ArrayList<>();
        pageNo = 1;
        this.mProductService = ApiClient.getInstance().createService(TradeApi.class);
        myRushOrderAdapter = new MyRushOrderAdapter(mContext, mAllData);
        mLvRushOrder.setAdapter(myRushOrderAdapter);
        myRushOrderAdapter.setOnClickRushOrStopOrder(this);
    }

    private void initEvent() {
        mLvRushOrder.setOnScrollListener(this);
        mLvRushOrder.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife sets the bound views back to null here, which is why the response handlers
        // check mLvRushOrder before touching views.
        unbinder.unbind();
    }

    /**
     * 获取农户购物单
     **/
    public void loadFarmerFightBillData(String state, final int pageNo) {
        mProductService.requestNewFarmerFightBill(state, pageNo).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<FightBillEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Rolls back a failed next page so the next bottom scroll asks for it
                        // again. For example, page 3 fails while pageNo is still 3, so pageNo
                        // returns to 2. Page 1 is never rolled back, and nothing changes if a
                        // newer request has already moved pageNo.
                        if (pageNo > 1 && RushOrderFragment.this.pageNo == pageNo) {
                            RushOrderFragment.this.pageNo--;
                        }
                        Toasts.toasty_warning(mContext, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(FightBillEntity fightBillEntity) {
                        // The response can arrive after onDestroyView has unbound the views.
                        if (mLvRushOrder == null) {
                            return;
                        }
                        // When the result is false, this handler shows nothing, unlike the proxy
                        // loader, which toasts the server message.
                        if (fightBillEntity.isResult()) {
                            List<FightBillEntity.DataBean> data = fightBillEntity.getData();
                            mAllData.addAll(data);
                            // Shows the list when anything has been loaded so far, and shows the
                            // empty view only when nothing has been loaded at all.
                            if (data.size() > 0 || mAllData.size() > 0) {
                                mLvRushOrder.setVisibility(View.VISIBLE);
                                mRelaNullData.setVisibility(View.GONE);
                                myRushOrderAdapter.notifyDataSetChanged();
                            } else if (mAllData.size() == 0 && mAllData.size() == 0) {
                                mLvRushOrder.setVisibility(View.GONE);
                                mRelaNullData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    //代理商获取 可抢单订单数据
    public void loadProxyFightBillData(String state, String circleId, final int pageNo) {

        mProductService.requestCircleFightBillData(state, circleId, pageNo).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<FightBillEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (pageNo > 1 && RushOrderFragment.this.pageNo == pageNo) {
                            RushOrderFragment.this.pageNo--;
                        }
                        Toasts.toasty_warning(mContext, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(FightBillEntity fightBillEntity) {
                        if (mLvRushOrder == null) {
                            return;
                        }
                        if (fightBillEntity.isResult()) {
                            List<FightBillEntity.DataBean> data = fightBillEntity.getData();
                            if (data.size() > 0) {
                                for (FightBillEntity.DataBean dataBean : data) {
                                    // Keeps a bill only if at least one space-separated word of
                                    // its product name is not the literal text "null". So "null
                                    // null" is dropped, while "apple null" is kept.
                                    String[] split = dataBean.getProductName().split(" ");
                                    boolean isNoEmpty = true;
                                    for (String str : split) {
                                        if (!"null".equals(str)) { // 过滤掉 名称为 null null 的无聊购物单。
                                            isNoEmpty = false;
                                        }
                                    }
                                    // isNoEmpty is false exactly when a non-"null" word was found,
                                    // so false means keep.
                                    if (!isNoEmpty) {
                                        mAllData.add(dataBean);
                                        mLvRushOrder.setVisibility(View.VISIBLE);
                                        mRelaNullData.setVisibility(View.GONE);
                                    }
                                }
                                // Refreshes once after the loop whenever the server sent rows,
                                // even if every row was filtered out.
                                if (fightBillEntity.getData().size() > 0) { //必须过滤加到 mAllData 中才能显示在 listView列表中
                                    myRushOrderAdapter.notifyDataSetChanged();
                                }
                            } else if (mAllData.size() == 0) {
                                mLvRushOrder.setVisibility(View.GONE);
                                mRelaNullData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toasts.toasty_warning(mContext, fightBillEntity.getMessage());
                        }

                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps straight into mAllData because the list has no header rows.
        FightBillEntity.DataBean dataBean = mAllData.get(position);
        if (RUSH_ING.equals(dataBean.getState())) { //抢单中

            // A running bill raised by the current user opens the detail screen with code 17;
            // running bills from others get 18, and any other state gets 1000.
            if (IS_MY_ISSUE.equals(dataBean.isMy())) {/**自己是否发起购物单**/
                onlyStop(dataBean);
            } else {
                intoOrderDetailStateChange(dataBean.getId(), 18);
            }

        } else {
            intoOrderDetailStateChange(dataBean.getId(), 1000);
        }
    }

    /**
     * 进入订单详情
     **/
    private void intoOrderDetailStateChange(String id, int state) {
        Intent intent = new Intent();
        intent.setClass(mContext, FightBillDetailActivity.class);
        // The detail screen gets the code under "statee" and the bill id under "ids".
        intent.putExtra("statee", state);
        intent.putExtra("ids", id);
        startActivity(intent);
    }

    /**
     * 停止订单
     **/
    private void onlyStop(FightBillEntity.DataBean dataBean) {
        Intent intent = new Intent();
        intent.setClass(mContext, FightBillDetailActivity.class);
        intent.putExtra("ids", dataBean.getId());
        intent.putExtra("statee", 17);
        startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with item 10 first, 5 visible and 15 in total, 10 + 5 = 15, so the list
        // counts as at the bottom.
        int i = firstVisibleItem + visibleItemCount;
        // 最后一项可见时视为滑到底部
        isBottom = i == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A new page is requested only when scrolling comes to rest at the bottom; each such stop
        // raises pageNo and sends one request.
        if (scrollState == SCROLL_STATE_IDLE && isBottom) {
            pageNo++;
            switch (identity) {
                case FARMER_IDENTITY:
                    loadFarmerFightBillData(state, pageNo);
                    break;
                case PROXY_IDENTITY:
                    loadProxyFightBillData(state, "", pageNo);
                    break;
            }

        }
    }

    //重新加载第一页数据
    public void refOverData(String identity) {
        // Uses the identity passed in but this fragment's own state, so the caller picks which
        // loader runs against the current filter.
        mAllData.clear();
        pageNo = 1;
        switch (identity) {
            case FARMER_IDENTITY:
                loadFarmerFightBillData(state, pageNo);
                break;
            case PROXY_IDENTITY:
                loadProxyFightBillData(state, "", pageNo);
                break;
        }
    }

    /**
     * 停止/进入 订单详情
     **/

    @Override
    public void rushOrStop(FightBillEntity.DataBean dataBean) {
        // For farmers, both states open the detail screen (18 or 1000). For proxies, a running
        // bill is stopped through the API and a finished one opens with 1000. Any other row state
        // does nothing.
        switch (identity) {
            case FARMER_IDENTITY:
                switch (dataBean.getState()) {
                    case RUSH_ING:
                        intoOrderDetailStateChange(dataBean.getId(), 18);
                        break;
                    case RUSH_OVER:
                        intoOrderDetailStateChange(dataBean.getId(), 1000);
                        break;
                }
                break;
            case PROXY_IDENTITY:
                switch (dataBean.getState()) {
                    case RUSH_ING:
                        stopFightBillDetail(dataBean.getId());
                        break;
                    case RUSH_OVER:
                        intoOrderDetailStateChange(dataBean.getId(), 1000);
                        break;
                }

        }

    }



    /**
     * 停止购物单
     **/
    private void stopFightBillDetail(final String id) {
        // A failed stop request ends quietly, and the list is left unchanged.
        mProductService.stopFightBill(id).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            // Looks for the first row with the stopped id; the return right after
                            // the removal stops the for-each loop before it can step over the
                            // changed list.
                            for (FightBillEntity.DataBean dataBean : mAllData) {
                                if (id.equals(dataBean.getId())) {
                                    mAllData.remove(dataBean); //从抢单中 删除
                                    myRushOrderAdapter.notifyDataSetChanged();
                                    // The host must be MyRushOrderActity, or the cast throws; it
                                    // is told to reload the proxy list, where the stopped bill
                                    // should now appear.
                                    MyRushOrderActity activity = (MyRushOrderActity) getActivity();
                                    if (activity != null) { //停止 --》到完成列表中显示（代理商）
                                        activity.refOrderOverFragmentData(PROXY_IDENTITY);
                                    }
                                    // Shows the empty view once the last row is gone, but only
                                    // while the view is still bound.
                                    if (mAllData.size() == 0 && mLvRushOrder != null) {
                                        mLvRushOrder.setVisibility(View.GONE);
                                        mRelaNullData.setVisibility(View.VISIBLE);
                                    }
                                    return;
                                }
                            }
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }
}
