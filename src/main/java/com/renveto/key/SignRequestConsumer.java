/*
 * Runs once per tick of a Long stream, counting ticks in sdk.timeCount. Each tick either gives up
 * or issues one RTC sign request. After 1800 ticks it reports errorCode -40, clears both request
 * flags and disposes sdk.disposable. Before that, it reads the saved rnd and type and calls
 * requestRTCSign; RtcTimeSyncObserver later clears isHttpRequestning.
 */
package com.renveto.key;

import android.text.TextUtils;

import com.renveto.key.bean.Response;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

import io.reactivex.functions.Consumer;

class SignRequestConsumer implements Consumer<Long> {

    final DigitalKeySDK sdk;

    SignRequestConsumer(DigitalKeySDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void accept(Long num) throws Exception {
        HiLog.d("sign request accept");
        // The counter is never reset here, so it keeps counting from whatever value the SDK last
        // left in it.
        sdk.timeCount++;
        //超过一定时间，必须退出当前服务并回送ui
        if (sdk.timeCount >= 1800L) {
            if (null != sdk.connectCallBack) {
                Response result = new Response();
                result.errorCode = -40;
                result.code = 5;
                result.message = "轮询签名超时";
                sdk.connectCallBack.timeSyncResult(result);
            }
            sdk.isHttpRequestning = false;
            sdk.isRequestSigning = false;
            if(sdk.disposable != null) {
                sdk.disposable.dispose();
            }
            return;
        }
        //定时请求签名  获取原始值
        String rnd = SPUtils.getInstance().getStringValue("REQUEST_SIGN_RND");
        int type = SPUtils.getInstance().getIntValue("REQUEST_SIGN_TYPE");
        // A tick with no saved rnd or with type 0 is skipped quietly but still counts toward the
        // timeout.
        if (TextUtils.isEmpty(rnd) || type == 0)
            return;
        // Set before the call so other code can see that a request is in flight until the
        // observer's onSuccess or onError clears it.
        sdk.isHttpRequestning = true;
        sdk.requestRTCSign(rnd, type);
        HiLog.d("sign request accept ..rnd = " + rnd + " ,type = " + type);
    }
}
