package com.welreria.mgbase.pay;

import com.alipay.sdk.app.PayTask;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 第三方支付：支付宝（PayTask.payV2 在子线程调起，resultStatus 9000 为成功）
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();
    private AliPayResultListener mAliPayResultListener;

    public interface AliPayResultListener {
        void onAliPaySuccess();

        void onAliPayFailed(String message);

        void onAliPayError(String error, String errorMessage);
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void setAliPayResultListener(AliPayResultListener listener) {
        mAliPayResultListener = listener;
    }

    /**
     * @param orderInfo 服务端签好的支付宝订单串
     */
    public void thirdPartyAliPayment(RxAppCompatActivity activity, String orderInfo) {
        AliPayResultListener listener = mAliPayResultListener;
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> {
                    if (listener == null) {
                        return;
                    }
                    if ("9000".equals(result.get("resultStatus"))) {
                        listener.onAliPaySuccess();
                    } else {
                        listener.onAliPayFailed(memo(result));
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onAliPayError("-1", e.getMessage());
                    }
                });
    }

    private static String memo(Map<String, String> result) {
        String memo = result.get("memo");
        return memo == null || memo.isEmpty() ? "支付失败" : memo;
    }
}
