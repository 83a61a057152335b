package com.obnonex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * 按布局建的简单对话框：addClickListener 给布局里的 view 绑点击
 */
public class SaicSimpleDialog extends Dialog {

    public interface OnClickListener {
        void onClick(DialogInterface dialog, View view);
    }

    private final View mView;

    public SaicSimpleDialog(Context context, int layoutId) {
        this(context, layoutId, 0, 0);
    }

    /**
     * style 为 0 时用默认主题；gravity 为 0 时居中
     */
    public SaicSimpleDialog(Context context, int layoutId, int style, int gravity) {
        super(context, style);
        mView = LayoutInflater.from(context).inflate(layoutId, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (gravity != 0) {
                window.setGravity(gravity);
            }
        }
    }

    public View getView() {
        return mView;
    }

    public SaicSimpleDialog addClickListener(int viewId, OnClickListener listener) {
        View view = mView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
        return this;
    }

    public SaicSimpleDialog setText(int viewId, CharSequence text) {
        View view = mView.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }
}
