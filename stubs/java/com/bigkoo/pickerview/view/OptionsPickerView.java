package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a one-column options picker (a wheel of
 * the options' texts, {@link IPickerViewData#getPickerViewText()} or toString()).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private final OnOptionsSelectListener selectListener;
    private final List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, OnOptionsSelectChangeListener changeListener,
                             int layoutRes, CustomListener customListener, int selectOption) {
        super(context);
        this.selectListener = selectListener;
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (changeListener != null) {
                changeListener.onOptionsSelectChanged(newVal, 0, 0);
            }
        });
        setUp(layoutRes, customListener, wheel, "optionspicker");
        setPicker(items);
        setSelectOptions(selectOption);
    }

    public void setPicker(List<T> options) {
        List<T> copy = options == null ? new ArrayList<>() : new ArrayList<>(options);
        items.clear();
        items.addAll(copy);
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        int current = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            wheel.setDisplayedValues(texts);
        }
        wheel.setValue(Math.min(current, wheel.getMaxValue()));
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 <= wheel.getMaxValue()) {
            wheel.setValue(option1);
        }
    }

    @Override
    public void returnData() {
        if (selectListener != null && !items.isEmpty()) {
            selectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
