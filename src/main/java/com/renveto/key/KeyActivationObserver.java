/*
 * Handles the server's reply to the key-activation upload. When data is present, it stores kr, ks,
 * s and auxiliaryInfo on the SDK and sends s to the car in the owner K1 command. When only errResp
 * is present, it reports 5_0xC6 with errResp serialized as JSON through
 * connectCallBack.activateKey. Upload errors whose message contains "failed to connect" are
 * reported as 7_0x04, and other errors as 5_0xC6. Reports are made only when connectCallBack is
 * set.
 */
package com.renveto.key;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.core.CommandCenter;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.data.json.ActiveKeyJson;
import com.renveto.key.data.json.BaseResponse;
import com.renveto.key.data.json.ErrRespJson;
import com.renveto.key.log.HiLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 钥匙激活 上传结果回调，成功时发送s 给车端
 */
  class KeyActivationObserver implements SingleObserver<BaseResponse<ActiveKeyJson>> {
    final DigitalKeySDK sdk;

    KeyActivationObserver(DigitalKeySDK sdk) {
        super();
        this.sdk = sdk;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onSuccess(BaseResponse<ActiveKeyJson> response) {
        HiLog.d("钥匙激活 step7 response ");
        // data takes precedence: errResp is checked only when data is null. When both are null,
        // the reply is dropped without any callback.
        if (response.data != null) {
            try {

                ActiveKeyJson activeKeyJson = response.data;
                HiLog.d(" 钥匙激活 step8 云端下发K1 结果" + activeKeyJson.toString());

                DigitalKeySDK.setKr(this.sdk, activeKeyJson.kr);
                DigitalKeySDK.setKs(this.sdk, activeKeyJson.ks);
                DigitalKeySDK.setS(this.sdk, activeKeyJson.s);
                DigitalKeySDK.setAuxiliaryInfo(this.sdk, activeKeyJson.auxiliaryInfo);
                HiLog.d(" 钥匙激活 step8 本地持久化 kr " + DigitalKeySDK.krOf(this.sdk).toString());
                HiLog.d(" 钥匙激活 step8 本地持久化 ks " + DigitalKeySDK.ksOf(this.sdk));
                HiLog.d(" 钥匙激活 step8 本地持久化 s " + DigitalKeySDK.sOf(this.sdk));

                HiLog.d(" 钥匙激活 step9 SDK通过蓝牙转发云端S  (加过密的DKey)给车");
                // s is read back through sOf after setS, so the command carries the value just
                // stored from the server reply.
                BleRequestBody bleRequestBody = CommandCenter.getInstance().createOwnerK1Cmd(DigitalKeySDK.sOf(this.sdk));
                this.sdk.sendCmd(bleRequestBody);
            } catch (Exception e) {
                // A failure here is logged and reported through activateKey as 5_0xC6.
                HiLog.d("sendActiveCondition error : " + e.getMessage());
                if (this.sdk.connectCallBack != null) {
                    this.sdk.connectCallBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC6", "sendActiveCondition error : " + e.getMessage()));
                }
            }
        } else if (response.errResp != null) {
            HiLog.d("钥匙激活   uploadActiveCondition 失败 ");
            if (this.sdk.connectCallBack != null) {
                Gson gson = new Gson();
                ErrRespJson errResp = response.errResp;
                // gson is a freshly built, non-null Gson, so the instanceof test is true and
                // errResp is serialized through the instrumented toJson call.
                this.sdk.connectCallBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC6",
                        !(gson instanceof Gson) ? gson.toJson(errResp) : NBSGsonInstrumentation.toJson((Gson) gson, errResp)));
            }
        }
    }

    public void onError(Throwable e) {
        HiLog.d("钥匙激活 uploadActiveCondition " + e.getMessage());
        // Nothing is reported when connectCallBack is null.
        if (this.sdk.connectCallBack != null) {
            // 7_0x04 is chosen only when the message is non-empty and contains "failed to
            // connect". For example, "failed to connect to host" gives 7_0x04, while a timeout
            // message or a null message falls to 5_0xC6.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("failed to connect")) {
                this.sdk.connectCallBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "uploadActiveCondition ：" + e.getMessage()));
            } else {
                this.sdk.connectCallBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC6", "uploadActiveCondition" + e.getMessage()));
            }
        }

    }
}
