package com.obnonex.widget.picker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Locale;

/**
 * 日期选择：以 "yyyy-MM-dd" 给出的默认日期打开系统日期对话框，确定后回调所选日期（同样格式）
 */
public class DatePicker {

    public interface OnAbortPickerListener {
        void onPick(String date);
    }

    private OnAbortPickerListener mListener;

    public DatePicker(Context context, String defaultDate) {
        String[] ymd = defaultDate.split("-");
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            if (mListener != null) {
                mListener.onPick(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        dialog.show();
    }

    public DatePicker setOnAbortPickerListener(OnAbortPickerListener listener) {
        mListener = listener;
        return this;
    }
}
