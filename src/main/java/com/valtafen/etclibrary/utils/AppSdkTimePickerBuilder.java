package com.valtafen.etclibrary.utils;

import android.content.Context;
import android.graphics.Color;

import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkTimePickerView;

import java.util.Calendar;

/**
 * 年月日选择框的构建
 */
public class AppSdkTimePickerBuilder {

    public final Context context;
    public final AppSdkTimePickerView.OnTimeSelectListener listener;
    public String cancelText = "";
    public String submitText = "";
    public String titleText = "";
    public int bgColor = Color.WHITE;
    public int titleBgColor = Color.WHITE;
    public int titleColor = Color.BLACK;
    public int submitColor = Color.BLACK;
    public int cancelColor = Color.GRAY;
    public int dividerColor = Color.LTGRAY;
    public AppSdkEtcWheelView.DividerType dividerType = AppSdkEtcWheelView.DividerType.FILL;
    public Calendar start;
    public Calendar end;
    public Calendar date;

    public AppSdkTimePickerBuilder(Context context, AppSdkTimePickerView.OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public AppSdkTimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public AppSdkTimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public AppSdkTimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public AppSdkTimePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public AppSdkTimePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public AppSdkTimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public AppSdkTimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public AppSdkTimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public AppSdkTimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public AppSdkTimePickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public AppSdkTimePickerBuilder setDividerType(AppSdkEtcWheelView.DividerType type) {
        dividerType = type;
        return this;
    }

    public AppSdkTimePickerBuilder setRangeDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public AppSdkTimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public AppSdkTimePickerView build() {
        return new AppSdkTimePickerView(context, this);
    }
}
