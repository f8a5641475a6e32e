/*
 * Shows one paged list of inventory items, requested from TradeApi with type "0", and grows it a
 * page at a time when the user stops scrolling at the bottom. The list object in
 * mInventoryManagerData is handed to FarmerInventoryAdapter once and after that only mutated, so
 * each change is followed by notifyDataSetChanged. The adapter calls back into onDelete, onSoldOut
 * and onModify. String events on EventBus reload the list from page 1, and a successful onSoldOut
 * posts REF_SoldOut so the other tab reloads too. onCreateView must set mContext and run initData
 * before loading or wiring listeners, because both use the service and adapter that initData
 * builds.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

/**
 * 在售界面
 */
public class FragmetInventorySellingFragment extends BaseFragment implements FarmerInventoryAdapter.DeleteProductListener, FarmerInventoryAdapter.SoldOutListener, AbsListView.OnScrollListener, FarmerInventoryAdapter.ModifyNumListener {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Last page number asked for. It is raised before each scroll load, lowered again when that
     * load fails, and set back to 1 by refInventory.
     */
    private int mCurrPage = 1;//加载第一页数据

    private TradeApi mProductService;

    private Context mContext;

    @BindView(R.id.mLvInventory)
    ListView mLvInventory;

    /**
     * Shared by reference with the adapter and never reassigned, so clearing it or adding to it
     * changes what the ListView shows once the adapter is notified.
     */
    private List<InventoryManagerEntity.DataBean> mInventoryManagerData;//商品
    private FarmerInventoryAdapter mFarmerInventoryAdapter;

    Unbinder unbinder;
    /**
     * Written by onScroll and read by onScrollStateChanged, which uses it to decide whether to
     * fetch the next page.
     */
    private boolean isBottom;//滚动到底部
    /**
     * Holds only the most recent page load, since each call to loadInventoryData overwrites it.
     */
    private Subscription mLoadSubscription;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragmet_inventory, null, false);
        unbinder=ButterKnife.bind(this, view);
        // onCreateView runs again whenever the view is recreated while this fragment lives, and
        // EventBus rejects a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        initData();
        loadInventoryData("0", mCurrPage);
        initEvent();
        return view;
    }

    private void initEvent() {
        mFarmerInventoryAdapter.setOnDeleteProductListener(this);
        mFarmerInventoryAdapter.setOnSoldOutListener(this);
        mLvInventory.setOnScrollListener(this);
        mFarmerInventoryAdapter.setOnModifyNumListener(this);
    }

    private void initData() {
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mInventoryManagerData = new ArrayList<>();
        mFarmerInventoryAdapter = new FarmerInventoryAdapter(mContext, mInventoryManagerData);
        mLvInventory.setAdapter(mFarmerInventoryAdapter);
    }

    /**
     * The final parameter shadows the field of the same name. Inside the subscriber, plain
     * mCurrPage is the page this request asked for, while the qualified form is the field's
     * current value.
     */
    private void loadInventoryData(String type, final int mCurrPage) {
        mLoadSubscription = mProductService.requestInventoryManagerData(type, mCurrPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<InventoryManagerEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // Undo the page step only for a later page whose number is still current.
                        // Example: scrolling raises the field to 3 and page 3 fails, so the field
                        // drops to 2 and the next scroll asks for 3 again. If a refresh reset it
                        // to 1 in the meantime, 1 != 3 and it stays at 1.
                        if (mCurrPage > 1 && FragmetInventorySellingFragment.this.mCurrPage == mCurrPage) {
                            FragmetInventorySellingFragment.this.mCurrPage--;
                        }
                        Toasts.toasty_err(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(InventoryManagerEntity inventoryManagerEntity) {
                        List<InventoryManagerEntity.DataBean> data = inventoryManagerEntity.getData();
                        // A non-empty page is appended after the rows already shown, and the list
                        // background is switched to plain white.
                        if (data.size() > 0) {
                            mInventoryManagerData.addAll(data);
                            mFarmerInventoryAdapter.notifyDataSetChanged();
                            if (mLvInventory != null) {
                                mLvInventory.setBackgroundResource(R.color.white);
                            }
                        } else {
                            // The cast assumes this fragment is hosted by
                            // FarmerInventoryManagerActivity.
                            FarmerInventoryManagerActivity activity = (FarmerInventoryManagerActivity) getActivity();
                            // The activity dialog is shown only when the "NoAgainShowDialog"
                            // preference holds no text and nothing has been loaded at all.
                            // Otherwise the empty placeholder is drawn only for a first-page
                            // request, and an empty later page changes nothing.
                            if (TextUtils.isEmpty(SPUtils.getString(mContext, "NoAgainShowDialog")) && mInventoryManagerData.size() == 0) {
                                activity.showDialog();
                            } else if (mCurrPage == 1 && mLvInventory != null) {
                                mLvInventory.setBackgroundResource(R.drawable.zanwushuju3);
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRef(String message) {
        // Both messages lead to the same reload from page 1.
        if (message.equals(FarmerInventoryManagerActivity.REF_SELL_ING)) {//刷新在售界面
            refInventory();
        } else if (message.equals("Refresh_Stock")) {
            refInventory();
        }
    }

    private void refInventory() {
        // Clearing and notifying before the request empties the screen at once, so the old rows
        // are gone while page 1 loads.
        mCurrPage = 1;
        mInventoryManagerData.clear();
        mFarmerInventoryAdapter.notifyDataSetChanged();
        loadInventoryData("0", mCurrPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onCreateView. The subscription lasts until the
        // fragment itself is destroyed, not just its view. A page still on its way is dropped with
        // it, as it would need the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
    }

    /**
     * A null item is ignored. The 取消 label sits on the positive button and only dismisses the
     * dialog; deletion runs from the negative button, which carries 确认.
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

            builder.setNegativeButton("确认", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteProduct(dataBean.getId());
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }


    /**
     * Asks the server to delete the item by id. Only when the result flag is true does it remove
     * the first local entry with that id and show the server message. On a false result or an
     * error, the list is left as it is and no message is shown.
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
                                    // The break right after remove is required, because continuing
                                    // the for-each over a list that was just changed would throw
                                    // ConcurrentModificationException.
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
        // After unbinding, mLvInventory is null, which is why the load callbacks test it before
        // touching the view.
        unbinder.unbind();
    }

    @Override
    public void onModify(InventoryManagerEntity.DataBean dataBean) {//修改商品
        // Opens ModifyAddInventoryActivity with the item's ids and values as extras. "prod" joins
        // the product and variety names with one space, and "where" is always "adapter" from this
        // screen.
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
        // True when the last visible row is the last item, e.g. first 5 + 10 visible == 15 total.
        // An empty list gives 0 + 0 == 0, so it also counts as the bottom.
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only once scrolling has come to rest at the bottom. Because of the pre-increment,
        // a field of 2 requests page 3 and keeps the value 3.
        if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            loadInventoryData("0", ++mCurrPage);
        }
    }

    /**
     * Sends the item's id to stockShow. The server message is shown whatever the result. On a true
     * result the matching row is removed and REF_SoldOut is posted so the sold-out list reloads,
     * but this happens only if the row was still present. An error changes nothing on screen.
     */
    @Override
    public void onSoldOut(final InventoryManagerEntity.DataBean dataBean) {
        //下架商品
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
                                    EventBus.getDefault().post(FarmerInventoryManagerActivity.REF_SoldOut);//刷新已下架界面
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
