/*
 * Shows the second paged inventory list, requested with type "1", in the same way as the selling
 * tab. One list is shared with FarmerInventoryAdapter, pages are appended when scrolling stops at
 * the bottom, and adapter callbacks handle delete, the stockShow action and editing. It reloads
 * from page 1 only on the REF_SoldOut event, and after a successful stockShow it posts
 * REF_SELL_ING so the selling tab reloads. Unlike that tab, it keeps no handle on its page
 * requests and shows no dialog for an empty list. onCreateView must run initData before loading
 * and wiring listeners.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.FarmerInventoryAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.InventoryManagerEntity;
import city.village.admin.cityvillage.model.CustomDialog;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 下架界面
 */
public class FragmetInventorySoldOutFragment extends BaseFragment implements FarmerInventoryAdapter.DeleteProductListener, FarmerInventoryAdapter.SoldOutListener, AbsListView.OnScrollListener, FarmerInventoryAdapter.ModifyNumListener {

    @BindView(R.id.mLvInventory)
    ListView mLvInventory;

    private TradeApi mProductService;

    private String TAG = this.getClass().getSimpleName();

    /**
     * Last page requested. It is raised by onScrollStateChanged, lowered when that page fails, and
     * reset to 1 by eventRef.
     */
    private int mCurrPage = 1;//加载第一页数据

    private Context mContext;

    /**
     * Handed once to the adapter and only mutated afterwards, so each change needs
     * notifyDataSetChanged before it shows on screen.
     */
    private List<InventoryManagerEntity.DataBean> mInventoryManagerData;//商品
    private FarmerInventoryAdapter mFarmerInventoryAdapter;


    Unbinder unbinder;
    /**
     * Set in onScroll and consumed in onScrollStateChanged to trigger the next page.
     */
    private boolean isBottom;//判断滚动到底部标记

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragmet_inventory, null, false);
        unbinder=ButterKnife.bind(this, view);
        // Guards against registering again when the view is recreated for the same fragment
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mContext has to be set before initData, since the adapter is built with it.
        mContext = getActivity();
        initData();
        loadInventoryData("1", mCurrPage);
        initEvent();
        return view;
    }

    private void initEvent() {
        mFarmerInventoryAdapter.setOnDeleteProductListener(this);
        mFarmerInventoryAdapter.setOnSoldOutListener(this);
        mLvInventory.setOnScrollListener(this);
        mFarmerInventoryAdapter.setOnModifyNumListener(this);
    }

    /**
     * The final parameter shadows the field. Unqualified mCurrPage in the subscriber is the
     * requested page, while the qualified one is the field.
     */
    private void loadInventoryData(String type, final int mCurrPage) {
        mProductService.requestInventoryManagerData(type, mCurrPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<InventoryManagerEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // Steps the field back only if it still equals this later page. For
                        // example, a failed page 4 with the field at 4 leaves 3, so the next
                        // scroll retries page 4. Page 1 is never stepped back.
                        if (mCurrPage > 1 && FragmetInventorySoldOutFragment.this.mCurrPage == mCurrPage) {
                            FragmetInventorySoldOutFragment.this.mCurrPage--;
                        }
                        Toasts.toasty_err(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(InventoryManagerEntity inventoryManagerEntity) {
                        List<InventoryManagerEntity.DataBean> data = inventoryManagerEntity.getData();
                        if (data.size() > 0) {
                            // New rows go after those already shown, and the background turns
                            // white.
                            mInventoryManagerData.addAll(data);
                            mFarmerInventoryAdapter.notifyDataSetChanged();
                            if (mLvInventory != null) {
                                mLvInventory.setBackgroundResource(R.color.white);
                            }
                        } else if (data.size() == 0 && FragmetInventorySoldOutFragment.this.mCurrPage == 1) {
                            // The view may already be unbound by the time a reply arrives, so it
                            // is tested for null.
                            if (mLvInventory != null) {
                                mLvInventory.setBackgroundResource(R.drawable.zanwushuju3);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void initData() {
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mInventoryManagerData = new ArrayList<>();
        mFarmerInventoryAdapter = new FarmerInventoryAdapter(mContext, mInventoryManagerData);
        mLvInventory.setAdapter(mFarmerInventoryAdapter);
    }

    /**
     * Only REF_SoldOut is handled here; any other String event posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRef(String message) {
        if (message.equals(FarmerInventoryManagerActivity.REF_SoldOut)) {
            // Resets the page, then clears and notifies first, so the old rows vanish before page
            // 1 is requested again.
            mCurrPage = 1;
            mInventoryManagerData.clear();
            mFarmerInventoryAdapter.notifyDataSetChanged();
            loadInventoryData("1", mCurrPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than onDestroyView, so events still reach
        // eventRef while only the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A null item is ignored. 取消 sits on the positive button and just dismisses the dialog, while
     * the negative button labelled 确认 starts the delete.
     */
    @Override
    public void onDelete(final InventoryManagerEntity.DataBean dataBean) {
        if (dataBean != null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("是否确认删除？");
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //删除
                    deleteProduct(dataBean.getId());
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }

    }

    /**
     * Deletes the item on the server by id. On a true result it removes the first local row with
     * that id and shows the server message; otherwise nothing changes on screen.
     */
    private void deleteProduct(final String id) {//删除商品
        mProductService.deleteinventory(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            for (InventoryManagerEntity.DataBean dataBean : mInventoryManagerData) {
                                if (dataBean.getId().equals(id)) {
                                    Toasts.toasty_success(mContext, baseEntity.getMessage());
                                    // Breaking right after remove avoids the
                                    // ConcurrentModificationException the for-each would throw on
                                    // its next step.
                                    mInventoryManagerData.remove(dataBean);
                                    mFarmerInventoryAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so mLvInventory is null from here on.
        unbinder.unbind();
    }

    @Override
    public void onModify(InventoryManagerEntity.DataBean dataBean) {//修改商品
        // Passes the same extras as the selling tab. "prod" is the product name, a space, and the
        // variety name.
        Intent intent = new Intent(mContext, ModifyAddInventoryActivity.class);
        intent.putExtra("where", "adapter");
        intent.putExtra("proid", dataBean.getProductId());
        intent.putExtra("unitid", dataBean.getUnitId());
        intent.putExtra("vid", dataBean.getVarityId());
        intent.putExtra("spaceid", dataBean.getSpecId());
        intent.putExtra("prod", dataBean.getProductName() + " " + dataBean.getVarityName());
        intent.putExtra("space", dataBean.getSpec());
        intent.putExtra("weight", dataBean.getWeight());
        intent.putExtra("unit", dataBean.getUnit());
        intent.putExtra("ids", dataBean.getId());
        mContext.startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last item, e.g. first 8 + 7 visible == 15 total.
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Because of the pre-increment, a field of 1 requests page 2 and keeps the value 2 unless
        // that load fails.
        if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            loadInventoryData("1", ++mCurrPage);
        }
    }

    /**
     * Calls the same stockShow endpoint as the selling tab, with the item id. The server message
     * is shown whatever the outcome. On a true result the matching row is removed and REF_SELL_ING
     * is posted, so the selling tab reloads from page 1. Nothing is posted if the row was already
     * gone.
     */
    @Override
    public void onSoldOut(final InventoryManagerEntity.DataBean dataBean) {

        /**
         * 上架商品
         */
        mProductService.stockShow(dataBean.getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        Toasts.toasty_success(mContext, baseEntity.getMessage());
                        if (baseEntity.isResult()) {
                            for (InventoryManagerEntity.DataBean dataBean1 : mInventoryManagerData) {
                                if (dataBean1.getId().equals(dataBean.getId())) {
                                    mInventoryManagerData.remove(dataBean1);
                                    mFarmerInventoryAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(FarmerInventoryManagerActivity.REF_SELL_ING);//刷新在售界面
                                    break;
                                }
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }
}
