// Small working replacement for Android-PickerView's picker settings: the texts, sizes and colors
// a Builder collects for its picker dialog.
package com.bigkoo.pickerview;

import android.graphics.Color;

class PickerStyle {
    String title = "";
    String cancelText = "取消";
    String submitText = "确定";
    int titleSize = 18;
    int subCalSize = 17;
    int contentSize = 18;
    int titleColor = Color.BLACK;
    int cancelColor = 0xFF057DFF;
    int submitColor = 0xFF057DFF;
    int titleBgColor = 0xFFF5F5F5;
    int bgColor = Color.WHITE;
    Integer textColorCenter;
    boolean outSideCancelable = true;
    boolean dialog;
    boolean cyclic;
}
