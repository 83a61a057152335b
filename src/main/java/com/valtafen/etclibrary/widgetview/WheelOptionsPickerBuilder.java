package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.view.View;

/**
 * 单列选项选择框的构建
 */
public class WheelOptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";

    public WheelOptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public WheelOptionsPickerBuilder setTitleText(String text) {
        title = text;
        return this;
    }

    public WheelOptionsPickerBuilder setCancelText(String text) {
        return this;
    }

    public WheelOptionsPickerBuilder setSubmitText(String text) {
        return this;
    }

    public WheelOptionsPickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public WheelOptionsPickerBuilder setTitleColor(int color) {
        return this;
    }

    public WheelOptionsPickerBuilder setCancelColor(int color) {
        return this;
    }

    public WheelOptionsPickerBuilder setSubmitColor(int color) {
        return this;
    }

    public WheelOptionsPickerBuilder setDividerType(AppSdkEtcWheelView.DividerType type) {
        return this;
    }

    public WheelOptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public WheelOptionsPickerBuilder setBgColor(int color) {
        return this;
    }

    public WheelOptionsPickerBuilder setContentBgColor(int color) {
        return this;
    }

    public WheelOptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public WheelOptionsPicker build() {
        return new WheelOptionsPicker(context, title, listener);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
