/*
 * Stores and updates digital key rows through a DigitalKeyDao. Each database step runs on an
 * RxJava io thread, so the static methods return before the work finishes. saveKey builds a
 * DigitalKeyEntity from the KR and auxiliary data, replaces any row for the same vin, and reports
 * the insert result to the CallBack. updateKeyStatus sets the active key of the vin read from
 * SPUtils to status -1. updateAuxiliary rewrites six auxiliary columns on a vin's active row,
 * which is a row with key_status 1, the value saveKey writes.
 */
package com.renveto.key.data.room;

import com.renveto.key.bean.Response;
import com.renveto.key.callback.CallBack;
import com.renveto.key.constant.Constants;
import com.renveto.key.core.StatusCenter;
import com.renveto.key.data.json.AuxiliaryInfoJson;
import com.renveto.key.data.json.KRJson;
import com.renveto.key.data.room.dao.DigitalKeyDao;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The class holds no fields. Every observer callback below fires on a Schedulers.io() thread, not
 * on the caller's thread.
 */
public class KeyUtils {

    /**
     * 保存钥匙
     */
    public static void saveKey(KRJson krTemp,
                               String ks,
                               String vin,
                               DigitalKeyDao keyDao,
                               AuxiliaryInfoJson auxiliaryInfo,
                               CallBack callBack,
                               boolean isActiveKey) {
        // This try catches only the synchronous part. A null krTemp or auxiliaryInfo, or an
        // exception from the encryption call, lands in the catch below; failures inside the
        // database step arrive through onError instead.
        try {
            DigitalKeyEntity entity = new DigitalKeyEntity();
            entity.vin = vin;
            // New keys are stored as active (key_status 1), the value that queryActiveDKByVin, and
            // so updateKeyStatus and updateAuxiliary, look for.
            entity.key_status = 1;
            entity.kr_endTime = krTemp.endTime;
            entity.kr_offlineTimes = krTemp.offlineTimes;
            entity.kr_vin = krTemp.vin;
            entity.kr_style = krTemp.style;
            entity.kr_userId = krTemp.userId;
            entity.kr_startTime = krTemp.startTime;
            // With no callback, ks is stored exactly as passed. With one, the string returned by
            // aesEncryptStringWithBase64 is stored instead, and the same callback receives the
            // outcome below.
            if (callBack != null) {
                HiLog.d(" saveKey - 加密ks");
                ks = callBack.aesEncryptStringWithBase64(ks);
                HiLog.d("加密ks 后的数据 : " + ks);
            }
            entity.ks = ks;
            entity.key_id = krTemp.keyId;
            entity.kr_deviceId = krTemp.deviceId;
            entity.krHex = krTemp.krHex;
            entity.calibration_data = auxiliaryInfo.calibrationData;
            entity.phone_model = auxiliaryInfo.phoneModel;
            entity.personalized_data = auxiliaryInfo.personalizedData;
            entity.signature = auxiliaryInfo.signature;
            entity.card_atc = auxiliaryInfo.cardAtc;
            entity.phone_manufacturer = auxiliaryInfo.phoneManufacturer;
            // Both subscribeOn and observeOn use Schedulers.io(), so the delete and insert in map
            // and the observer callbacks run off the calling thread, and saveKey returns before
            // the row is written.
            Single.just(entity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            DigitalKeyEntity keyEntity = (DigitalKeyEntity) o;
                            // Any row already filed under this vin is removed first, whatever its
                            // key_status, since queryDKByVin filters on vin alone; this
                            // keeps one row per vin.
                            DigitalKeyEntity activeEntity = keyDao.queryDKByVin(vin);
                            if (activeEntity!=null) {
                                keyDao.deleteDK(activeEntity);
                            }
                            HiLog.d(" 数据库 钥匙更新 : " + keyEntity.toString());
                            // With the IGNORE strategy, Room returns the new rowid, or -1 when the
                            // row is skipped on a conflict; onSuccess receives this as a boxed
                            // Long.
                            return keyDao.addDK(keyEntity);
                        }
                    })
                    .subscribe(new SingleObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Object o) {
                            // A value above 0, for example rowid 7, counts as stored; -1 takes the
                            // failure branch.
                            Long l = (Long) o;
                            HiLog.i(String.format("钥匙%s后存储到数据库成功%s",
                                    isActiveKey ? "激活" : "下载",
                                    l > 0 ? "成功" : "失败"));
                            // Without a callback the outcome is only logged.
                            if (callBack == null) {
                                return;
                            }
                            if (l > 0) {
                                // The response for this status string carries krTemp.keyId in
                                // data, so the caller learns which key was saved; isActiveKey
                                // picks activateKey over downLoadKey.
                                Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode(
                                        "STATUS_SUCCESS_CODE_0_0X00");
                                response.data = krTemp.keyId;
                                if (isActiveKey) {
                                    callBack.activateKey(response);
                                }
                                else {
                                    callBack.downLoadKey(response);
                                }
                            }
                            else {
                                //数据库存储失败
                                if (isActiveKey) {
                                    // A skipped insert is reported through the same callback
                                    // method a success would use, but with the response for
                                    // STATUS_PHONE_CODE_5_0xC0.
                                    callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode(
                                            "STATUS_PHONE_CODE_5_0xC0"));
                                }
                                else {
                                    callBack.downLoadKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode(
                                            "STATUS_PHONE_CODE_5_0xC0"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An exception thrown inside map, such as from the delete or the
                            // insert, ends up here and goes to callBack.error, not to activateKey
                            // or downLoadKey.
                            HiLog.e(String.format("钥匙%s后存储到数据库成功异常", isActiveKey ? "激活":"下载"));
                            Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode(
                                    "STATUS_PHONE_CODE_5_0xC0");
                            // The exception message is appended to the generated message, so the
                            // caller sees both.
                            response.message = response.message + e.getMessage();
                            if (callBack != null) {
                                callBack.error(response);
                            }
                        }
                    });
        }
        catch (Exception e) {
            // A synchronous failure is reported through activateKey or downLoadKey, chosen by
            // isActiveKey, and logged with the exception message.
            if (callBack != null && isActiveKey) {
                callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode(
                        "STATUS_PHONE_CODE_5_0xC0"));
            }
            else if (callBack != null) {
                callBack.downLoadKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode(
                        "STATUS_PHONE_CODE_5_0xC0"));
            }
            HiLog.e(String.format("钥匙%s-->接口数据返回异常:%s",
                    isActiveKey ? "激活" : "下载",
                    e.getMessage()));
        }
    }

    /**
     * 释放钥匙
     */
    public static void updateKeyStatus(DigitalKeyDao keyDao, CallBack callBack) {
        // The constant 1 only starts the chain. The vin is read inside map, so it is looked up on
        // the io thread when the work runs, not when this method is called.
        Single.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        String stringValue = SPUtils.getInstance().getStringValue(Constants.SP_VIN);
                        HiLog.d("当前vin->"+stringValue);
                        // Only a row with key_status 1 is found. After one successful call, a
                        // second call for the same vin finds nothing and reports false.
                        DigitalKeyEntity entity = keyDao.queryActiveDKByVin(stringValue);
                        if (entity!=null) {
                            // Status -1 drops the row out of every active-key query while keeping
                            // it in the table.
                            entity.key_status = -1;
                            keyDao.updateDK(entity);
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        Boolean b = (Boolean) o;
                        // True means a row went from status 1 to -1; false means the vin had no
                        // active row.
                        callBack.updateKeyStatus(b);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so callBack.updateKeyStatus is not called in
                        // that case.
                        HiLog.d("updateKeyStatus() : e = " + e.getMessage());
                    }
                });
    }

    /**
     * 更新附加信息
     */
    public static void updateAuxiliary(String vin, AuxiliaryInfoJson json, DigitalKeyDao dao) {
        // vin must be non-null, since Single.just rejects null. The chain's item itself is
        // ignored, and map uses the captured vin.
        Single.just(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Only the active row is touched; if the vin has none, nothing is written
                        // and false is logged. ks, krHex and the KR columns keep their stored
                        // values, and only the six auxiliary columns change.
                        DigitalKeyEntity keyEntity = dao.queryActiveDKByVin(vin);
                        if (keyEntity!=null) {
                            keyEntity.calibration_data = json.calibrationData;
                            keyEntity.phone_model = json.phoneModel;
                            keyEntity.personalized_data = json.personalizedData;
                            keyEntity.signature = json.signature;
                            keyEntity.card_atc = json.cardAtc;
                            keyEntity.phone_manufacturer = json.phoneManufacturer;
                            // updateDK matches on the primary key id read back with the row, so
                            // that same row is overwritten in place.
                            dao.updateDK(keyEntity);
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        Boolean b = (Boolean) o;
                        // The result goes only to the log; no caller is told whether the update
                        // happened.
                        HiLog.d(String.format("updateAuxiliary%s",b ? "成功" : "失败"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        HiLog.d("updateAuxiliary() : e = " + e.getMessage());
                    }
                });
    }
}
