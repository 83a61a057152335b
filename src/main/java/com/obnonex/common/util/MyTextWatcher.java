package com.obnonex.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框内容变化后回调
 */
public class MyTextWatcher implements TextWatcher {

    public interface OnTextChanged {
        void onChanged();
    }

    private final EditText mEditText;
    private final OnTextChanged mCallback;

    public MyTextWatcher(EditText editText, OnTextChanged callback) {
        mEditText = editText;
        mCallback = callback;
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mCallback != null) {
            mCallback.onChanged();
        }
    }
}
