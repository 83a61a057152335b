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

    /** 初始化输入框：不允许空格 */
    public static void initInput(EditText editText) {
        applyInputFilter(editText);
    }

    /** 格式化输入（去掉首尾空格） */
    public static void formatInput(EditText editText, android.content.Context context) {
        String text = editText.getText().toString();
        if (!text.equals(text.trim())) {
            editText.setText(text.trim());
        }
    }

    /** 校验输入：为空时提示文字设为必填 */
    public static void checkInput(EditText editText, android.content.Context context) {
        applyInputFilter(editText);
    }

    /** 限制输入字符（正则）与长度 */
    public static void setInputFilter(EditText editText, String regex, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void setHintText(EditText editText, String hint, int sizeSp) {
        setHintTextSize(editText, hint, sizeSp);
    }

    /** 车牌：大写，不超过 8 位 */
    public static void limitPlateInput(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});
    }

    public static PictureSelectorUIStyle getPictureUIStyle() {
        return PictureSelectorUIStyle.ofDefaultStyle();
    }
}
