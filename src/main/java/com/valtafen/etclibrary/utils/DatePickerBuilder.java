package com.valtafen.etclibrary.utils;

import android.content.Context;
import android.view.View;

import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkTimePickerView;
import com.valtafen.etclibrary.widgetview.listener.OnDatePickedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择框的构建（证件日期）：选中后回调 Date 或 yyyy-MM-dd
 */
public class DatePickerBuilder {

    private final AppSdkTimePickerBuilder builder;

    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        builder = new AppSdkTimePickerBuilder(context, listener::onTimeSelect);
    }

    public DatePickerBuilder(Context context, OnDatePickedListener listener) {
        builder = new AppSdkTimePickerBuilder(context, (date, v) ->
                listener.onDatePicked(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)));
    }

    public DatePickerBuilder setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        builder.setLabel(year, month, day, hours, mins, seconds);
        return this;
    }

    public DatePickerBuilder setCancelText(String text) {
        builder.setCancelText(text);
        return this;
    }

    public DatePickerBuilder setSubmitText(String text) {
        builder.setSubmitText(text);
        return this;
    }

    public DatePickerBuilder setTitleText(String text) {
        builder.setTitleText(text);
        return this;
    }

    public DatePickerBuilder setTitleBackgroundColor(int color) {
        builder.setTitleBgColor(color);
        return this;
    }

    public DatePickerBuilder setBackgroundColor(int color) {
        builder.setBgColor(color);
        return this;
    }

    public DatePickerBuilder setSubmitColor(int color) {
        builder.setSubmitColor(color);
        return this;
    }

    public DatePickerBuilder setCancelColor(int color) {
        builder.setCancelColor(color);
        return this;
    }

    public DatePickerBuilder setTitleColor(int color) {
        builder.setTitleColor(color);
        return this;
    }

    public DatePickerBuilder setCenterTextColor(int color) {
        return this;
    }

    public DatePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public DatePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public DatePickerBuilder setDividerColor(int color) {
        builder.setDividerColor(color);
        return this;
    }

    public DatePickerBuilder setDividerType(AppSdkEtcWheelView.DividerType type) {
        builder.setDividerType(type);
        return this;
    }

    public DatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        builder.setRangeDate(start, end);
        return this;
    }

    public DatePickerBuilder setDateRange(Calendar start, Calendar end) {
        return setRangeDate(start, end);
    }

    public DatePickerBuilder setDate(Calendar date) {
        builder.setDate(date);
        return this;
    }

    public DatePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public AppSdkTimePickerView build() {
        return builder.build();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
