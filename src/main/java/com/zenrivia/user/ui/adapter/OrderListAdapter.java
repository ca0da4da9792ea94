/*
 * Feeds a view pager one OrderListFragment per DistributionVo, each built from that entry's disid.
 * The page count equals the list size.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenrivia.user.model.bean.DistributionVo;
import com.zenrivia.user.ui.fragment.OrderListFragment;

import java.util.ArrayList;

public class OrderListAdapter extends FragmentStatePagerAdapter {

    private ArrayList<DistributionVo> distributionVos = new ArrayList<>();

    public OrderListAdapter(FragmentManager fm, ArrayList<DistributionVo> distributionVos) {
        super(fm);
        // The caller's list is kept by reference rather than copied, which replaces the field's
        // empty initial list.
        this.distributionVos = distributionVos;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.NewIntent(distributionVos.get(position).getDisid());
    }

    @Override
    public int getCount() {
        return distributionVos.size();
    }
}
