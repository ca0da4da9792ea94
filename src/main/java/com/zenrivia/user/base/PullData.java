/*
 * Wraps a pull-to-refresh layout and drives paged loading. Pulling down requests page 1 and
 * pulling up requests the next page; subclasses send the request in onPullData and handle replies
 * in onPullResponse. page holds the last page that loaded and onpage the one being requested.
 * PullEnd must be called when a request finishes: it stops the indicator and commits onpage to
 * page only on success, so a failed load-more retries the same page number. Loadtype remembers the
 * last request kind so onNext can forward it.
 */
package com.zenrivia.user.base;

import android.content.Context;

import com.zenrivia.user.retorfit.HttpDataListener;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;

/**
 这里对下拉刷新 上拉加载的调用进行封装
 */
public abstract class PullData implements HttpDataListener {
    public static final int LoadMore = 0;
    public static final int Refresh = 1;
    private int Loadtype;
    private Context context;
    private int onpage = 1;
    private int page = 1;
    private boolean isLoad = true;
    private PtrClassicFrameLayout mPullRecyclerView;


    public PullData(Context context, PtrClassicFrameLayout pullRecyclerView) {
        this.context = context;
        mPullRecyclerView = pullRecyclerView;
        //下拉刷新监听
        mPullRecyclerView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Loadtype =Refresh;
                getData(Loadtype, false);
            }
        });
        //上来加载更多
        mPullRecyclerView.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                if (isLoad) {
                    Loadtype = LoadMore;
                    getData(Loadtype, false);
                } else {
                    // When loading has been switched off with setLoad(false), the gesture ends at
                    // once as unsuccessful and no request is sent.
                    PullEnd(LoadMore, false);
                }

            }
        });
        mPullRecyclerView.setLoadMoreEnable(true);
    }


    public void PullEnd(int Loadtype, boolean isok) {
        if (Loadtype == Refresh) {
            mPullRecyclerView.refreshComplete();
        } else if(Loadtype == LoadMore) {
            mPullRecyclerView.loadMoreComplete(true);
        }

        if (isok) {
            page = onpage;
        }else{
            // Any unsuccessful end, a refresh included, also calls loadMoreComplete(false) after
            // the indicator has been stopped.
            mPullRecyclerView.loadMoreComplete(false);
        }
    }


    /*初始化调用的*/
    public void getPullDownToRefresh(boolean isfrist) {
        Loadtype = Refresh;
        this.getData(Loadtype, isfrist);
    }

    /*加载更多的时候*/
    public void getPullUpToRefresh(boolean isfrist) {
        Loadtype = LoadMore;
        this.getData(Loadtype, isfrist);
    }

    /**
     * Example: after page 3 has loaded, page is 3, so a load-more requests onpage 4 and a refresh
     * requests 1; page itself changes only in PullEnd.
     */
    public void getData(int Loadtype,boolean isfrist){
        onpage = page;
        if (Loadtype == Refresh) {
            onpage = 1;
        } else {
            onpage++;
        }
        onPullData(PullData.this, isfrist, onpage);
    }
    public int getOnpage() {
        return onpage;
    }
    public void setOnpage(int onpage) {
        this.onpage = onpage;
    }
    public void setLoad(boolean load) {
        isLoad = load;
    }

    @Override
    public void onNext(Object o) {
        onPullResponse(o,Loadtype);
    }

    public abstract void onPullData(HttpDataListener listener, boolean isfrist, int onpage);
    public abstract void onPullResponse(Object o,int Loadtype);

}
