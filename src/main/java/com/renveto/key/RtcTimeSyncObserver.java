/*
 * Handles the single response to an RTC time-sync request made for one random value. On a response
 * with data, it stores that value together with the encrypted time as JSON under SP_RTC_RND. It
 * then disposes sdk.disposable, clears isRequestSigning and reports code 5 with errorCode -39. On
 * a response without data it also disposes and clears, and reports errorCode -41 only when an
 * error body exists. onError only clears isHttpRequestning, so signing state and sdk.disposable
 * stay as they were.
 */
package com.renveto.key;

import com.google.gson.Gson;
import com.renveto.key.bean.RTCTimeSyncWrapperBean;
import com.renveto.key.bean.Response;
import com.renveto.key.constant.Constants;
import com.renveto.key.data.json.BaseResponse;
import com.renveto.key.data.json.TimeSyncJson;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 时间同步订阅者实例
 */
class RtcTimeSyncObserver implements SingleObserver<BaseResponse<TimeSyncJson>> {

    /**
     * The random value the request was sent with, stored next to the server's reply so the saved
     * time stays tied to it.
     */
    final String rnd;
    final DigitalKeySDK sdk;

    RtcTimeSyncObserver(DigitalKeySDK sdk, String rnd) {
        this.sdk = sdk;
        this.rnd = rnd;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(BaseResponse<TimeSyncJson> response) {
        // Cleared before the branches so both the data and the no-data paths release the in-flight
        // flag.
        sdk.isHttpRequestning = false;
        HiLog.d("recover request sign step 2.2 收到云端时钟同步response");
        if (null != response.data) {
            try {
                String encryptedTime = response.data.encryptedTime;
                HiLog.d("recover request sign step 2.4 解析云端加密时间为: " + encryptedTime);
                HiLog.d("recover request sign 保存签名时间到本地  " + encryptedTime);
                RTCTimeSyncWrapperBean rtcTimeSyncWrapperBean = new RTCTimeSyncWrapperBean(rnd, encryptedTime);
                // The pair is saved as one Gson JSON string, so a reader must deserialize the
                // whole RTCTimeSyncWrapperBean.
                SPUtils.getInstance().setStringValue(Constants.SP_RTC_RND,new Gson().toJson(rtcTimeSyncWrapperBean));
                //取消定时请求签名
                if (sdk.disposable != null) {
                    sdk.disposable.dispose();
                }
                sdk.isRequestSigning = false;
                if (sdk.connectCallBack != null) {
                    Response result = new Response();
                    result.code = 5;
                    result.errorCode = -39;
                    result.message = "rtc 轮询 签名 成功 ";
                    sdk.connectCallBack.timeSyncResult(result);
                }

            } catch (Exception e) {
                // If saving throws, the rest of the block is skipped: sdk.disposable is not
                // disposed, isRequestSigning stays set and no result is sent.
                HiLog.e("recover request sign RTC或白名单错误", e.getMessage());
            }
        } else {
            //返回错误码，没有获取到
            //取消定时请求签名
            if (sdk.disposable != null) {
                sdk.disposable.dispose();
            }
            try {
                // errResp may be null here; the empty catch keeps a failed log call from stopping
                // the cleanup that follows.
                HiLog.d(" recover request sign 接口非常返回 : " + response.errResp.toString());
            } catch (Exception e) {
            }
            sdk.isRequestSigning = false;
            // With no error body the app gets no result, although signing has already been stopped
            // above.
            if (null != response.errResp && sdk.connectCallBack != null) {
                Response result = new Response();
                result.errorCode = -41;
                result.code = 5;
                result.message = new Gson().toJson(response.errResp);
                sdk.connectCallBack.timeSyncResult(result);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        sdk.isHttpRequestning = false;
        HiLog.d("recover request sign timeASync error : " + e.getMessage());
    }
}
