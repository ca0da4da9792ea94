/*
 * Shows a swipeable guide in a ViewPager and keeps three indicator dots in step with the page on
 * screen. onCreate sets the layout, binds the annotated fields and then calls initViews. initViews
 * installs a GuideAdapter and a page listener whose only active callback passes the selected page
 * index to changeDot.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.ui.adapter.GuideAdapter;

public class GuideActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; all four fields are null before that call.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_guide_one)
    ImageView ivGuideOne;
    @BindView(R.id.iv_guide_two)
    ImageView ivGuideTwo;
    @BindView(R.id.iv_guide_three)
    ImageView ivGuideThree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView so the ids resolve in the inflated layout, and precede
        // initViews, which uses viewpager.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        viewpager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
        // Only page selection is handled; the scroll callbacks are left empty.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // changeDot is not called until a page is selected, so before the first swipe the
                // dots look as the layout sets them.
                changeDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // Highlights the indicator dot of the selected guide page.
    private void changeDot(int pos) {
        // The selected page's dot gets guide_dot and the other two get guide_dot_preed; for
        // example pos 1 marks only ivGuideTwo. Any index other than 0 to 2 matches no case and
        // leaves the dots unchanged.
        switch (pos) {
            case 0:
                ivGuideOne.setBackgroundResource(R.drawable.guide_dot);
                ivGuideTwo.setBackgroundResource(R.drawable.guide_dot_preed);
                ivGuideThree.setBackgroundResource(R.drawable.guide_dot_preed);
                break;
            case 1:
                ivGuideOne.setBackgroundResource(R.drawable.guide_dot_preed);
                ivGuideTwo.setBackgroundResource(R.drawable.guide_dot);
                ivGuideThree.setBackgroundResource(R.drawable.guide_dot_preed);
                break;
            case 2:
                ivGuideOne.setBackgroundResource(R.drawable.guide_dot_preed);
                ivGuideTwo.setBackgroundResource(R.drawable.guide_dot_preed);
                ivGuideThree.setBackgroundResource(R.drawable.guide_dot);
                break;
        }
    }
}
