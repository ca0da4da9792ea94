/*
 * Shows a paged, pull-to-refresh list of orders from getEntUserReOrder for the "id" argument,
 * optionally filtered by a date chosen in a dialog picker. initViews builds the list and its empty
 * view, sets the starting date filter, and schedules an automatic refresh. It also creates a
 * PullData whose onPullData requests a page using the current id and time, and whose
 * onPullResponse passes the result to showList. showList updates the adapter and reports the
 * outcome through PullEnd. The time field is shared: the picker callback rewrites it before
 * triggering a refresh, so each later request uses the picked date.
 */
package com.zenrivia.user.ui.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.model.bean.ConsignorDetailVo;
import com.zenrivia.user.model.entity.ConsignorDetailEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.ConsignorOrderAdapter;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.Calendar;
import java.util.Date;

public class ConsignorFragment extends BaseFragment {

    @BindView(R.id.pr_orderlist)
    RecyclerView prOrderlist;
    @BindView(R.id.recycler_order)
    PtrClassicFrameLayout recyclerViewFrame;
    @BindView(R.id.layout_consignor_time)
    LinearLayout layoutConsignorTime;
    @BindView(R.id.tv_titlt_time)
    TextView tvTitltTime;
    Unbinder unbinder;
    /**
     * "0" hides the date row and filters by today's date. Any other value shows the row and starts
     * with an empty filter. A missing argument makes the equals call in initViews throw.
     */
    private String distype;
    private TimePickerView.Builder builder;
    private TimePickerView pvTime;
    /**
     * The date string sent with each request. It is read when a request is made, not when PullData
     * is built.
     */
    private String time;
    private ConsignorOrderAdapter mConsignorOrderAdapter;
    private PullData pullData;
    private String id;

    public static Fragment NewIntent(String type, String id) {
        Fragment fragment = new ConsignorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = FragmentCache(R.layout.fragment_consignor, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        distype = getArguments().getString("type");
        id = getArguments().getString("id");
        prOrderlist.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data. showList fills it, and the HF wrapper is the adapter
        // actually set on the RecyclerView.
        mConsignorOrderAdapter = new ConsignorOrderAdapter(prOrderlist, null, R.layout.item_user_list);
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mConsignorOrderAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(mContext));
        prOrderlist.setAdapter(mAdapter1);
        // Posted so it runs after initViews returns, by which time pullData, assigned below,
        // exists; skipped if the view has been destroyed by then.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerViewFrame != null) {
                    recyclerViewFrame.autoRefresh(true);
                }
            }
        }, 150);
        // The heading keeps showing today's date even in the branch below that clears the filter.
        time = CommonAPI.getTodayDateTime(new Date());
        tvTitltTime.setText(time);

        if (distype.equals("0")) {
            layoutConsignorTime.setVisibility(View.GONE);
        } else {
            layoutConsignorTime.setVisibility(View.VISIBLE);
            // When the row is visible, the first load sends an empty date even though the heading
            // shows today's date. The picker title, which is built from time, also starts empty.
            time = "";
        }

        pullData = new PullData(mContext, recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                // The page number is sent as a string. The outer id and time are read at call
                // time, so a newly picked date applies to later loads.
                HttpUtils.getInstance().getEntUserReOrder(ConsignorFragment.this.id, ConsignorFragment.this.time, page + "", Constant.UTOKEN,
                        new BaseObserver(listener, ConsignorFragment.this.mContext));
            }

            @Override
            public void onPullResponse(Object result, int Loadtype) {
                showList(result, Loadtype, mConsignorOrderAdapter);
            }
        };
        initTimePicker();
    }

    /**
     * The builder is kept in a field so the select callback can update its title. The type flags
     * enable only year, month and day.
     */
    private void initTimePicker() {
        builder = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Updates the filter and the heading before autoRefresh, so the refresh request
                // carries the new date.
                time = CommonAPI.getTodayDateTime(date);
                tvTitltTime.setText(time);
                builder.setTitleText(time);
                recyclerViewFrame.autoRefresh(true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText(time)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.c_333333))
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.c_737ba0))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.c_666666))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.c_eeeeee))
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setDate(Calendar.getInstance());
        // Built once per initViews and shown from onViewClicked.
        pvTime = builder.build();
    }

    /**
     * 处理返回的列表数据
     */
    private void showList(Object response, int Loadtype, ConsignorOrderAdapter mRecyclerAdapter) {
        // The result must be a ConsignorDetailEntity or the cast throws. A null result (a failed
        // call) ends the pull as failed.
        ConsignorDetailEntity gson = (ConsignorDetailEntity) response;
        if (gson != null) {
            // Only code 1 is treated as success. For any other code, the response message is shown
            // on refresh and the pull ends as failed.
            if (gson.getCode() == 1) {
                if (Loadtype == PullData.LoadMore) {
                    //加载更多
                    if (gson.getData() != null && gson.getData().getOrderList().size() > 0) {
                        mRecyclerAdapter.setAddData(gson.getData().getOrderList());
                        // The start position is the count after appending minus the rows added.
                        // For example, 10 rows plus 5 new gives getItemCount 15, so the notice
                        // covers positions 10 to 14.
                        mRecyclerAdapter.notifyItemRangeInserted(mRecyclerAdapter.getItemCount() - gson.getData().getOrderList().size(), gson.getData().getOrderList().size());
                    }
                } else if (Loadtype == PullData.Refresh) {
                    if (gson.getData() != null) {
                        // A refresh replaces the list, even with an empty one. A null data object
                        // leaves the old rows.
                        mRecyclerAdapter.setData(gson.getData().getOrderList());
                        mRecyclerAdapter.notifyDataSetChanged();
                    }
                }

                // The second argument tells PullData whether rows arrived. An empty page or null
                // data reports false.
                pullData.PullEnd(Loadtype, gson.getData() != null && gson.getData().getOrderList().size() > 0);
            } else {
                // Load-more failures are not toasted. Only a failed refresh shows the response
                // message.
                if (Loadtype == PullData.Refresh) {
                    ToastUtils.showMessage(mContext, gson.getMsg(), Toast.LENGTH_SHORT);
                }
                pullData.PullEnd(Loadtype, false);
            }
        } else {
            pullData.PullEnd(Loadtype, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings were made in onCreateView. After this, the bound fields are null, so the
        // posted auto-refresh checks its frame for null.
        unbinder.unbind();
    }

    @OnClick(R.id.layout_consignor_time)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_consignor_time:
                pvTime.show();
                break;
        }
    }
}
