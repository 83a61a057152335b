package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 提示：消息对话框（确认后可通知 Handler）、Toast、等待框
 */
public class MessageHelper {

    private static final MessageHelper INSTANCE = new MessageHelper();
    private Handler handler;
    private boolean cancelable = true;
    private Dialog dialog;
    private String lastMessage;

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    public MessageHelper setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public MessageHelper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** 消息对话框；点确定后若设置了 Handler 则发消息 0 */
    public void show(String message, Context context) {
        lastMessage = message;
        dismiss();
        final Handler target = handler;
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (target != null) {
                        target.sendEmptyMessage(0);
                    }
                })
                .create();
        dialog.show();
    }

    public void showMessage(String message, Context context) {
        show(message, context);
    }

    public void showToast(String message, Context context) {
        lastMessage = message;
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** 等待框 */
    public void show(Activity activity) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setCancelable(cancelable);
        dialog = progress;
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}
