/*
 * Shows one page of a three-step guide, chosen by the int argument "type". Pages 0 and 1 show the
 * first two images with the cancel button. Any other value shows the third image with the start
 * button. Both buttons store "0" under "guide" through SharedUtils, start LoginActivity and finish
 * the hosting activity. onDestroyView releases the ButterKnife bindings.
 */
package com.zenrivia.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.ui.activity.LoginActivity;
import com.zenrivia.user.utils.SharedUtils;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.btn_guide_cancel)
    Button btnGuideCancel;
    @BindView(R.id.btn_guide_start)
    Button btnGuideStart;

    Unbinder unbinder;
    /**
     * Defaults to -1, which falls into the last-page branch of initViews.
     */
    private int type = -1;

    public static Fragment NewIntent(int type) {
        Fragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = FragmentCache(R.layout.fragment_guide, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // A missing "type" key gives -1. Missing arguments altogether make getArguments return
        // null, so this line throws.
        type = getArguments().getInt("type", -1);
        if (type == 0) {
            ivGuide.setBackgroundResource(R.drawable.guide_one);
            btnGuideCancel.setVisibility(View.VISIBLE);
            btnGuideStart.setVisibility(View.GONE);
        } else if (type == 1) {
            ivGuide.setBackgroundResource(R.drawable.guide_two);
            btnGuideCancel.setVisibility(View.VISIBLE);
            btnGuideStart.setVisibility(View.GONE);
        } else {
            // Reached for -1 and for any value other than 0 or 1, such as 2 or 7, so those all
            // show the final page with the start button.
            ivGuide.setBackgroundResource(R.drawable.guide_three);
            btnGuideCancel.setVisibility(View.GONE);
            btnGuideStart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_guide_cancel, R.id.btn_guide_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_cancel:
                // Both branches write the same flag and do the same navigation, so either button
                // ends the guide identically.
                SharedUtils.setShard(getActivity(), "guide", "0");
                startActivity(LoginActivity.class);
                // Finishing the host activity leaves LoginActivity, started just above, as the
                // next screen.
                getActivity().finish();
                break;
            case R.id.btn_guide_start:
                SharedUtils.setShard(getActivity(), "guide", "0");
                startActivity(LoginActivity.class);
                getActivity().finish();
                break;
        }
    }
}
