/*
 * Serves a fixed list of fragments to a ViewPager, taking each tab title from a parallel list at
 * the same index. The page count comes from the fragment list alone, so the title list needs at
 * least as many entries, or getPageTitle throws for later pages.
 */
package city.village.admin.cityvillage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import city.village.admin.cityvillage.base.BaseFragment;

import java.util.List;

public class FindFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFindFragmetnList;
    private List<String> mTitleList;

    public FindFragmentAdapter(FragmentManager fm, List<BaseFragment> findFragmetnList, List<String> titleList) {
        super(fm);
        this.mFindFragmetnList = findFragmetnList;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFindFragmetnList.get(position);
    }


    @Override
    public int getCount() {
        return mFindFragmetnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
