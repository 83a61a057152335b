package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择框：顶栏（取消、标题、确定）与年、月、日三列滚轮，选中时间限在范围内
 */
public class AppSdkTimePickerView {

    private final Dialog dialog;
    private final FrameLayout contentContainer;
    private final AppSdkEtcWheelView[] wheels = new AppSdkEtcWheelView[3];
    private final Calendar start;
    private final Calendar end;
    private final OnTimeSelectListener listener;

    public AppSdkTimePickerView(Context context, com.valtafen.etclibrary.utils.AppSdkTimePickerBuilder b) {
        listener = b.listener;
        start = b.start;
        end = b.end;
        dialog = new Dialog(context);
        contentContainer = new FrameLayout(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(b.bgColor);
        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(b.titleBgColor);
        TextView cancel = new TextView(context);
        cancel.setText(b.cancelText);
        cancel.setTextColor(b.cancelColor);
        TextView title = new TextView(context);
        title.setText(b.titleText);
        title.setTextColor(b.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText(b.submitText);
        submit.setTextColor(b.submitColor);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit);
        LinearLayout row = new LinearLayout(context);
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, 31};
        int[] value = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < 3; i++) {
            wheels[i] = new AppSdkEtcWheelView(context);
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setValue(Math.max(min[i], Math.min(max[i], value[i])));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(top);
        panel.addView(row);
        contentContainer.addView(panel);
        dialog.setContentView(contentContainer);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeSelect(getSelectedDate(), v);
            }
            dialog.dismiss();
        });
    }

    /** 选中的时间（限在范围内） */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (start != null && c.before(start)) {
            return start.getTime();
        }
        if (end != null && c.after(end)) {
            return end.getTime();
        }
        return c.getTime();
    }

    public AppSdkEtcWheelView getWheel(int index) {
        return wheels[index];
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(d));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnDismissListener {
        void onDismiss(Object dialog);
    }
}
