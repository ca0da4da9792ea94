/*
 * Pages one CarInfoFragment per CarAndPrices entry, so the pager has as many pages as the list has
 * entries.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrivia.user.model.bean.CarAndPrices;
import com.zenrivia.user.ui.fragment.CarInfoFragment;

import java.util.ArrayList;

public class MainAdapter extends FragmentPagerAdapter {

    /**
     * The constructor replaces the initial empty list with its argument, keeping a reference
     * rather than a copy. Later changes to that list are seen by getCount and getItem.
     */
    private ArrayList<CarAndPrices> carPricesList = new ArrayList<>();

    public MainAdapter(FragmentManager fm,ArrayList<CarAndPrices> carPricesList) {
        super(fm);
        this.carPricesList = carPricesList;
    }

    @Override
    public Fragment getItem(int position) {
        return CarInfoFragment.NewIntent(carPricesList.get(position));
    }

    @Override
    public int getCount() {
        return carPricesList.size();
    }
}
