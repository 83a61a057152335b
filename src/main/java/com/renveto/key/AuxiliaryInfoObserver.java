/*
 * Sends the phone's auxiliary information to the car once the upstream Single succeeds, and
 * ignores the emitted Integer. It looks up the entity from queryActiveDKByVin for the VIN under
 * SP_VIN. It hex-decodes the entity's personalized data, manufacturer, model, calibration data and
 * signature, then passes them to createMobileTerminalResponseCmd and sends the result with
 * sendCmd. Any exception during lookup or decoding, and any upstream error, goes to
 * connectCallBack.error as 5_0xC4 with the exception message.
 */
package com.renveto.key;

import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.constant.Constants;
import com.renveto.key.core.CommandCenter;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.ArrayUtils;

import saic.apache.commons.codec.binary.Hex;

/**
 * 发送 手机 辅助信息给车端
 */
  class AuxiliaryInfoObserver implements SingleObserver<Integer> {
    final DigitalKeySDK sdk;

    AuxiliaryInfoObserver(DigitalKeySDK sdk) {
        super();
        this.sdk = sdk;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onSuccess(Integer integer) {
        try {
            String vin = SPUtils.getInstance().getStringValue(Constants.SP_VIN);
            HiLog.d("当前vin->" + vin);
            //根据vin 获取一把本地可用钥匙，以便取出辅助信息
            DigitalKeyEntity dk = DigitalKeySDK.digitalKeyDaoOf(this.sdk).queryActiveDKByVin(vin);
            // A null dk makes this line throw, so a missing active key is reported as 5_0xC4 by
            // the catch below.
            byte[] personalizedData = Hex.decodeHex(dk.personalized_data);
            byte[] pBrand = Hex.decodeHex(dk.phone_manufacturer);
            byte[] pModel = Hex.decodeHex(dk.phone_model);
            byte[] phoneCali = Hex.decodeHex(dk.calibration_data);//校准数据前没有长度
            // The prefix is a single byte cast from the calibration length. For example, 10
            // calibration bytes give an 11-byte array that starts with 0x0A and is followed by
            // those 10 bytes.
            byte[] phoneCaliLength = {(byte) phoneCali.length};//校准数据的长度是1个字节，数值为数据的长度
            byte[] pCaliDataLengthData = ArrayUtils.addAll(phoneCaliLength, phoneCali);
            byte[] per_pBrand_pModel_sign = Hex.decodeHex(dk.signature);
            HiLog.i("取出本地存储的 Auxiliary Info -- " + dk.toString());

            HiLog.i("personalizedData" + " -- " + dk.personalized_data);
            HiLog.i("phoneBrand" + " -- " + dk.phone_manufacturer);
            HiLog.i("phoneModel" + " -- " + dk.phone_model);
            HiLog.i("per_pBrand_pModel_sign" + " -- " + dk.signature);

            BleRequestBody bleRequestBody = CommandCenter.getInstance().createMobileTerminalResponseCmd(per_pBrand_pModel_sign, personalizedData, pBrand, pModel, pCaliDataLengthData);
            this.sdk.sendCmd(bleRequestBody);
        } catch (Exception e) {
            HiLog.e(" Auxiliary Info e " + e.getMessage());
            this.sdk.connectCallBack.error(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC4", e.getMessage()));
        }
    }

    public void onError(Throwable e) {
        HiLog.e(" Auxiliary Info1 e " + e.getMessage());
        this.sdk.connectCallBack.error(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC4", e.getMessage()));
    }
}
