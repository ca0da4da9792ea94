/*
 * Covers paging, where PullData drives the loads and DealPullData decides how each reply changes
 * the adapter. setUp puts a real RecyclerView inside a PtrClassicFrameLayout. It records each page
 * number asked for in asked, each PullEnd result in ended, and each insertion start through
 * insertsAt. The single test walks one pull through a refresh, two pages, an empty page, a success
 * with null data, a failed call, an error code and a new refresh. The steps share one test because
 * PullData's page counter carries over from each step to the next.
 */
package com.zenrivia.user.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.retorfit.BaseResponseList;
import com.zenrivia.user.retorfit.HttpDataListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** PullData and DealPullData on the pull-to-refresh replacement: refresh, next page, empty reply. */
public class PullDataTest extends AppTest {
    /**
     * These are the page numbers passed to onPullData, in call order.
     */
    private final ArrayList<Integer> asked = new ArrayList<>();
    private final ArrayList<String> ended = new ArrayList<>();
    private List<Integer> insertedAt;
    private BaseRecyclerAdapter<String> adapter;
    private PullData pull;

    /**
     * The message "失败" is what an error code shows as a toast; nCopies is immutable, so it is
     * wrapped to hand the adapter a list it can change.
     */
    private static BaseResponseList<String> page(int code, int rows) {
        BaseResponseList<String> reply = new BaseResponseList<>();
        reply.setCode(code);
        reply.setMsg("失败");
        reply.setData(new ArrayList<>(Collections.nCopies(rows, "row")));
        return reply;
    }

    private void setUp() {
        Activity activity = Robolectric.setupActivity(BaseRulesTest.Probe.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PtrClassicFrameLayout frame = new PtrClassicFrameLayout(activity);
        frame.addView(list);
        adapter = new BaseRecyclerAdapter<String>(list, new ArrayList<String>(), R.layout.item_trip_layout) {
            @Override
            public void convert(RecyclerHolder holder, String item, int position, boolean isScrolling) {
            }
        };
        list.setAdapter(adapter);
        // The observer is registered after setAdapter, so only inserts from later replies are
        // recorded.
        insertedAt = insertsAt(list);
        pull = new PullData(activity, frame) {
            @Override
            public void PullEnd(int loadType, boolean isok) {
                // Each result is stored as the load type plus " ok" or " failed", then the base
                // handling still runs.
                ended.add(loadType + (isok ? " ok" : " failed"));
                super.PullEnd(loadType, isok);
            }


            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int onpage) {
                // The listener is never called; the test sends replies itself through pull.onNext,
                // so every load is started and then answered by hand.
                asked.add(onpage);
            }

            @Override
            public void onPullResponse(Object o, int loadType) {
                // DealPullData uses loadType to choose between replacing the rows on a refresh and
                // appending them on load-more.
                new DealPullData().onDealPullData(activity, this, loadType, (BaseResponseList<String>) o, adapter);
            }
        };
    }

    @Test
    public void refreshThenNextPagesThenEmptyAndFailed() {
        setUp();
        // A refresh asks for page 1, and its 10 rows replace the empty list.
        pull.getPullDownToRefresh(true);
        pull.onNext(page(1, 10));
        assertEquals(10, adapter.getItemCount());

        pull.getPullUpToRefresh(false);
        // Load-more asks for page 2 and appends: 10 + 3 = 13 rows, with the insertion starting at
        // 10.
        pull.onNext(page(1, 3));
        assertEquals(13, adapter.getItemCount());
        // The new rows are announced from where the old ones ended.
        assertEquals(Arrays.asList(10), insertedAt);

        // An empty page is not counted: the next load asks for the same page again.
        pull.getPullUpToRefresh(false);
        pull.onNext(page(1, 0));
        pull.getPullUpToRefresh(false);
        // The calls go refresh 1, then 2, then 3, which came back empty and so is asked for again:
        // [1, 2, 3, 3].
        assertEquals(Arrays.asList(1, 2, 3, 3), asked);
        assertEquals(13, adapter.getItemCount());
        // A success without any data ends the pull too, as failed.
        BaseResponseList<String> none = page(1, 0);
        none.setData(null);
        // Earlier results are cleared so that only this reply's outcome is checked.
        ended.clear();
        pull.onNext(none);
        assertEquals(Arrays.asList(PullData.LoadMore + " failed"), ended);
        assertEquals(13, adapter.getItemCount());

        // A failed call (null) and an error code keep the rows; a refresh starts again at page 1.
        assertNull(new DealPullData().onDealPullData(null, pull, PullData.LoadMore, null, adapter));
        pull.getPullDownToRefresh(false);
        // Code 0 shows the reply's message as a toast and keeps all 13 rows.
        pull.onNext(page(0, 0));
        assertEquals("失败", toast());
        assertEquals(13, adapter.getItemCount());
        pull.onNext(page(1, 2));
        // After the refresh the two new rows replace the 13 old ones, and the last page asked for
        // was 1.
        assertEquals(2, adapter.getItemCount());
        assertEquals(Integer.valueOf(1), asked.get(asked.size() - 1));
    }
}
