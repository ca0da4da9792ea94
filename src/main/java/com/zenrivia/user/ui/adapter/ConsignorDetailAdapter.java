/*
 * Supplies the consignor detail pager's pages. Each page is a ConsignorFragment built from the
 * page index as a string and the consignor id given at construction.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrivia.user.ui.fragment.ConsignorFragment;
import com.zenrivia.user.ui.fragment.MeFragment;

public class ConsignorDetailAdapter extends FragmentPagerAdapter {

    private String id;


    public ConsignorDetailAdapter(FragmentManager fm, String id) {
        super(fm);
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 gets "0" and page 1 gets "1". getCount returns 2, so the pager asks only for
        // those two positions.
        if(position == 0){
            return ConsignorFragment.NewIntent(""+position,id);
        }else if(position == 1){
            return ConsignorFragment.NewIntent(""+position,id);
        }else{
            return MeFragment.NewIntent();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
