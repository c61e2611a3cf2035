/*
 * Supplies three fragments to a ViewPager, mapping each page constant in Utils to the weight, top
 * or food fragment, and lets callers get the fragment already created for a position.
 */
package com.web.halo.memo.libs.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.web.halo.memo.fragment.DailyFoodFragment;
import com.web.halo.memo.fragment.DailyWeightFragment;
import com.web.halo.memo.fragment.TopFragment;
import com.web.halo.memo.libs.Utils;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A position matching none of the three constants leaves the fragment as null.
        switch (position) {
            case Utils.DAILY_WEIGHT_PAGE:
                fragment = DailyWeightFragment.newInstance();
                break;

            case Utils.TOP_PAGE:
                fragment = TopFragment.newInstance();
                break;

            case Utils.DAILY_FOOD_PAGE:
                fragment = DailyFoodFragment.newInstance();
                break;

        }
        return fragment;
    }

    /**
     * instantiateItem returns the fragment already added for this position if there is one, and
     * otherwise creates it through getItem.
     */
    public Fragment findFragmentByPosition(ViewPager viewPager, int position) {
        return (Fragment) instantiateItem(viewPager, position);
    }

    @Override
    public int getCount() {
        // This count must equal the number of page cases handled in getItem.
        return 3;
    }

}
