/*
 * Shows and edits the car selection kept in the shared list Constant.carVos, where each entry
 * carries a count and a selected flag. changeView draws the list or an empty hint and sums the
 * counts of the selected entries into the total text. The fragment registers with EventBus while
 * its view exists and redraws on each CarEvent of type 3, which it also posts after changing
 * flags. It posts types 2 and 5 for other subscribers. Edit mode reveals the delete strip, and
 * confirming the delete dialog removes the selected entries from the shared list.
 */
package com.zenrivia.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.eventbus.CarEvent;
import com.zenrivia.user.model.bean.CarVo;
import com.zenrivia.user.ui.activity.PlaceOrderActivity;
import com.zenrivia.user.ui.adapter.CarTypeAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下单
 * A simple {@link Fragment} subclass.
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_order_delete)
    Button btnOrderDelete;
    @BindView(R.id.tv_title_location)
    TextView tvTitleLocation;
    @BindView(R.id.layout_title_location)
    LinearLayout layoutTitleLocation;
    @BindView(R.id.layout_title_search)
    LinearLayout layoutTitleSearch;
    @BindView(R.id.pr_order_list)
    RecyclerView prOrderList;
    Unbinder unbinder;
    @BindView(R.id.layout_order_icon)
    LinearLayout layoutOrderIcon;
    @BindView(R.id.layout_order_bottom)
    LinearLayout layoutOrderBottom;
    @BindView(R.id.layout_order_place)
    LinearLayout layoutOrderPlace;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.layout_order_hint)
    LinearLayout layoutOrderHint;
    private CarTypeAdapter mCarTypeAdapter;
    /**
     * Records the state of the select-all icon's toggle, not whether every entry is actually
     * flagged.
     */
    private boolean allFlag = false;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    private HintDialog mHintDialog;

    public static Fragment NewIntent() {
        return new OrderFragment();
    }

    @BindView(R.id.tv_title_change)
    TextView tvTitleChange;
    @BindView(R.id.top1)
    LinearLayout top1;
    @BindView(R.id.top)
    RelativeLayout top;
    /**
     * True while edit mode is on, that is, while the top1 strip is visible and the title reads the
     * finish text.
     */
    private boolean changeFlag = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = FragmentCache(R.layout.fragment_order, inflater, container);
        // Registration errors are swallowed, such as the exception EventBus throws for a
        // subscriber registered twice. onDestroyView unregisters in the same guarded way.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("下单");
        tvTitleChange.setVisibility(View.VISIBLE);
        prOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, and changeView later hands it Constant.carVos.
        mCarTypeAdapter = new CarTypeAdapter(prOrderList, null, true, R.layout.item_car_type2);
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mCarTypeAdapter);
        // The wrapper shows this empty view whenever the adapter has no items.
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(getActivity()));
        prOrderList.setAdapter(mAdapter1);
        mHintDialog = new HintDialog(getActivity());
        HintDialog.Builder builder = mHintDialog.new Builder(getActivity(), "确定删除吗？");
        mHintDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                mHintDialog.cancel();
            }

            @Override
            public void click2() {
                // Deleting first zeroes the count of every flagged entry, then rebuilds the shared
                // list from a copy, keeping only the entries whose count is not zero. The copy
                // avoids changing the list while iterating it. Example: A (flagged, 2), B (1), C
                // (0) leaves only B, because C's count was already zero.
                for (CarVo mCarVo : Constant.carVos) {
                    if (mCarVo.isFlag()) {
                        mCarVo.setNum(0);
                    }
                }
                List<CarVo> data = new ArrayList<>();
                data.addAll(Constant.carVos);
                Constant.carVos.clear();
                for (CarVo mCarVo : data) {
                    if (mCarVo.getNum() != 0) {
                        Constant.carVos.add(mCarVo);
                    }
                }
                // Type 3 is also received by this fragment's own subscriber, which redraws the
                // list. Type 5 is not handled here.
                EventBus.getDefault().post(new CarEvent(5, ""));
                EventBus.getDefault().post(new CarEvent(3, ""));
                // After a delete, edit mode closes and the select-all toggle resets.
                top1.setVisibility(View.GONE);
                tvTitleChange.setText("编辑");
                changeFlag = false;
                ivOrderIcon.setSelected(false);
                allFlag = false;
                mHintDialog.cancel();
            }
        });
        changeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarEvent event) {
        // Only type 3 is handled; every other type is ignored here.
        switch (event.getType()) {
            case 3:
                changeView();
                break;
        }
    }

    private void changeView() {
        // When the list is empty the adapter keeps its old data, and only the hint layout is shown
        // in its place.
        if (Constant.carVos.size() > 0) {
            mCarTypeAdapter.setData(Constant.carVos);
            mCarTypeAdapter.notifyDataSetChanged();
            prOrderList.setVisibility(View.VISIBLE);
            layoutOrderHint.setVisibility(View.GONE);
        } else {
            prOrderList.setVisibility(View.GONE);
            layoutOrderHint.setVisibility(View.VISIBLE);
        }
        // Only flagged entries count toward the total. For example, flagged counts 2 and 3 with an
        // unflagged 4 show 5.
        int num = 0;
        for (CarVo mCarVo : Constant.carVos) {
            if (mCarVo.isFlag()) {
                num += mCarVo.getNum();
            }
        }
        tvOrderNum.setText(num + "辆");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.layout_order_icon, R.id.layout_order_place, R.id.btn_order_delete, R.id.btn_order, R.id.tv_title_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_delete:
                mHintDialog.show();
                break;
            case R.id.btn_order:
                // This fragment does not handle type 2; any other subscriber may act on it.
                EventBus.getDefault().post(new CarEvent(2, ""));
                break;
            case R.id.layout_order_icon:
                // With no entries the tap only shows a toast and leaves allFlag and the icon
                // unchanged.
                if (Constant.carVos.size() == 0) {
                    ToastUtils.showMessage(getActivity(), "暂无选车，请先去选车", Toast.LENGTH_SHORT);
                    return;
                }
                // Each tap flips the toggle and sets every entry's flag to match it. It then posts
                // type 3 so that changeView, here and in any other subscriber, recounts.
                if (!allFlag) {
                    ivOrderIcon.setSelected(true);
                    for (CarVo mCarVo : Constant.carVos) {
                        mCarVo.setFlag(true);
                    }
                    allFlag = true;
                } else {
                    ivOrderIcon.setSelected(false);
                    for (CarVo mCarVo : Constant.carVos) {
                        mCarVo.setFlag(false);
                    }
                    allFlag = false;
                }
                EventBus.getDefault().post(new CarEvent(3, ""));
                break;
            case R.id.layout_order_place:
                if (Constant.carVos.size() == 0) {
                    ToastUtils.showMessage(getActivity(), "暂无选车，请先选车", Toast.LENGTH_SHORT);
                    return;
                }
                // One flagged entry is enough to open PlaceOrderActivity, and the loop stops
                // there; with none flagged, a toast is shown instead.
                for (CarVo mCarVo : Constant.carVos) {
                    if (mCarVo.isFlag()) {
                        startActivity(PlaceOrderActivity.class);
                        return;
                    }
                }
                ToastUtils.showMessage(getActivity(), "请选所选车辆", Toast.LENGTH_SHORT);
                break;
            case R.id.tv_title_change:
                // Entering edit mode clears the select-all icon's selected look, so the next tap
                // selects all again, but leaves the entries' flags as they are.
                if (!changeFlag) {
                    top1.setVisibility(View.VISIBLE);
                    tvTitleChange.setText("完成");
                    changeFlag = true;
                    ivOrderIcon.setSelected(false);
                    allFlag = false;
                } else {
                    top1.setVisibility(View.GONE);
                    tvTitleChange.setText("编辑");
                    changeFlag = false;
                }
                break;
        }
    }
}
