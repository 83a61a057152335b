package com.valtafen.etclibrary.utils;

import android.text.InputFilter;
import android.widget.EditText;

import com.luck.picture.lib.style.PictureSelectorUIStyle;

/**
 * 输入框限制与选图页样式
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /** 不允许输入空格 */
    public static void applyInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null});
    }

    public static PictureSelectorUIStyle getPictureUIStyle() {
        return PictureSelectorUIStyle.ofDefaultStyle();
    }
}
