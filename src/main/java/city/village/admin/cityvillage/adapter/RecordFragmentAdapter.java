/*
 * Serves the recharge record pages straight from the given fragment list: the page count is the
 * list's size, and the pages have no titles.
 */
package city.village.admin.cityvillage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import city.village.admin.cityvillage.base.BaseFragment;

import java.util.List;

/**
 * Pages of the recharge record screen: one fragment per page, in list order.
 */
public class RecordFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmentList;

    public RecordFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        // The list's own instances are the pages shown, and each one stays in the manager once it
        // is created.
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
