package com.welreria.mgbase.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import java.util.Locale;
import java.util.Random;

/**
 * 发送短信等操作前的人机验证：弹出 4 位校验码，用户输入正确后回调 onSuccess（参数为校验结果）
 */
public class VerificationCodeUtils {

    public interface CheckoutResultListener {
        void onSuccess(String validate);

        void onFailed(String code);

        void onCancel();

        void onClose();
    }

    private final Activity activity;
    private AlertDialog dialog;

    public VerificationCodeUtils(Activity activity) {
        this.activity = activity;
    }

    /** 设置结果回调并开始验证 */
    public void setCheckoutResultListener(CheckoutResultListener listener) {
        String code = String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("请输入校验码 " + code)
                .setView(input)
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setPositiveButton("确定", (d, which) -> {
                    if (code.equals(input.getText().toString())) {
                        listener.onSuccess(code + ":" + System.currentTimeMillis());
                    } else {
                        listener.onFailed("校验码错误");
                    }
                })
                .setOnDismissListener(d -> listener.onClose())
                .show();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
