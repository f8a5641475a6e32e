/*
 * Serves fragment pages and tab titles from two parallel lists. The fragment list sets the page
 * count, so the title list needs at least as many entries, matched by index.
 */
package city.village.admin.cityvillage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the farmer inventory screen (on sale / taken down) with their tab titles, paired by
 * index.
 */
public class InventoryFragmentAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public InventoryFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // Uses the one-argument FragmentPagerAdapter constructor, so a fragment stays in the
        // manager once it is created and only its view is destroyed when it goes off screen.
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
