// Small working replacement for Android-PickerView's TimePickerView: a picker dialog with year,
// month, day, hour, minute and second wheels (each shown or hidden by setType) whose confirm
// button hands the chosen date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends PickerDialog {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final String[] labels;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        labels = builder.labels;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
        }
        setItems(wheels[0], numbers(START_YEAR, END_YEAR, labels[0]));
        setItems(wheels[1], numbers(1, 12, labels[1]));
        setItems(wheels[3], numbers(0, 23, labels[3]));
        setItems(wheels[4], numbers(0, 59, labels[4]));
        setItems(wheels[5], numbers(0, 59, labels[5]));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wheels[0].setOnValueChangedListener(monthChange);
        wheels[1].setOnValueChangedListener(monthChange);
        if (builder.date != null) {
            date.setTime(builder.date.getTime());
        }
        applyDate();
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + label);
        }
        return list;
    }

    /** Turns the wheels to the given date. */
    public void setDate(Calendar calendar) {
        date.setTime(calendar.getTime());
        applyDate();
    }

    private void applyDate() {
        wheels[0].setValue(date.get(Calendar.YEAR) - START_YEAR);
        wheels[1].setValue(date.get(Calendar.MONTH));
        updateDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    /** The day wheel follows the length of the chosen month, keeping the day where it can. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + wheels[0].getValue(), wheels[1].getValue(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheels[2].getValue();
        setItems(wheels[2], numbers(1, days, labels[2]));
        wheels[2].setValue(Math.min(day, days - 1));
    }

    /** Hidden wheels keep the parts of the date last set, e.g. the current time of day. */
    @Override
    void onSubmit() {
        date.set(START_YEAR + wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue() + 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        date.set(Calendar.MILLISECOND, 0);
        listener.onTimeSelect(date.getTime(), null);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Texts after the numbers of year, month, day, hour, minute and second. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            style.cyclic = cyclic;
            return this;
        }

        public Builder setContentSize(int size) {
            style.contentSize = size;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
