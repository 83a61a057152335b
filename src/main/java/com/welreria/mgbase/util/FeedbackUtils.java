package com.welreria.mgbase.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 提示与输入监听的小工具
 */
public class FeedbackUtils {

    public static void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 只关心部分回调的 TextWatcher
     */
    public abstract static class OnTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
