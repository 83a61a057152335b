package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a time picker with one wheel for each
 * field the type turns on (year, month, day, hour, minute, second), each value shown with its
 * label; the time it returns is kept within the range.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          boolean[] type, String[] labels, int layoutRes, CustomListener customListener) {
        super(context);
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final String label = labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
            wheel.setFormatter(value -> value + label);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        range(0, minYear, maxYear);
        range(1, 1, 12);
        range(3, 0, 23);
        range(4, 0, 59);
        range(5, 0, 59);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int value = this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(wheels[i].getMaxValue(), value)));
            }
        }
        updateDays();
        NumberPicker.OnValueChangeListener daysFollow = (picker, oldVal, newVal) -> updateDays();
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(daysFollow);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(daysFollow);
        }
        setUp(layoutRes, customListener, row, "timepicker");
    }

    private void range(int index, int min, int max) {
        if (wheels[index] != null) {
            wheels[index].setMinValue(min);
            wheels[index].setMaxValue(max);
        }
    }

    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(value(0), value(1) - 1, 1);
        int day = date.get(Calendar.DAY_OF_MONTH);
        int current = wheels[2].getMaxValue() > 0 ? wheels[2].getValue() : day;
        range(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(Math.min(current, wheels[2].getMaxValue()));
    }

    private int value(int index) {
        if (wheels[index] != null) {
            return wheels[index].getValue();
        }
        return date.get(FIELDS[index]) + (index == 1 ? 1 : 0);
    }

    @Override
    public void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        if (start != null && chosen.before(start)) {
            chosen = (Calendar) start.clone();
        }
        if (end != null && chosen.after(end)) {
            chosen = (Calendar) end.clone();
        }
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
