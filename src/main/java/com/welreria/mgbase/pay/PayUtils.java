package com.welreria.mgbase.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起 PayTask.payV2，结果（Map）以 what 0x1 发给页面的 Handler
 */
public class PayUtils {

    public static final int SDK_PAY_FLAG = 0x1;

    public static void toAliPay(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = Message.obtain(handler, SDK_PAY_FLAG, result);
            handler.sendMessage(msg);
        }).start();
    }
}
