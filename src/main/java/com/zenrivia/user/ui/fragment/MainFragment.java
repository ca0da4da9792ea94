/*
 * Shows one vehicle offer from the CarAndPrices object that NewIntent passes in: its image, two
 * prices, load, volume and size. initViews reads the object back from the arguments and fills the
 * views only when it is present. The close icon posts a MainEvent on the default EventBus for
 * whichever subscriber handles it. The use button opens OrderReleaseActivity with the car type.
 */
package com.zenrivia.user.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.eventbus.MainEvent;
import com.zenrivia.user.model.bean.CarAndPrices;
import com.zenrivia.user.ui.activity.OrderReleaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆
 */

public class MainFragment extends BaseFragment {


    @BindView(R.id.iv_main_car)
    SimpleDraweeView ivMainCar;
    @BindView(R.id.iv_main_all_money)
    TextView ivMainAllMoney;
    @BindView(R.id.iv_main_start_money)
    TextView ivMainStartMoney;
    @BindView(R.id.iv_main_load)
    TextView ivMainLoad;
    @BindView(R.id.iv_main_volume)
    TextView ivMainVolume;
    @BindView(R.id.iv_main_size)
    TextView ivMainSize;
    @BindView(R.id.iv_main_close_car)
    ImageView ivMainCloseCar;
    Unbinder unbinder;
    /**
     * Kept after initViews so the click handler can read the car type later; it is null when no
     * argument was given.
     */
    private CarAndPrices carAndPrices;


    /**
     * Stores the object as a Serializable under "type"; initViews casts it back to CarAndPrices.
     */
    public static Fragment NewIntent(CarAndPrices type) {
        Fragment mFragment = new MainFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("type", type);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = FragmentCache(R.layout.fragment_mian_car, inflater, container);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initViews() {
        // getArguments() is null unless arguments were set, so this fragment must be created
        // through NewIntent.
        carAndPrices = (CarAndPrices) getArguments().getSerializable("type");
        if (carAndPrices != null) {
            initData(carAndPrices);
        }
    }

    private void initData(CarAndPrices carAndPrices) {
        // The image string is parsed into a Uri and loaded by the SimpleDraweeView.
        ivMainCar.setImageURI(Uri.parse(carAndPrices.getCarImg()));
        ivMainAllMoney.setText(carAndPrices.getStartPrice());
        ivMainStartMoney.setText(carAndPrices.getSuperPrice());
        ivMainLoad.setText(carAndPrices.getCarLoad());
        ivMainVolume.setText(carAndPrices.getCarVolume());
        ivMainSize.setText(carAndPrices.getCarSize());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_main_close_car, R.id.btn_main_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_close_car:
                // Closing only posts MainEvent(0, ""); what the event does is up to its
                // subscriber.
                EventBus.getDefault().post(new MainEvent(0, ""));
                break;
            case R.id.btn_main_use:
                Bundle bundle = new Bundle();
                // OrderReleaseActivity receives the car type under "carType"; without a car
                // argument there is none to hand on.
                bundle.putString("carType", carAndPrices == null ? null : carAndPrices.getCarType());
                startActivity(OrderReleaseActivity.class, bundle);
                break;
        }
    }
}
