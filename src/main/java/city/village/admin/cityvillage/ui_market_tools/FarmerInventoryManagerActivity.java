/*
 * Hosts two inventory tabs, on-market and delisted, in a ViewPager tied to a TabLayout, with a
 * back button and an add button. Both the add button and the dialog's add action call
 * issueInventory, which opens ModifyAddInventoryActivity with "where" set to "public" and request
 * code 9128. showDialog shows a prompt dialog and hides the add button. Opening the editor or
 * cancelling the dialog makes the button visible again. The status bar is styled with ImmersionBar
 * in onCreate and released in onDestroy.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.InventoryFragmentAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.dialog.InventoryDialog;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：农户库存管理
 */
public class FarmerInventoryManagerActivity extends BaseActivity implements View.OnClickListener, InventoryDialog.InventoryAddListener, DialogInterface.OnCancelListener {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    // 发布
    @BindView(R.id.mImgAddProduct)
    ImageView mImgAddProduct;

    public static String REF_SELL_ING = "RefSelling";
    public static String REF_SoldOut = "RefSoldOut";

    private InventoryFragmentAdapter mInventoryFragmentAdapter;
    private Context mContext;
    /**
     * Created in initData and given its listeners in initEvent, so it must exist before initEvent
     * runs.
     */
    private InventoryDialog mDialogInventoryManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_inventory_layout);
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarDarkFont(true)
                .statusBarColor(R.color.write).init();
        // The order matters: initEvent calls methods on mDialogInventoryManager, which initData
        // creates, so reversing the calls would throw a NullPointerException.
        initData();
        initEvent();
    }

    private void initData() {
        // 标题
        List<String> titles = new ArrayList<>();
        // Titles and fragments pair by index: position 0 is the selling fragment and position 1 is
        // the sold-out fragment.
        titles.add("上市中");// 出售
        titles.add("已下架");
        //添加fragment  与标题对应
        List<Fragment> fragments = new ArrayList<>();

        FragmetInventorySellingFragment mFragmetAll = new FragmetInventorySellingFragment();
        FragmetInventorySoldOutFragment mSoldOutFragment = new FragmetInventorySoldOutFragment();

        fragments.add(mFragmetAll);
        fragments.add(mSoldOutFragment);

        //添加Fragment适配器
        mInventoryFragmentAdapter = new InventoryFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mInventoryFragmentAdapter);
        // This runs after setAdapter so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mDialogInventoryManager = new InventoryDialog(mContext, R.drawable.dialog_inventory_manager, "发布农产品，能让更多采购商、集团单位发现并直采您的产品，让您高价卖好货。", "添加货品", this);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
        // 添加
        mImgAddProduct.setOnClickListener(this);
        mDialogInventoryManager.setOnAddInventory(this);
        mDialogInventoryManager.setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:// 返回
                finish();
                break;
            case R.id.mImgAddProduct:// 添加
                issueInventory();
                break;
        }
    }

    public void showDialog() {
        mDialogInventoryManager.show();
        // The add button stays hidden while the dialog is shown, until onCancel or issueInventory
        // shows it again.
        mImgAddProduct.setVisibility(View.GONE);
    }

    private void issueInventory() {
        Intent inventory = new Intent();
        // Restores the button that showDialog may have hidden.
        mImgAddProduct.setVisibility(View.VISIBLE);
        inventory.setClass(this, ModifyAddInventoryActivity.class);
        inventory.putExtra("where", "public");
        startActivityForResult(inventory, 9128);
    }

    @Override
    public void onAddinventory() {
        // dismiss() does not fire the cancel listener, so issueInventory is what restores the add
        // button on this path.
        mDialogInventoryManager.dismiss();
        issueInventory();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Fires when the dialog is cancelled, for example by back press, and shows the add button
        // hidden by showDialog.
        mImgAddProduct.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
