/*
 * Shows the load, volume and size of one vehicle, taken from a CarAndPrices object. NewIntent
 * stores the object as a Serializable argument under "type". onCreateView inflates the layout and
 * binds the three text views, and initViews then reads the object back and fills them.
 * onDestroyView releases the bindings.
 */
package com.zenrivia.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.model.bean.CarAndPrices;

public class CarInfoFragment extends BaseFragment {


    private CarAndPrices carAndPrices;

    @BindView(R.id.iv_car_load)
    TextView ivCarLoad;
    @BindView(R.id.iv_car_volume)
    TextView ivCarVolume;
    @BindView(R.id.iv_car_size)
    TextView ivCarSize;
    Unbinder unbinder;

    public static Fragment NewIntent(CarAndPrices type) {
        Fragment fragment = new CarInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = FragmentCache(R.layout.fragment_car_info, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // The fragment must have been created through NewIntent, because without arguments
        // getArguments returns null and this line throws. A null object under "type" leaves the
        // three texts as the layout defines them.
        carAndPrices = (CarAndPrices) getArguments().getSerializable("type");
        if (carAndPrices != null) {
            ivCarLoad.setText(carAndPrices.getCarLoad());
            ivCarVolume.setText(carAndPrices.getCarVolume());
            ivCarSize.setText(carAndPrices.getCarSize());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder comes from onCreateView. Unbinding twice makes the binding class throw
        // IllegalStateException.
        unbinder.unbind();
    }
}
