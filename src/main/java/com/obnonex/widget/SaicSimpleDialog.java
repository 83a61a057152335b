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

/**
 * 按布局显示的简单弹窗：可指定主题与位置，给布局中的控件设置点击回调
 */
public class SaicSimpleDialog extends Dialog {

    public interface OnViewClickListener {
        void onClick(DialogInterface dialog, View view);
    }

    private final View mView;

    public SaicSimpleDialog(Context context, int layoutResId) {
        this(context, layoutResId, 0, 0);
    }

    /**
     * @param themeResId 主题，0 为默认
     * @param gravity    窗口位置，0 为默认（居中）
     */
    public SaicSimpleDialog(Context context, int layoutResId, int themeResId, int gravity) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = LayoutInflater.from(context).inflate(layoutResId, null);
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

    public void addClickListener(int viewId, OnViewClickListener listener) {
        View view = mView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
    }
}
