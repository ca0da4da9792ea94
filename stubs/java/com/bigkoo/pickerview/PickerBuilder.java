// Small working replacement for the settings both Android-PickerView Builders share: each setter
// writes into the PickerStyle the built picker dialog uses, and returns the Builder it was called on.
package com.bigkoo.pickerview;

import android.content.Context;

abstract class PickerBuilder<B extends PickerBuilder<B>> {
    final Context context;
    final PickerStyle style = new PickerStyle();

    PickerBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /** Also read by an already built picker the next time it is shown. */
    public B setTitleText(String title) {
        style.title = title;
        return self();
    }

    public B setTitleSize(int size) {
        style.titleSize = size;
        return self();
    }

    public B setTitleColor(int color) {
        style.titleColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        style.titleBgColor = color;
        return self();
    }

    public B setBgColor(int color) {
        style.bgColor = color;
        return self();
    }

    public B setCancelText(String text) {
        style.cancelText = text;
        return self();
    }

    public B setSubmitText(String text) {
        style.submitText = text;
        return self();
    }

    /** Text size of the cancel and confirm buttons. */
    public B setSubCalSize(int size) {
        style.subCalSize = size;
        return self();
    }

    public B setCancelColor(int color) {
        style.cancelColor = color;
        return self();
    }

    public B setSubmitColor(int color) {
        style.submitColor = color;
        return self();
    }

    public B setOutSideCancelable(boolean cancelable) {
        style.outSideCancelable = cancelable;
        return self();
    }

    /** Whether shown as a centred dialog instead of at the bottom of the screen. */
    public B isDialog(boolean dialog) {
        style.dialog = dialog;
        return self();
    }

    /**
     * Changes nothing: the option wheels have no labels, and the time wheels always show the label
     * beside each number.
     */
    public B isCenterLabel(boolean centerLabel) {
        return self();
    }
}
