/*
 * Shows a pull-to-refresh list of vehicles filtered by three text fields for vehicle type, length
 * and load, which the user fills in through option pickers. initViews sets up the list and
 * PullData, whose onPullData sends the three field texts and the page to searchCarList, and it
 * also requests the picker data from getCarList; initPvOptions builds both pickers only after that
 * data arrives. Each picker choice writes the fields and starts a refresh, so the next page
 * request carries the new filters. After each load, and on CarEvent messages, row counts are
 * copied from the shared Constant.carVos list by carId. EventBus registration in onCreateView is
 * paired with unregistration in onDestroyView.
 */
package com.zenrivia.user.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.base.DealPullData;
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.eventbus.CarEvent;
import com.zenrivia.user.eventbus.CityEvent;
import com.zenrivia.user.model.bean.CarVo;
import com.zenrivia.user.model.bean.SearchCarVo;
import com.zenrivia.user.model.entity.CarEntity;
import com.zenrivia.user.model.entity.SearchTypeEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.activity.CityActivity;
import com.zenrivia.user.ui.adapter.CarTypeAdapter;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectorCarFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.pr_car_list)
    RecyclerView prCarList;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    @BindView(R.id.tv_title_location)
    TextView tvTitleLocation;
    @BindView(R.id.layout_title_location)
    LinearLayout layoutTitleLocation;
    @BindView(R.id.tv_title_change)
    TextView tvTitleChange;
    @BindView(R.id.tv_car_one)
    TextView tvCarOne;
    @BindView(R.id.tv_car_two)
    TextView tvCarTwo;
    @BindView(R.id.layout_car_two)
    LinearLayout layoutCarTwo;
    @BindView(R.id.tv_car_three)
    TextView tvCarThree;
    @BindView(R.id.layout_car_three)
    LinearLayout layoutCarThree;
    @BindView(R.id.layout_car_one)
    LinearLayout layoutCarOne;
    @BindView(R.id.layout_title_search)
    LinearLayout layoutTitleSearch;
    private CarTypeAdapter mCarTypeAdapter;
    private PullData pullData;
    //选择车型的下拉选择器
    private OptionsPickerView mTypePvOptions;
    //车长车型的选择器
    private OptionsPickerView carTypePvOptions;
    //车型的数据
    private ArrayList<String> carTypes = new ArrayList<>();
    //车长车型的数据
    private ArrayList<ArrayList<String>> carLengths = new ArrayList<>();
    //载重车型的数据
    private ArrayList<ArrayList<ArrayList<String>>> carLoads = new ArrayList<>();

    /**
     * Scratch list reused by initPvOptions: it is replaced for each vehicle type and then added to
     * carLoads.
     */
    ArrayList<ArrayList<String>> arrayLists = new ArrayList<>();

    /**
     * Per-type length and load lists from getCarList, read by the index pos, so they must line up
     * one to one with carTypes.
     */
    private ArrayList<SearchCarVo.Info> infos = new ArrayList<>();

    /**
     * Tells the shared picker mTypePvOptions which field a choice writes: 0 type, 1 length, 2
     * load; -1 until a field is first clicked.
     */
    private int type = -1;
    /**
     * Index into carTypes and infos of the chosen vehicle type, set by either picker; -1 until a
     * type is picked, and the length and load pickers then keep their previous list.
     */
    private int pos = -1;

    public static Fragment NewIntent() {
        return new SelectorCarFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FragmentCache is given the layout, inflater and container, and its returned view is the
        // one ButterKnife binds below.
        View view = FragmentCache(R.layout.fragment_car_type, inflater, container);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("选车");
        layoutTitleLocation.setVisibility(View.VISIBLE);
        layoutTitleSearch.setVisibility(View.VISIBLE);
        prCarList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCarTypeAdapter = new CarTypeAdapter(prCarList, null, false, R.layout.item_car_type);
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mCarTypeAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(getActivity()));
        prCarList.setAdapter(mAdapter1);
        // The first load runs 150 ms later, so pullData (assigned below) exists by the time the
        // refresh starts; it is skipped if the view has been destroyed by then.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerViewFrame != null) {
                    recyclerViewFrame.autoRefresh(true);
                }
            }
        }, 150);
        pullData = new PullData(getActivity(), recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                // The three filter texts are sent as they are, so an empty field is sent as an
                // empty string, and the page number is sent as a decimal string such as "2".
                HttpUtils.getInstance().searchCarList(tvCarOne.getText().toString(), tvCarTwo.getText().toString(), tvCarThree.getText().toString(), page + "", new BaseObserver(listener, SelectorCarFragment.this.getActivity()));
            }

            @Override
            public void onPullResponse(Object data, int Loadtype) {
                // DealPullData is given the loaded page, the adapter and PullData, and the cart
                // counts are then laid over the rows it leaves in the adapter.
                new DealPullData().onDealPullData(SelectorCarFragment.this.getActivity(), SelectorCarFragment.this.pullData, Loadtype, (CarEntity) data, mCarTypeAdapter);
                SelectorCarFragment.this.notifyDataSetChanged();
            }
        };
        getCarTypeList();
    }

    private void notifyDataSetChanged() {
        // Copies each cart entry's count onto every list row with the same carId, looping over all
        // rows for each entry; rows with no matching entry keep whatever count they had.
        ArrayList<CarVo> arrayList = (ArrayList) mCarTypeAdapter.getData();
        for (CarVo mCarVo : Constant.carVos) {
            for (CarVo carVo1 : arrayList) {
                if (mCarVo.getCarId().equals(carVo1.getCarId())) {
                    carVo1.setNum(mCarVo.getNum());
                }
            }
        }
        mCarTypeAdapter.notifyDataSetChanged();
    }

    private void getCarTypeList() {
        HttpUtils.getInstance().getCarList(new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                SearchTypeEntity entity = (SearchTypeEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        // Both lists are taken together from one response, keeping carTypes and
                        // infos parallel for later lookups by pos.
                        carTypes = entity.getData().getCarTypeList();
                        infos = entity.getData().getList();
                        initPvOptions();
                    }
                } else {
                    // A code other than 1 shows the server message, and the pickers are then never
                    // built, so the type and search buttons do nothing.
                    ToastUtils.showMessage(getActivity(), entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, getActivity(), true));
    }

    private void initPvOptions() {
        carTypePvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A choice of options1 = 1, option2 = 0, options3 = 2 sets the fields to
                // carTypes[1], carLengths[1][0] and carLoads[1][0][2], which is infos[1]'s load
                // list entry 2.
                tvCarOne.setText(carTypes.get(options1));
                tvCarTwo.setText(carLengths.get(options1).get(option2));
                tvCarThree.setText(carLoads.get(options1).get(option2).get(options3));
                recyclerViewFrame.autoRefresh(true);
                // Recording the type index lets the single-field length and load pickers show the
                // lists for this type afterwards.
                pos = options1;
            }
        }).setCancelText("取消").setSubCalSize(14)
                .setSubmitText("确定").setContentTextSize(18)
                .setTitleSize(14).setTitleText("请选择类型").setOutSideCancelable(false)
                .isCenterLabel(true).setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.c_eeeeee))
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                .isCenterLabel(false)
                .isDialog(false)//最下方弹出
                .build();

        for (SearchCarVo.Info info : infos) {
            carLengths.add(info.getCarLengthList());
        }


        // Each length of a type gets the same load list, so the third picker column depends only
        // on the type: a type with 3 lengths gets 3 copies of its one load list.
        for (SearchCarVo.Info info : infos) {
            arrayLists = new ArrayList<>();
            for (String s : info.getCarLengthList()) {
                arrayLists.add(info.getCarLoadList());
            }
            carLoads.add(arrayLists);
        }
        // The three lists must stay nested by index (type, then length, then load) for the
        // picker's linked columns to line up.
        carTypePvOptions.setPicker(carTypes, carLengths, carLoads);


        mTypePvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case 0:
                        // Choosing a new type clears length and load, since those values belong to
                        // the previous type's lists.
                        tvCarOne.setText(carTypes.get(options1));
                        tvCarTwo.setText("");
                        tvCarThree.setText("");
                        pos = options1;
                        break;
                    case 1:
                        // pos was set by an earlier type choice, and the list shown here was
                        // loaded from the same infos entry in onViewClicked.
                        tvCarTwo.setText(infos.get(pos).getCarLengthList().get(options1));
                        break;
                    case 2:
                        tvCarThree.setText(infos.get(pos).getCarLoadList().get(options1));
                        break;
                }
                // Every single-field choice reloads the list from page one with the updated
                // filters.
                recyclerViewFrame.autoRefresh(true);
            }
        }).setCancelText("取消").setSubCalSize(14)
                .setSubmitText("确定").setContentTextSize(18)
                .setTitleSize(14).setTitleText("请选择").setOutSideCancelable(false)
                .isCenterLabel(true).setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.c_eeeeee))
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                .isCenterLabel(false)
                .isDialog(false)//最下方弹出
                .build();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityEvent event) {
        // Only event type 1 is handled here, showing the start city kept in
        // Constant.startLocation; other types are ignored.
        switch (event.getType()) {
            case 1:
                tvTitleLocation.setText(Constant.startLocation.getCity());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarEvent event) {

        switch (event.getType()) {
            case 0:
                // The incoming car replaces the equal row in place, at its old index, so the list
                // order is unchanged while the row shows the event's object.
                CarVo car = (CarVo) event.getMag();
                if (mCarTypeAdapter.getData().contains(car)) {
                    ArrayList<CarVo> arrayList = (ArrayList) mCarTypeAdapter.getData();
                    int i = arrayList.indexOf(car);
                    if (i != -1) {
                        ((ArrayList) mCarTypeAdapter.getData()).remove(i);
                        ((ArrayList) mCarTypeAdapter.getData()).add(i, car);
                        mCarTypeAdapter.notifyDataSetChanged();
                    }
                }
            case 4:
                // Re-applies cart counts from Constant.carVos without touching rows absent from
                // the cart.
                notifyDataSetChanged();
                break;
            case 5:
                // Unlike notifyDataSetChanged, rows that are not themselves cart entries are zeroed
                // first, so rows missing from Constant.carVos end at 0.
                ArrayList<CarVo> arrayList = (ArrayList) mCarTypeAdapter.getData();
                for (CarVo vo : arrayList) {
                    if (!Constant.carVos.contains(vo)) {
                        vo.setNum(0);
                    }
                }
                for (CarVo mCarVo : Constant.carVos) {
                    for (CarVo carVo1 : arrayList) {
                        if (mCarVo.getCarId().equals(carVo1.getCarId())) {
                            carVo1.setNum(mCarVo.getNum());
                        }
                    }
                }
                mCarTypeAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is what makes the delayed refresh in
        // initViews see a null frame.
        unbinder.unbind();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.layout_car_one, R.id.layout_car_two, R.id.layout_car_three, R.id.layout_title_location, R.id.layout_title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_car_one://选择车型
                type = 0;
                // One picker serves all three fields. Its list is replaced before each show. It
                // exists only after getCarTypeList has succeeded with data.
                if (mTypePvOptions == null) {
                    return;
                }
                mTypePvOptions.setPicker(carTypes);
                mTypePvOptions.show();
                break;
            case R.id.layout_car_two://车长
                // Length and load lists depend on the vehicle type, so these fields refuse to open
                // until a type is shown.
                if (CommonAPI.isEmpty(tvCarOne.getText().toString())) {
                    ToastUtils.showMessage(getActivity(), "请先选择车辆类型", Toast.LENGTH_SHORT);
                    return;
                }
                type = 1;
                if (pos >= 0 && pos < infos.size()) {
                    mTypePvOptions.setPicker(infos.get(pos).getCarLengthList());
                }
                mTypePvOptions.show();
                break;
            case R.id.layout_car_three://载重
                if (CommonAPI.isEmpty(tvCarOne.getText().toString())) {
                    ToastUtils.showMessage(getActivity(), "请先选择车辆类型", Toast.LENGTH_SHORT);
                    return;
                }
                type = 2;
                if (pos >= 0 && pos < infos.size()) {
                    mTypePvOptions.setPicker(infos.get(pos).getCarLoadList());
                }
                mTypePvOptions.show();
                break;
            case R.id.layout_title_location://切换城市
                // The city screen is expected to report back through CityEvent, handled in
                // onEventMainThread.
                startActivity(CityActivity.class);
                break;
            case R.id.layout_title_search://车型、车长、载重一起选择
                // The combined picker sets pos itself when a choice is made; carTypePvOptions is
                // null until getCarTypeList has succeeded, so the click is then ignored.
                type = 0;
                if (carTypePvOptions != null) {
                    carTypePvOptions.show();
                }
                break;
        }
    }
}
