/*
 * Receives the key entity for Bluetooth authentication and builds the process-data reply for the
 * car. It takes ks from the entity and decrypts it with connectCallBack when a callback is set. It
 * derives k2 from ks and the vrnd and prnd already held by the SDK, then computes s1 from k2, the
 * entity's card_atc and both random values. The command carries keyId, prnd, the decoded kr and
 * s1, and goes out through sendCmd. Any exception here, or an upstream error, is reported as
 * 5_0xC2.
 */
package com.renveto.key;

import com.renveto.key.bean.Response;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.core.CommandCenter;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.renveto.key.log.HiLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import saic.apache.commons.codec.binary.Hex;

  class AuthProcessDataObserver implements SingleObserver<DigitalKeyEntity> {
    final DigitalKeySDK sdk;

    AuthProcessDataObserver(DigitalKeySDK sdk) {
        super();
        this.sdk = sdk;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onSuccess(DigitalKeyEntity entity) {
        try {
            HiLog.d("根据Vin取出本地可用钥匙数据为：" + entity.toString());
            String ksStr = entity.ks;
            // When connectCallBack is null, ks is passed on exactly as stored, without decryption.
            if (this.sdk.connectCallBack != null) {
                HiLog.d("解密ks -  " + entity.ks);
                ksStr = this.sdk.connectCallBack.aesDecryptStringWithBase64(ksStr);
                HiLog.d("ks 解密完成");
            }
            HiLog.i(" 蓝牙认证 step1 取出 ks");

            //根据钥匙数据， 以及手机 和车端交换的rnd，生成 k2  签名 s1
            this.sdk.k2 = DigitalKeySDK.calculateK2(this.sdk, ksStr, this.sdk.vrnd, this.sdk.prnd);

            HiLog.d("  蓝牙认证  step2  计算k2 完成");


            // card_atc is stored on the SDK and read back through cardAtcOf before decoding, so s1
            // uses the counter value the SDK now holds. Hex.decodeHex throws on odd-length or
            // non-hex text, and that exception lands in the catch below.
            DigitalKeySDK.setCardAtc(this.sdk, entity.card_atc);
            byte[] card_atc = Hex.decodeHex(DigitalKeySDK.cardAtcOf(this.sdk));
            // calculateS1 is given this.sdk.k2, so the k2 assignment above must run before this
            // line.
            byte[] s1 = DigitalKeySDK.calculateS1(this.sdk, this.sdk.k2, card_atc, this.sdk.vrnd, this.sdk.prnd);
            HiLog.d("  蓝牙认证  step2  获取s1 : " + Hex.encodeHexString(s1));
            HiLog.d("  蓝牙认证  step2  vrnd : " + Hex.encodeHexString(this.sdk.vrnd));

            //构建发送的 指令区数据
            String krHex = entity.krHex;
            HiLog.i("  krHex = " + krHex);
            byte[] ekr = Hex.decodeHex(krHex);
            byte[] KR_ECC_Point = Hex.decodeHex("0000000000000000");
            byte[] keyId = Hex.decodeHex(entity.key_id);

            BleRequestBody bleRequestBody = CommandCenter.getInstance().createGetProcessDataResponseCmd(KR_ECC_Point, keyId, this.sdk.prnd, ekr, s1);
            this.sdk.sendCmd(bleRequestBody);

        } catch (Exception e) {
            HiLog.e(e.getMessage());
            Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC2");
            this.sdk.connectCallBack.error(response);
        }
    }

    public void onError(Throwable e) {
        HiLog.e(e.getMessage());
        Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC2");
        this.sdk.connectCallBack.error(response);
    }
}
