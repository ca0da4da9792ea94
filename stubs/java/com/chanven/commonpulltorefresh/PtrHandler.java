// Small working replacement for CommonPullToRefresh's PtrHandler: asks whether a pull may start and
// is told when a refresh begins.
package com.chanven.commonpulltorefresh;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
