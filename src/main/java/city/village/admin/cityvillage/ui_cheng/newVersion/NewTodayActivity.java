/*
 * Shows three JieSuanFragment pages, created with 1, 2 and 3, in a ViewPager2 that changes page
 * only through three tab rows and never by swiping. onCreate inflates the layout, binds the views
 * through ButterKnife, then builds the pages in initView. onViewClicked moves the pager to index
 * 0, 1 or 2 and restyles the tabs so only the chosen one shows its underline and bold dark text.
 * The back icon closes the activity.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.ui_cheng.newVersion.fragment.JieSuanFragment;

import java.util.ArrayList;
import java.util.List;

public class NewTodayActivity extends BaseActivity {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_line_all)
    LinearLayout llLineAll;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.ll_line_done)
    LinearLayout llLineDone;
    @BindView(R.id.ll_not)
    LinearLayout llNot;
    @BindView(R.id.tv_not)
    TextView tvNot;
    @BindView(R.id.ll_line_not)
    LinearLayout llLineNot;
    @BindView(R.id.viewPager)
    ViewPager2 viewpager;//主ViewPager

    /**
     * Backs the pager adapter, with list index equal to page position, so the order of the adds
     * decides which tab opens which page.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private void initView() {
        fragments.add(new JieSuanFragment(1));
        fragments.add(new JieSuanFragment(2));
        fragments.add(new JieSuanFragment(3));
        // -1 is ViewPager2's default limit, so offscreen pages are kept according to its
        // RecyclerView caching rather than all three being held alive.
        viewpager.setOffscreenPageLimit(-1);
        viewpager.setAdapter(new FragmentStateAdapter(
                getSupportFragmentManager(),
                getLifecycle()) {

            @Override
            public Fragment createFragment(int position) {
                // Returns the instance already built for this position; the cast requires each
                // BaseFragment in the list to be a Fragment.
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // Always 3 here, matching the three tab rows handled in onViewClicked.
                return fragments.size();
            }
        });
        // With swiping off, only onViewClicked changes the page, which keeps the tab underline and
        // text styles in step with the visible page.
        viewpager.setUserInputEnabled(false);
        viewpager.setCurrentItem(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_today);
        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and before initView, which needs viewpager to be non-null.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.ic_back, R.id.ll_all, R.id.ll_done, R.id.ll_not})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_all:
                // Each tab case follows the same steps for its own index: select the page, show
                // only its own underline, and give its text the dark bold style while the other
                // two get the grey normal style. INVISIBLE rather than GONE keeps each underline's
                // space, so the tab rows do not shift.
                viewpager.setCurrentItem(0);
                llLineAll.setVisibility(View.VISIBLE);
                llLineDone.setVisibility(View.INVISIBLE);
                llLineNot.setVisibility(View.INVISIBLE);
                tvAll.setTextColor(Color.parseColor("#FF313131"));
                tvAll.setTypeface(null, Typeface.BOLD);  //设置字体加粗
                tvDone.setTextColor(Color.parseColor("#FFAFAFAF"));
                tvDone.setTypeface(null, Typeface.NORMAL);
                tvNot.setTextColor(Color.parseColor("#FFAFAFAF"));
                tvNot.setTypeface(null, Typeface.NORMAL);
                break;
            case R.id.ll_done:
                viewpager.setCurrentItem(1);
                llLineAll.setVisibility(View.INVISIBLE);
                llLineDone.setVisibility(View.VISIBLE);
                llLineNot.setVisibility(View.INVISIBLE);
                tvDone.setTextColor(Color.parseColor("#FF313131"));
                tvDone.setTypeface(null, Typeface.BOLD);  //设置字体加粗
                tvAll.setTextColor(Color.parseColor("#FFAFAFAF"));
                tvAll.setTypeface(null, Typeface.NORMAL);
                tvNot.setTextColor(Color.parseColor("#FFAFAFAF"));
                tvNot.setTypeface(null, Typeface.NORMAL);
                break;
            case R.id.ll_not:
                viewpager.setCurrentItem(2);
                llLineAll.setVisibility(View.INVISIBLE);
                llLineDone.setVisibility(View.INVISIBLE);
                llLineNot.setVisibility(View.VISIBLE);
                tvNot.setTextColor(Color.parseColor("#FF313131"));
                tvNot.setTypeface(null, Typeface.BOLD);  //设置字体加粗
                tvAll.setTextColor(Color.parseColor("#FFAFAFAF"));
                tvAll.setTypeface(null, Typeface.NORMAL);
                tvDone.setTextColor(Color.parseColor("#FFAFAFAF"));
                tvDone.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }
}
