/*
 * Supplies the three home pages to a ViewPager: position 0 builds the car selection fragment, 1
 * the order fragment, and any other position the profile fragment.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrivia.user.ui.fragment.MeFragment;
import com.zenrivia.user.ui.fragment.OrderFragment;
import com.zenrivia.user.ui.fragment.SelectorCarFragment;

/**
 * The home tabs in the order of HomeActivity's titles: 用车, 下单, 我的.
 */
public class HomeAdapter extends FragmentPagerAdapter {

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SelectorCarFragment.NewIntent();
        } else if (position == 1) {
            return OrderFragment.NewIntent();
        } else {
            return MeFragment.NewIntent();
        }
    }

    @Override
    public int getCount() {
        // Must match the three branches of getItem; a larger count would repeat the profile page.
        return 3;
    }
}
