/*
 * Pages a ViewPager through a fixed list of fragments and gives each page a tab title from a
 * parallel list at the same index.
 */
package city.village.admin.cityvillage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import city.village.admin.cityvillage.base.BaseFragment;

import java.util.List;

public class FindPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFindFragmetnList;
    private List<String> mTitleList;
    /**
     * Both lists are stored as given. titleList needs at least as many entries as
     * findFragmetnList, or getPageTitle throws for the extra pages.
     */
    public FindPagerAdapter(FragmentManager fm, List<BaseFragment> findFragmetnList,List<String> titleList) {
        super(fm);
        this.mFindFragmetnList = findFragmetnList;
        this.mTitleList = titleList;
    }

    @Override
    public int getCount() {
        return mFindFragmetnList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new fragment.
        return mFindFragmetnList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
