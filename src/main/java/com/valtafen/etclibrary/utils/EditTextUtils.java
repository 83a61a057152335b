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

    /** 提示文字用较小字号（sp） */
    public static void setHintTextSize(EditText editText, String hint, int sizeSp) {
        android.text.SpannableString span = new android.text.SpannableString(hint);
        span.setSpan(new android.text.style.AbsoluteSizeSpan(sizeSp, true), 0, span.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(span);
    }

    /** 有输入时用正常字号，空时用提示字号 */
    public static void adjustTextSize(EditText editText, android.content.Context context) {
        editText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, editText.getText().length() > 0 ? 16 : 14);
    }

    public static PictureSelectorUIStyle getPictureUIStyle() {
        return PictureSelectorUIStyle.ofDefaultStyle();
    }
}
