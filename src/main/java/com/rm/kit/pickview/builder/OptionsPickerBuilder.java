package com.rm.kit.pickview.builder;

import android.content.Context;

import com.rm.kit.pickview.listener.CustomListener;
import com.rm.kit.pickview.listener.OnOptionsSelectChangeListener;
import com.rm.kit.pickview.listener.OnOptionsSelectListener;
import com.rm.kit.pickview.view.OptionsPickerView;

/**
 * 构建组件库的选项选择器
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private OnOptionsSelectChangeListener changeListener;
    private int layoutRes;
    private CustomListener customListener;
    private int selectOption;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        selectOption = option1;
        return this;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    /**
     * 行间距倍数；选择器使用自身的行距
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, changeListener, layoutRes, customListener, selectOption);
    }
}
