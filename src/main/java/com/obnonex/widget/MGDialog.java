package com.obnonex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 通用对话框：自定义布局的 DialogFragment（newInstance().setDialog(layout)...show），以及确认对话框
 */
public class MGDialog extends DialogFragment {

    /**
     * 把自定义布局中的 View 与点击事件绑定
     */
    public interface ViewConvertListener {
        void convertView(ViewHolder holder, MGDialog dialog);
    }

    /**
     * 确认按钮的点击
     */
    public interface OnConfirmListener {
        void onConfirm(View view, Dialog dialog);
    }

    @LayoutRes
    private int mLayoutId;
    private ViewConvertListener mConvertListener;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float mDimAmount = 0.5f;
    private boolean mShowBottom;
    private boolean mOutCancel = true;

    public static MGDialog newInstance() {
        return new MGDialog();
    }

    public MGDialog setDialog(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public MGDialog setConvertListener(ViewConvertListener listener) {
        mConvertListener = listener;
        return this;
    }

    public MGDialog setWidth(int width) {
        mWidth = width;
        return this;
    }

    public MGDialog setHeight(int height) {
        mHeight = height;
        return this;
    }

    public MGDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public MGDialog setShowBottom(boolean showBottom) {
        mShowBottom = showBottom;
        return this;
    }

    public MGDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 重建时 ViewConvertListener 已丢失：恢复布局后关闭，不留下没有点击事件的对话框
            mLayoutId = savedInstanceState.getInt("mg_layout_id");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mg_layout_id", mLayoutId);
    }

    public MGDialog show(FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        if (mConvertListener != null) {
            mConvertListener.convertView(new ViewHolder(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        setCancelable(mOutCancel);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = mDimAmount;
        lp.width = mWidth;
        lp.height = mHeight;
        if (mShowBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(lp);
    }

    public static Dialog showConfirmDialog(Context context, String title, String content, String cancel, String confirm,
                                           OnConfirmListener listener) {
        return showConfirmDialog(context, true, title, content, cancel, confirm, listener);
    }

    public static Dialog showConfirmDialog(Context context, boolean cancelable, String content, String cancel, String confirm,
                                           OnConfirmListener listener) {
        return showConfirmDialog(context, cancelable, null, content, cancel, confirm, listener);
    }

    /**
     * 取消按钮关闭对话框，确认按钮交给 listener（由它决定是否关闭）
     */
    public static Dialog showConfirmDialog(Context context, boolean cancelable, String title, String content, String cancel,
                                           String confirm, OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, which) -> d.dismiss());
        }
        AlertDialog dialog = builder.setPositiveButton(confirm, null).create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(v, dialog);
            } else {
                dialog.dismiss();
            }
        }));
        dialog.show();
        return dialog;
    }

    public static Dialog showOnlyConfirmDialog(Context context, String content, String confirm, OnConfirmListener listener) {
        return showConfirmDialog(context, false, null, content, null, confirm, listener);
    }

    public static Dialog showOnlyConfirmDialog(Context context, String title, String content, String confirm,
                                               OnConfirmListener listener) {
        return showConfirmDialog(context, false, title, content, null, confirm, listener);
    }
}
