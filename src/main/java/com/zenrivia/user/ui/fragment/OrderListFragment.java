/*
 * Shows one type of order list in a pull-to-refresh RecyclerView, with the type passed through the
 * fragment arguments by NewIntent. initViews builds the adapter and a PullData: its onPullData
 * requests one page of orders for that type, and its onPullResponse passes the result to showList.
 * showList updates the adapter and tells PullData whether the page held any orders. Refreshes are
 * started by a delayed autoRefresh after setup, on every onResume, and by matching OrderEvents.
 * EventBus registration and ButterKnife binding happen in onCreateView and are undone in
 * onDestroyView.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.entity.OrderListEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.OrderAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment{
    @BindView(R.id.pr_goodslist)
    RecyclerView prGoodslist;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private OrderAdapter finshOrderAdapter;
    private PullData pullData;
    /**
     * The list type read from the "type" argument; it is sent with every request and compared with
     * events of type 9.
     */
    private String distype;

/**
 * Stores type under the "type" key that initViews reads back, so the fragment should be created
 * here to have its arguments.
 */
public static Fragment NewIntent(String type) {
    Fragment fragment=new OrderListFragment();
    Bundle bundle=new Bundle();
    bundle.putString("type",type);
    fragment.setArguments(bundle);
    return fragment;
}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = FragmentCache(R.layout.activity_order_list, inflater, container);
        // Any exception from registration is ignored, for example EventBus rejecting a second
        // registration of the same subscriber.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void initViews() {
        // getArguments is null unless arguments were set, as NewIntent does; in that case this
        // line throws.
        distype=getArguments().getString("type");
        prGoodslist.setLayoutManager(new LinearLayoutManager(mContext));
        finshOrderAdapter = new OrderAdapter(mContext, distype, prGoodslist,null, R.layout.item_order_layout);
        // The RecyclerView gets this wrapper, which adds the empty view, while showList updates
        // and notifies the inner OrderAdapter.
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(finshOrderAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(mContext));
        prGoodslist.setAdapter(mAdapter1);
        // The refresh starts 150 ms later, after pullData below has been assigned, unless the
        // view has been destroyed by then.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerViewFrame != null) recyclerViewFrame.autoRefresh(true);
            }
        },150);
        pullData = new PullData(mContext,recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                // The int page is turned into a string by concatenation; isfrist is not used here.
                HttpUtils.getInstance().getOrderList(Constant.phoneUser, "" + page, distype,Constant.UTOKEN,
                        new BaseObserver(listener,mContext));
            }

            @Override
            public void onPullResponse(Object o, int Loadtype) {
                showList(o, Loadtype, finshOrderAdapter);
            }
        };
    }
    /**
     * LoadMore appends a further page and Refresh replaces the list; a success without data empties it.
     * A null response (a failed call) ends the pull as failed.
     */
    private void showList(Object response, int Loadtype, OrderAdapter mRecyclerAdapter) {
        // The response is expected to be an OrderListEntity or null, and null takes the final else
        // branch.
        OrderListEntity gson = (OrderListEntity) response;
        if (gson != null) {
            // A code of 1 means success; any other code carries a message in getMsg.
            if (gson.getCode() == 1) {
                if (Loadtype == PullData.LoadMore) {  //追加数据
                    if (gson.getData() != null && gson.getData().getOrdersList().size() > 0) {
                        mRecyclerAdapter.setAddData(gson.getData().getOrdersList());
                        // After setAddData the count already includes the new rows, so the
                        // inserted range starts at count minus added. For example, 10 rows plus 5
                        // gives a count of 15 and an insert at 10 for 5 rows.
                        mRecyclerAdapter.notifyItemRangeInserted(mRecyclerAdapter.getItemCount() - gson.getData().getOrdersList().size(), gson.getData().getOrdersList().size());
                    }
                } else if (Loadtype == PullData.Refresh) {    //重新设置数据
                    mRecyclerAdapter.setData(gson.getData() == null ? null : gson.getData().getOrdersList());
                    mRecyclerAdapter.notifyDataSetChanged();
                }
                // The second argument is true only when the page held at least one order.
                pullData.PullEnd(Loadtype, gson.getData() != null && gson.getData().getOrdersList().size() > 0);
            } else {
                // The message is shown only on a refresh, so a failed load-more ends without a
                // toast.
                if (Loadtype == PullData.Refresh) ToastUtils.showMessage(mContext, gson.getMsg(), Toast.LENGTH_SHORT);
                pullData.PullEnd(Loadtype, false);
            }
        } else {
            pullData.PullEnd(Loadtype, false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, for example after returning from
        // another screen.
        recyclerViewFrame.autoRefresh(true);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderEvent _event) {
        switch (_event.getType()) {
            case 0:
                pullData.getPullDownToRefresh(true);
                break;
            case 9://如果当前页面类型和事件类型一致  刷新页面
                    // equals is called on distype, so a null getMag simply doesn't match.
                    if(distype.equals(_event.getMag()))  pullData.getPullDownToRefresh(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerViewFrame, which the delayed autoRefresh runnable checks before
        // it runs.
        unbinder.unbind();
        try {
            // Any exception from unregistering is ignored, like the one from registering.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }
}
