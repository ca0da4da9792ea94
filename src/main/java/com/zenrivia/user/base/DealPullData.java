package com.zenrivia.user.base;

import android.content.Context;
import android.widget.Toast;

import com.zenrivia.user.retorfit.BaseResponseList;
import com.zenrivia.user.utils.ToastUtils;

public class DealPullData {
    /**
     * Returns the response only when its code is 1; otherwise the pull is ended as failed and null
     * is returned.
     */
    public <T> BaseResponseList<T> onDealPullData(Context context, PullData pullData, int Loadtype, BaseResponseList<T> gson,BaseRecyclerAdapter<T> recyclerAdapter) {
        if (gson != null) {
            if (gson.getCode() == 1) {
                if (Loadtype == PullData.LoadMore) {
                    if (gson.getData()!=null&&gson.getData().size() > 0) {
                         recyclerAdapter.setAddData(gson.getData());
                        // Appends first, then notifies for the new rows, which start where the old
                        // count ended, so the existing ones are not rebound.
                        recyclerAdapter.notifyItemRangeInserted(recyclerAdapter.getItemCount() - gson.getData().size(), gson.getData().size());
                    }
                } else if(Loadtype == PullData.Refresh){
                    recyclerAdapter.setData(gson.getData());
                    recyclerAdapter.notifyDataSetChanged();
                }
                // A page with no items, or none at all, ends the pull as unsuccessful, so the page
                // counter does not advance.
                pullData.PullEnd(Loadtype, gson.getData() != null && gson.getData().size() > 0);
                return gson;
            } else {
                //处理数据错误
                if (Loadtype == PullData.Refresh) {
                    // Only a refresh shows the server message; failed load-more requests stay
                    // silent.
                    ToastUtils.showMessage(context.getApplicationContext(), gson.getMsg(),Toast.LENGTH_SHORT);
                }
                pullData.PullEnd(Loadtype, false);
                return null;
            }
        }
        pullData.PullEnd(Loadtype, false);
        return null;
    }
}
