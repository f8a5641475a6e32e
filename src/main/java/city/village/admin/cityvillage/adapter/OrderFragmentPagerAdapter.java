package city.village.admin.cityvillage.adapter;

import androidx.fragment.app.FragmentManager;

import city.village.admin.cityvillage.base.BaseFragment;

import java.util.List;

/**
 * Pages of the rush-order screen (ongoing / finished) with their tab titles, paired by index.
 */
public class OrderFragmentPagerAdapter extends FindFragmentAdapter {

    public OrderFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
