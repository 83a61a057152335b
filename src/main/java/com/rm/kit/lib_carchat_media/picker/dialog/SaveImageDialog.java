package com.rm.kit.lib_carchat_media.picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认框：保存图片到相册
 */
public class SaveImageDialog {

    public interface ClickListenerInterface {
        void doConfirm();
    }

    private final AlertDialog mDialog;
    private ClickListenerInterface mListener;

    public SaveImageDialog(Context context) {
        mDialog = new AlertDialog.Builder(context)
                .setMessage("保存图片到相册")
                .setPositiveButton("确定", (DialogInterface d, int w) -> {
                    if (mListener != null) {
                        mListener.doConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void setClicklistener(ClickListenerInterface listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
