/*
 * Builds a new TextView on each call that fills its parent. The text is centred, grey and 16sp,
 * with 200 pixels of padding above and below, and shows a fixed placeholder message.
 */
package com.zenrivia.user.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The "no data" view the lists show when their data is empty.
 */
public class ToEmptyView {

    public View onEmptyView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(Color.GRAY);
        textView.setPadding(0, 200, 0, 200);
        textView.setText("暂无数据");
        return textView;
    }
}
