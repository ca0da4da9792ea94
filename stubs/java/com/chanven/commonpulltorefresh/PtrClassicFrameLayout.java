// Small working replacement for CommonPullToRefresh's PtrClassicFrameLayout: PtrFrameLayout with a
// plain text header built in code.
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library's classic header also has a rotating arrow, a progress bar and a last-update
        // time; this one is text only.
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextSize(14);
        headerText.setTextColor(Color.GRAY);
        headerText.setText("下拉刷新");
        setHeaderView(headerText);
    }

    @Override
    protected void onHeaderStateChanged(int state) {
        if (state == STATE_REFRESHING) {
            headerText.setText("正在刷新...");
        } else if (state == STATE_RELEASE) {
            headerText.setText("松开刷新");
        } else {
            headerText.setText("下拉刷新");
        }
    }
}
