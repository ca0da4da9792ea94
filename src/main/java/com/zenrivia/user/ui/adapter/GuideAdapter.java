/*
 * Supplies a fixed three-page guide, creating the GuideFragment for each requested position.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrivia.user.ui.fragment.GuideFragment;

/**
 * The three guide pages; the position is the GuideFragment type (0, 1, 2).
 */
public class GuideAdapter extends FragmentPagerAdapter {

    public GuideAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment kept for that position.
        return GuideFragment.NewIntent(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
