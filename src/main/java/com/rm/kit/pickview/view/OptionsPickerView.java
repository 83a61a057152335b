package com.rm.kit.pickview.view;

import android.content.Context;

import com.rm.kit.pickview.listener.CustomListener;
import com.rm.kit.pickview.listener.OnOptionsSelectChangeListener;
import com.rm.kit.pickview.listener.OnOptionsSelectListener;

/**
 * 组件库的选项选择器：与 Android-PickerView 的选项选择器相同，回调使用组件库的监听接口
 */
public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, int layoutRes,
                             CustomListener customListener, int selectOption) {
        super(context,
                selectListener == null ? null : selectListener::onOptionsSelect,
                changeListener == null ? null : changeListener::onOptionsSelectChanged,
                layoutRes,
                customListener == null ? null : customListener::customLayout,
                selectOption);
    }
}
