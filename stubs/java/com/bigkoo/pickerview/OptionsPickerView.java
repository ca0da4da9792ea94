// Small working replacement for Android-PickerView's OptionsPickerView: a picker dialog with one to
// three linked option wheels (the second shows the list for the first's choice, the third the list
// for both) whose confirm button hands the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends PickerDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateSecond();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateThird();
            }
        });
        setPicker(null);
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Every wheel starts again at its first item. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        setItems(wheel1, options1);
        wheel1.setValue(0);
        updateSecond();
    }

    private static <T> T entry(List<T> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private void updateSecond() {
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        setItems(wheel2, entry(options2, wheel1.getValue()));
        wheel2.setValue(0);
        updateThird();
    }

    private void updateThird() {
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        List<? extends List<?>> level = entry(options3, wheel1.getValue());
        setItems(wheel3, entry(level, wheel2.getValue()));
        wheel3.setValue(0);
    }

    /** With no options there is nothing to choose, so the listener is not called. */
    @Override
    void onSubmit() {
        if (options1 == null || options1.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), null);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) {
            style.contentSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        /** The NumberPicker wheels here have no divider color, so this changes nothing. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** The NumberPicker wheels here have no line spacing, so this changes nothing. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
