/*
 * Builds the two login pages for a ViewPager, each a LoginFragment differing only in the type
 * passed to its factory.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrivia.user.ui.fragment.LoginFragment;

/**
 * Page 0 is the password login (type 1), page 1 the SMS-code login (type 0).
 */
public class LoginAdapter extends FragmentPagerAdapter {

    public LoginAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return LoginFragment.NewIntent(1);
        } else {
            // Every position other than 0 gets type 0, so getCount must stay at 2.
            return LoginFragment.NewIntent(0);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
