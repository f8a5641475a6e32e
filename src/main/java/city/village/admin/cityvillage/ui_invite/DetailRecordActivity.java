/*
 * Shows a two-page recharge record screen: a ViewPager holds two WaitAndOkRechargeFragment pages
 * under two tab labels. onCreate binds the views, styles the status bar and calls initData.
 * initData builds the pages, installs the adapter and registers this activity as the page-change
 * listener. Swiping and tapping share the tab styling: onPageSelected and the label clicks both
 * call switchBar and switchTextColor, so the underline bar and the dark label colour follow the
 * current page.
 */
package city.village.admin.cityvillage.ui_invite;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.RecordFragmentAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.ui_invite.fragment.WaitAndOkRechargeFragment;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class DetailRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.mViewStatue)
    View mViewStatue;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvWaitRecharge)
    TextView mTvWaitRecharge;
    @BindView(R.id.mViewBarWait)
    View mViewBarWait;
    @BindView(R.id.mTvRechargeOk)
    TextView mTvRechargeOk;
    @BindView(R.id.mViewBarOk)
    View mViewBarOk;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    //Fragment list
    private List<BaseFragment> mFragmentList;
    private RecordFragmentAdapter mRecordFragmentAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_record_layout);
        ButterKnife.bind(this);

        ImmersionBar.with(this) .fitsSystemWindows(true)
                .statusBarColor(R.color.write).statusBarDarkFont(true)
                .statusBarView(mViewStatue)
                .init();
        // With only two pages, a limit of one keeps the neighbouring fragment alive, so both pages
        // stay created while switching between them.
        mViewPager.setOffscreenPageLimit(1);
        initData();
    }
    private void initData() {
        mViewBarOk.setVisibility(View.GONE);
        mViewBarOk.setVisibility(View.VISIBLE);
        mFragmentList = new ArrayList<>();
        // Both pages are the same fragment class. Only the StateRecharge argument differs:
        // StateWait for the first entry in the list and StateOk for the second.
        BaseFragment pendingRecharge = new WaitAndOkRechargeFragment();
        Bundle pendingBundle = new Bundle();
        pendingBundle.putString("StateRecharge", "StateWait");
        pendingRecharge.setArguments(pendingBundle);
        mFragmentList.add(pendingRecharge);
        BaseFragment rechargeComplete = new WaitAndOkRechargeFragment();
        Bundle finishBundle = new Bundle();
        finishBundle.putString("StateRecharge", "StateOk");
        rechargeComplete.setArguments(finishBundle);
        mFragmentList.add(rechargeComplete);
        mRecordFragmentAdapter = new RecordFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mRecordFragmentAdapter);
        // The listener is added after setAdapter, so the starting page gets its styling from the
        // explicit calls below rather than from onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        switchBar(0,8);
        switchTextColor("#000000","#767676");
    }
    /**
     * Sets the visibility of the two underline bars. Callers pass 0 (View.VISIBLE) or 8
     * (View.GONE), so switchBar(0,8) shows the wait bar and hides the ok bar.
     */
    private void switchBar(int N, int M) {
        mViewBarWait.setVisibility(N);
        mViewBarOk.setVisibility(M);
    }

    /**
     * Colours the two tab labels from hex strings, parsed by Color.parseColor, which throws
     * IllegalArgumentException on an unparseable string. The selected tab gets #000000 and the
     * other tab gets #767676.
     */
    private void switchTextColor(String N, String M) {
        mTvWaitRecharge.setTextColor(Color.parseColor(N));
        mTvRechargeOk.setTextColor(Color.parseColor(M));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Keeps the tab styling in step with swipes. Index 0 highlights the wait tab and index 1
     * highlights the ok tab; any other index leaves the styling unchanged.
     */
    @Override
    public void onPageSelected(int index) {
        /**
         * 抽出冗余代码
         * 利用ViewPager的页面变化事件监听
         */
        switch (index) {
            case 0:
                switchBar(0,8);
                switchTextColor("#000000","#767676");
                break;
            case 1:
                switchBar(8,0);
                switchTextColor("#767676","#000000");
                break;
        }
    }

    /**
     * A tapped label styles the tabs first and then moves the pager. setCurrentItem also fires
     * onPageSelected when the page actually changes, which applies the same styling again.
     */
    @OnClick({R.id.mImgBack, R.id.mTvWaitRecharge, R.id.mTvRechargeOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvWaitRecharge:
                switchBar(0,8);
                switchTextColor("#000000","#767676");
                mViewPager.setCurrentItem(0);
                break;
            case R.id.mTvRechargeOk:
                switchBar(8,0);
                switchTextColor("#767676","#000000");
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Scroll offsets and scroll state are not used; only the settled page reported to
     * onPageSelected drives the tabs.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
