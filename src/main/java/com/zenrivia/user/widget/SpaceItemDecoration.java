/*
 * Adds a fixed gap below each RecyclerView item, including the last; the other sides stay at zero.
 */
package com.zenrivia.user.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels below every item of a RecyclerView.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space is in pixels, so callers convert from dp themselves.
        outRect.bottom = space;
    }
}
