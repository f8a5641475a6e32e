/*
 * Shows rush orders in two swipeable tabs, in progress and completed. Each tab is a
 * RushOrderFragment, and the two differ only in the arguments they are given. onCreate binds
 * views, styles the status bar, reads the entry identity from the intent and sets the title.
 * initData then builds both fragments and ties the ViewPager to the TabLayout, and initEvent hooks
 * up the back arrow. Other code can forward an action string to the completed tab through
 * refOrderOverFragmentData.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.OrderFragmentPagerAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.ui_purchase_supply.fragment.RushOrderFragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的抢单
 */
public class MyRushOrderActity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in onCreate. PROXY_IDENTITY_INTO selects the proxy title and identity;
     * any other value, including no extra at all, selects the farmer ones.
     */
    public static final String INTO_ID = "IntoID";
    //代理商身份进入
    public static final int PROXY_IDENTITY_INTO = 0;
    //农户身份进入
    public static final int FARMER_IDENTITY_INTO = 1;

    @BindView(R.id.mVpager)
    ViewPager mVpager;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTbTitle)
    TabLayout mTbTitle;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    /**
     * Parallel lists handed to the pager adapter: title i labels fragment i, so both must be
     * filled in the same order.
     */
    private List<BaseFragment> mFragmengtList;
    private List<String> mTitleList;
    private int intoID = 0;
    //正在抢单
    private RushOrderFragment mRushOrderingFragment;
    //抢单完成的
    private RushOrderFragment mRushOrderOrverFragment;
    private OrderFragmentPagerAdapter orderFragmentPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_purchase_layout);
        // Views must be bound before ImmersionBar is set up, because statusBarView needs
        // mViewStatus.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .init();
        Intent i = getIntent();
        // A missing extra yields -1, which matches neither constant, so the else branch shows the
        // farmer title. initData later makes the same choice for the fragment arguments.
        intoID = i.getIntExtra(INTO_ID, -1);
        if (intoID == PROXY_IDENTITY_INTO) {
            mTvTitle.setText("我发布的地头直采");
        } else {
            mTvTitle.setText("我抢到的地头直采");
        }
        // initData must run after intoID is read, because both fragments' IdentityKey depends on
        // it.
        initData();
        initEvent();
    }

    private void initData() {
        mFragmengtList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mRushOrderingFragment = new RushOrderFragment();
        Bundle bundle = new Bundle();
        if (intoID == PROXY_IDENTITY_INTO) {
            bundle.putString("IdentityKey", "IdentityForProxy");
        } else {
            bundle.putString("IdentityKey", "IdentityForFarmer");
        }
        // Both fragments get the same IdentityKey; only RequestState tells them apart, "0" here
        // and "1000" for the completed tab.
        bundle.putString("RequestState", "0");
        mRushOrderingFragment.setArguments(bundle);

        mRushOrderOrverFragment = new RushOrderFragment();
        Bundle b = new Bundle();
        if (intoID == PROXY_IDENTITY_INTO) {
            b.putString("IdentityKey", "IdentityForProxy");
        } else {
            b.putString("IdentityKey", "IdentityForFarmer");
        }
        b.putString("RequestState", "1000");
        mRushOrderOrverFragment.setArguments(b);

        // The order of adding fixes the tab order: position 0 is in progress and position 1 is
        // completed.
        mFragmengtList.add(mRushOrderingFragment);
        mFragmengtList.add(mRushOrderOrverFragment);
        mTitleList.add("正在抢单");
        mTitleList.add("抢单完成");
        orderFragmentPagerAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), mFragmengtList, mTitleList);
        mVpager.setAdapter(orderFragmentPagerAdapter);
        // Tabs are created from the pager's adapter, so setAdapter has to come first.
        mTbTitle.setupWithViewPager(mVpager);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
        }
    }

    /**
     * 刷新已抢单的数据
     */
    public void refOrderOverFragmentData(String action) {
        // Skipped while initData has not yet created the fragment, so a call before onCreate
        // finishes does nothing.
        if (mRushOrderOrverFragment != null) {
            mRushOrderOrverFragment.refOverData(action);
        }
    }
}
