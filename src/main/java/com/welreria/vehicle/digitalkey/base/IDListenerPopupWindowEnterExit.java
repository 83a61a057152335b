package com.welreria.vehicle.digitalkey.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 功  能:底部弹出的弹窗基类：子类给出布局并初始化控件，点击按 view id 交给监听者；
 * 弹出时回调 onEnterAnimStart
 */
public abstract class IDListenerPopupWindowEnterExit extends PopupWindow {

    /** 按控件 id 的点击 */
    public interface OnIdClickListener {
        void onClick(PopupWindow pop, int id);
    }

    protected final Context mContext;
    private OnIdClickListener mListener;

    public IDListenerPopupWindowEnterExit(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupView(view);
    }

    protected abstract int getLayoutId();

    protected void setupView(View view) {
    }

    protected void onEnterAnimStart() {
    }

    public void setOnIdClickListener(OnIdClickListener listener) {
        mListener = listener;
    }

    protected void dispatchClick(View view) {
        if (mListener != null) {
            mListener.onClick(this, view.getId());
        } else {
            dismiss();
        }
    }

    public void show(View anchor) {
        onEnterAnimStart();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
