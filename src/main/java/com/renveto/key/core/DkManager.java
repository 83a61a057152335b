/*
 * Keeps the phone's locally stored digital keys in step with the cloud, and passes cloud results
 * on to the car over BLE through CommandCenter and DigitalKeySDK. Every method is static and
 * returns nothing. Each one starts an RxJava Single, mostly on io threads, and reports its outcome
 * later through a CallBack method. Some steps chain together. downLoadKey hands the downloaded key
 * material to upLoadKeyDownloadStatus, which saves it locally with KeyUtils.saveKey only after the
 * cloud confirms. requestPublicKey stores the static requestId, and consultWithSession later reads
 * it. Most network failures are sorted into a "failed to connect" code or a general network code
 * by reading the exception message. The shared state is the static requestId, one Gson instance
 * and SPUtils preferences such as the login token, the VIN and the cached RTC response.
 */
package com.renveto.key.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renveto.key.DigitalKeySDK;
import com.renveto.key.bean.KeyObject;
import com.renveto.key.bean.RTCTimeSyncWrapperBean;
import com.renveto.key.bean.Response;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.callback.CallBack;
import com.renveto.key.callback.QueryKeyCallback;
import com.renveto.key.constant.Constants;
import com.renveto.key.data.json.ActiveKeyJson;
import com.renveto.key.data.json.AuxiliaryInfoJson;
import com.renveto.key.data.json.BaseResponse;
import com.renveto.key.data.json.ErrRespJson;
import com.renveto.key.data.json.JweResponse;
import com.renveto.key.data.json.KRJson;
import com.renveto.key.data.json.PublicKeyResponse;
import com.renveto.key.data.json.ResultResponse;
import com.renveto.key.data.json.TimeSyncJson;
import com.renveto.key.data.room.KeyUtils;
import com.renveto.key.data.room.dao.DigitalKeyDao;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.renveto.key.http.NetManager;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.PhoneUtils;
import com.renveto.key.utils.SPUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state: all members are static, so concurrent flows in one process share
 * requestId and the preference values.
 */
public class DkManager {

    /**
     * Written by requestPublicKey from the cloud response and read by consultWithSession, so
     * activation must call them in that order. Nothing here clears it, so consultWithSession sends
     * whatever value the last requestPublicKey success left, or null if there was none.
     */
    public static String requestId;
    /**
     * Used only to turn cloud error bodies and the RTC cache bean into JSON strings.
     */
    static Gson gson = new Gson();

    /**
     * @param currentKeyId 当前车指定的蓝牙连接的钥匙ID
     * @param deviceID     手机设备id ，用来判断钥匙绑定信息的
     * @param callBack 回调code 包括
     *                 ”STATUS_SUCCESS_CODE_0_0X00“ key_id字段 匹配 , 意味着本次要操作的车,有key存在于手机内
     *                 “STATUS_PHONE_CODE_5_0xC3” 意味着没有key ,本次要操作的车的key不存在于本地
     */

    public static void updateDigitalKey(List<KeyObject> remote, String currentKeyId, DigitalKeyDao dao, String deviceID, CallBack callBack) {

        // The input logging sits in its own try, so an exception thrown while printing the
        // arguments is only logged and the sync below still runs.
        HiLog.d("进入  sdk  updateDigitalKey() 方法");
        try {
            if (!remote.isEmpty()) {
                HiLog.d("updateDigitalKey() 遍历 remote");
                for (int i = 0; i < remote.size(); i++) {
                    HiLog.d(" 遍历 remoteKeys = " + remote.get(i).toString());
                }
            }
            HiLog.d(" currentKeyId = " + currentKeyId);
            HiLog.d(" deviceID = " + deviceID);
        } catch (Exception e) {
            HiLog.e("updateDigitalKey() 打印入参 Exception " + e.getMessage());

        }

        // A one-element array lets the anonymous step-one function set a flag that the final
        // observer can read. Once step one has reported its own 0xC0 response, the observer stays
        // silent, so the caller gets exactly one updateDigitalKey callback per run.
        final boolean[] step1Failed = {false};
        // Runs as two chained steps on io threads. Step one reconciles the user's local keys
        // against the remote list. Step two checks whether currentKeyId is stored locally and
        // bound to this device.
        Single.just(remote).
                subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                //使用dao 和 云端返回的 remoteDigitalKeys 进行更新
                .map(new Function<List<KeyObject>, String>() {
                    @Override
                    public String apply(List<KeyObject> keyObjects) {
                        try {
                            //策略，本地数据库全部查詢，然後遍歷和云端返回数据对比，如果本地数据沒有出現在云端数据内，则进行本地数据删除
                            // ，如果出现，则进行更新数据
                            String user_id = remote.isEmpty() ? null : remote.get(0).user_id;
                            // user_id comes only from the first remote key. Local keys stored
                            // under any other user_id are neither deleted nor updated in this
                            // pass.
                            if (remote.isEmpty()) {
                                // With no remote keys, the owner of the current key identifies the local keys to check.
                                DigitalKeyEntity currentK = dao.queryOneDKByKeyId(currentKeyId);
                                user_id = currentK != null ? currentK.user_id : null;
                            }
                            // Only this user's keys are compared. If the query returns null or an
                            // empty list, step one changes nothing and goes straight on to step
                            // two.
                            List<DigitalKeyEntity> locals = dao.queryAllDKByUserId(user_id);
                            if (locals != null && locals.size() > 0) {
                                // Matched keys are collected here for a single batch write after
                                // the loop. Deletions, by contrast, happen one by one inside the
                                // loop.
                                List<DigitalKeyEntity> updateK = new ArrayList<>();
                                for (int i = 0; i < locals.size(); i++) {
                                    DigitalKeyEntity localK = locals.get(i);
                                    HiLog.d(" 遍历本地 localKey 第 " + i + " , " + localK.toString());
                                    // A local key survives only if a remote key has the same
                                    // key_id. Example: local {A, B} and remote {B, C} delete A and
                                    // update B from the remote data. C is not inserted, because
                                    // this pass only updates and deletes.
                                    boolean needDelete = true;
                                    for (int j = 0; j < remote.size(); j++) {
                                        KeyObject remoteK = remote.get(j);

                                        if (remoteK.key_id.equals(localK.key_id)) {
                                            needDelete = false;
                                            // The remote key_status is a string and is parsed
                                            // here. A non-numeric value throws
                                            // NumberFormatException, which the catch below reports
                                            // as 0xC0. Any deletions already made stay in place,
                                            // and the batch update is skipped.
                                            localK.key_status = Integer.parseInt(remoteK.key_status);
                                            localK.json = remoteK.json;
                                            // 储存本地
                                            updateK.add(localK);
                                            //策略，本地数据逐个更新时候，看里面是否有curID，有的话进行vin匹配
                                            if (remoteK.key_id.equals(currentKeyId)) {
                                                // Only the remote entry matching currentKeyId writes
                                                // the VIN to preferences. Step two writes it again
                                                // from the local row when the device binding
                                                // matches.
                                                String vin = remoteK.vin;
                                                SPUtils.getInstance().setStringValue(Constants.SP_VIN, vin);
                                                // For a 17-character VIN, substring(5) drops the
                                                // first five characters and keeps the last twelve.
                                                // For example, "ABCDE123456789012" is stored as
                                                // "123456789012" under SP_CAR_VIN. VINs of any other
                                                // length update only SP_VIN.
                                                if (vin.length() == 17) {
                                                    String abbrev = vin.substring(5);
                                                    SPUtils.getInstance().setStringValue(Constants.SP_CAR_VIN, abbrev);
                                                    HiLog.d("apply updateDigitalKey() , current vin in sp = " + abbrev);
                                                }

                                            }
                                            // Stops at the first remote key with a matching
                                            // key_id, so any later duplicates of that id in the
                                            // remote list are ignored.
                                            break;
                                        }

                                    }
                                    if (needDelete) {
                                        // Deleted at once rather than batched, so keys deleted
                                        // before a later exception stay deleted.
                                        dao.deleteDK(localK);
                                    }
                                }
                                //批量更新
                                if (updateK.size() > 0) {
                                    // The batch write runs only when every local key was processed
                                    // without an exception.
                                    dao.batchUpdateDk(updateK);
                                }
                            }
                        } catch (Exception e) {
                            // Reports the failure directly from the io thread, with the exception
                            // message appended to the status message, then sets the flag that
                            // silences the final observer.
                            Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC0");
                            response.message = response.message + e.getMessage();
                            step1Failed[0] = true;
                            callBack.updateDigitalKey(response);
                            HiLog.e("updateDigitalKey() step1 Exception " + e.getMessage());
                        }
                        HiLog.d("return currentKeyId =  " + currentKeyId);
                        // Returns currentKeyId even after a failure so the chain continues. Step
                        // two's result is then thrown away by the step1Failed check.
                        return currentKeyId;
                    }
                }).map(new Function<String, Response>() {
            @Override
            public Response apply(String currentKeyId) throws Exception {
                //更新完数据库后，  对传入的currentKeyId 进行数据库查询，验证是否存在，存在返回code 0，
                // 不存在则return STATUS_PHONE_CODE_5_0xC3
                Response response;
                // There are three outcomes. If the key is stored and its kr_deviceId equals
                // deviceID, the result is success and the VIN is saved. If the key is stored but
                // bound to another device, it is deleted and the result is 0xC3. If the key is not
                // stored, the result is also 0xC3.
                DigitalKeyEntity localK = dao.queryOneDKByKeyId(currentKeyId);
                if (localK != null) {
                    String kr_deviceId = localK.kr_deviceId;
                    HiLog.d("updateDigitalKey() 本地钥匙信息 " + localK.toString());
                    // deviceID is the receiver of equals, so a null deviceID throws
                    // NullPointerException when a local key exists, and the run ends in onError.
                    if (deviceID.equals(kr_deviceId)) {
                        response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00");//更新完成后,该方法调用成功，更新current vin
                        String vin = localK.vin;
                        SPUtils.getInstance().setStringValue(Constants.SP_VIN, vin);
                        if (vin.length() == 17) {
                            String abbrev = vin.substring(5);
                            SPUtils.getInstance().setStringValue(Constants.SP_CAR_VIN, abbrev);
                            HiLog.d("updateDigitalKey() , current vin in sp = " + abbrev);
                        }
                    } else {
                        //不匹配，删除本地的钥匙信息
                        dao.deleteDK(localK);
                        // A key bound to another device is removed locally and then reported
                        // exactly like a missing key.
                        response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC3");
                    }
                } else {
                    response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC3");
                    HiLog.d("updateDigitalKey() 本地数据没有钥匙信息 ");
                }
                // This dump of all stored keys is for logging only. Its exceptions are swallowed
                // so that they cannot replace the response already chosen.
                try {
                    List<DigitalKeyEntity> alllocalks = dao.queryAllDK();
                    if (!alllocalks.isEmpty()) {
                        for (int i = 0; i < alllocalks.size(); i++) {
                            HiLog.d(" DkManager : updateDigitalKey 第 " + i + " , " + alllocalks.get(i).toString());
                        }
                    }
                } catch (Exception e) {
                    HiLog.d("DkManager : updateDigitalKey Exception  " + e.getMessage());
                }


                return response;
            }
        }).subscribe(new SingleObserver<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Response response) {
                // Skipped when step one has already delivered its 0xC0 response.
                if (!step1Failed[0])
                    callBack.updateDigitalKey(response);
            }

            @Override
            public void onError(Throwable e) {
                // The onError path builds a bare Response with only the exception message set, not
                // one from StatusCenter.
                Response response = new Response();
                response.message = e.getMessage();
                if (!step1Failed[0])
                    callBack.updateDigitalKey(response);
                HiLog.e(" updateDigitalKey()- onError() last step - " + e.getMessage());
            }
        });
    }

    /**
     * Collects the VIN of each locally stored key for the given user and returns the list through
     * qk. A null or empty query result gives an empty list, not an error. Any exception in the
     * query is reported as 0xC0 through callBack.error.
     */
    public static void queryKeysByUserID(String p, DigitalKeyDao dao, CallBack callBack, QueryKeyCallback qk) {
        Single.just(p).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(String userID) throws Exception {
                        List<String> carvins = new ArrayList<>();
                        List<DigitalKeyEntity> DIGITALLIST = dao.queryAllDKByUserId(userID);
                            /*  step1 查询  到钥匙
                                step2 储存   类型  String
                            */
                        if (DIGITALLIST != null && DIGITALLIST.size() > 0) {
                            HiLog.d("DkManager: queryKeysByUserID() 数据库查询如下：");
                            for (int i = 0; i < DIGITALLIST.size(); i++) {
                                HiLog.d(" \n 第 " + i + "条 数据");
                                DigitalKeyEntity entity = DIGITALLIST.get(i);
                                HiLog.d("key_id = " + entity.key_id);
                                HiLog.d("user_id = " + entity.user_id);
                                HiLog.d("user_nickname = " + entity.user_nickname);
                                HiLog.d("user_phone = " + entity.user_phone);
                                HiLog.d("user_phone = " + entity.user_phone);
                                HiLog.d("key_status = " + entity.key_status);
                                HiLog.d("vin = " + entity.vin);
                                HiLog.d("kr_id = " + entity.kr_id);
                                HiLog.d("kr_seq = " + entity.kr_seq);
                                HiLog.d("kr_deviceId = " + entity.kr_deviceId);
                                HiLog.d("key_type = " + entity.key_type);
                                HiLog.d("key_platform = " + entity.key_platform);
                                HiLog.d("key_createTime = " + entity.key_createTime);
                                HiLog.d("device_id = " + entity.device_id);
                                HiLog.d("json = " + entity.json);

                                // Adds one VIN per key row, in DAO order, so a car with two keys
                                // for this user appears twice.
                                carvins.add(entity.getVin());

                            }
                        } else {
                            //没有数据
                            HiLog.d("DkManager: queryKeysByUserID() 数据库没有数据");
                        }
                        return carvins;
                    }
                }).map(new Function<List<String>, List<String>>() {
            // Passes the list through unchanged.
            @Override
            public List<String> apply(List<String> strings) {
                return strings;
            }
        }).subscribe(new SingleObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<String> strings) {
                // Called on an io thread, not the main thread.
                qk.onQueryKeySuccess(strings);
            }

            @Override
            public void onError(Throwable e) {
                HiLog.e(e.getMessage());
                Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC0");
                response.message = response.message + e.getMessage();
                callBack.error(response);

            }
        });


    }

    /**
     * Downloads the key for vin, sending the stored login token, the phone maker and model, and
     * the fixed server type. A successful download does not call back here. Instead it moves on to
     * upLoadKeyDownloadStatus with isActive false, and that method delivers downLoadKey.
     */
    public static void downLoadKey(String vin, String key, DigitalKeyDao dao, CallBack callBack) {
        String accessToken = SPUtils.getInstance().getStringValue(Constants.SP_APP_LOGIN_TOKEN);
        String phoneManufacturer = PhoneUtils.getPhoneManufacturer();
        String phoneModel = PhoneUtils.getPhoneModel();
        String type = getDkServerSp();
        NetManager.getInstance().downLoadDigitalKey(accessToken, vin, key,
                phoneManufacturer, phoneModel, type)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<ActiveKeyJson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //订阅
                    }

                    @Override
                    public void onSuccess(BaseResponse<ActiveKeyJson> response) {
                        // If the response has neither data nor errResp, the caller gets no
                        // callback at all.
                        if (null != response.data) {

                            HiLog.d("钥匙下载成功,开始调用更新钥匙状态接口");
                            DkManager.upLoadKeyDownloadStatus(vin,
                                    response.data.kr,
                                    response.data.ks,
                                    response.data.kr.keyId,
                                    dao,
                                    response.data.auxiliaryInfo,
                                    callBack, false);
                        } else {
                            //解析报错信息
                            ErrRespJson errRespJson = response.errResp;
                            if (null != errRespJson) {
                                HiLog.e("钥匙下载失败，原因为：" + errRespJson.msg);
                                // The cloud error body is serialized to JSON and passed as the
                                // message for the 0x03 code.
                                callBack.downLoadKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x03", gson.toJson(errRespJson)));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        HiLog.d("钥匙下载失败" + throwable.getMessage());
                        // An exception with an empty message produces no callback. Otherwise, a
                        // message containing "failed to connect" maps to 0x04 and any other
                        // message maps to 0x02.
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            if (throwable.getMessage().contains("failed to connect")) {
                                callBack.downLoadKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "钥匙下载失败，原因为：" + throwable.getMessage()));
                            } else {
                                callBack.downLoadKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02", "钥匙下载失败，原因为：" + throwable.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * 删除钥匙
     *
     * @param keyID    数据库主键，也就是api的key_id
     * @param dao      房间db dao
     * @param callBack 返回钥匙删除结果
     */
    public static void deleteKey(String keyID, DigitalKeyDao dao, CallBack callBack) {
        // Single.just(1) exists only to move the DAO work onto an io thread, and its value is
        // ignored. Any exception in the query or the delete ends in onError, which reports 0xC0.
        Single.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer i) {
                        // 识别为当前钥匙，清除数据库
                        DigitalKeyEntity localkey = dao.queryOneDKByKeyId(keyID);
                        dao.deleteDK(localkey);
                        return 0;
                    }
                }).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Integer i) {
                // Reports success with 0x00 once the delete call returns.
                Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00");
                callBack.deleteKey(response);
            }

            @Override
            public void onError(Throwable e) {
                Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC0");
                callBack.deleteKey(response);
            }
        });
    }


    /**
     * 请求公钥
     *
     * @param APP_LOGIN_TOKEN 登录凭证
     * @param vin             车辆该vin
     * @param licence         许可
     */
    public static void requestPublicKey(String APP_LOGIN_TOKEN, String vin, String licence, CallBack callBack) {
        //请求ACtivation API
        NetManager.getInstance().requestPublicKey(APP_LOGIN_TOKEN, vin, licence, getDkServerSp()).subscribe(new SingleObserver<BaseResponse<PublicKeyResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<PublicKeyResponse> response) {
                // This is activation step one. On data, it stores requestId and forwards pk1 and
                // sp01 to the car as a BLE command. This method calls no activateKey callback on
                // success.
                HiLog.d("钥匙激活 step1 :response " + response.toString());
                if (null != response.data) {
                    PublicKeyResponse r = response.data;
                    String pk1 = r.pk1;
                    // Must be set here so that the later consultWithSession call can send the same
                    // requestId back to the cloud.
                    requestId = r.requestId;
                    String sp01 = r.sp01;
                    HiLog.d("钥匙激活 step2 转发   pk1 ,sp01 给车 ");
                    BleRequestBody cmd = CommandCenter.getInstance().createForwardPk1Sp01Cmd(pk1, sp01);
                    DigitalKeySDK.getInstance().sendCmd(cmd);
                } else {
                    //解析报错信息
                    ErrRespJson errRespJson = response.errResp;
                    // If the response has neither data nor errResp, no callback follows.
                    if (null != errRespJson) {
                        HiLog.e("云端请求公钥失败，原因为：" + errRespJson.msg);
                        callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x03", gson.toJson(errRespJson)));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HiLog.e("云端请求公钥失败，原因为：" + e.getMessage());
                // Unlike downLoadKey, an empty exception message still produces a callback here,
                // and it falls through to 0x02.
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("failed to connect")) {
                    callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "云端请求公钥失败，原因为：" + e.getMessage()));
                } else {
                    callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02", "云端请求公钥失败，原因为：" + e.getMessage()));
                }
            }
        });
    }


    /**
     * This is step four. It sends the stored requestId, vin, token and bleId to the cloud. If the
     * result is true, it starts the activation command five seconds later. If the result is false,
     * or the cloud returns an error body, it reports a failure through activateKey.
     */
    public static void consultWithSession(String APP_LOGIN_TOKEN, String vin, String bleId, CallBack callBack) {
        HiLog.d("钥匙激活 step4 : 协商会话密钥 Request2 转发SP12 和 PK2 、BLE编号,requestId 给云端");
        NetManager.getInstance()
                .consultSession(requestId, vin, APP_LOGIN_TOKEN, bleId, getDkServerSp())
                .subscribe(new SingleObserver<BaseResponse<ResultResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<ResultResponse> response) {
                        // A response with neither data nor errResp ends here with no callback.
                        if (null != response.data || null != response.errResp) {
                            HiLog.d("钥匙激活 step4 : 协商会话密钥 结果 " + response.data);
                            if (null != response.data) {
                                if (response.data.result) {
                                    // 下一步 step5 激活指令 发送
                                    try {
                                        HiLog.d("钥匙激活 step5  激活条件发给车 延迟5s发送");
                                        // A plain thread sleeps 5 × 1000 = 5000 ms and then sends
                                        // createActiveCmd over BLE. The surrounding try covers
                                        // only creating and starting the thread. Code inside run
                                        // executes later on that thread, outside this try.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SystemClock.sleep(5 * 1000);
                                                HiLog.d("钥匙激活 step5  激活条件发送");
                                                BleRequestBody cmd = CommandCenter.getInstance().createActiveCmd();
                                                DigitalKeySDK.getInstance().sendCmd(cmd);
                                            }
                                        }

                                        ).start();
                                    } catch (Exception e) {
                                        HiLog.d("钥匙激活 step5  协商会话密钥失败 ");
                                        // Every callback in this method is guarded against a null
                                        // callBack.
                                        if (callBack != null)
                                            callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC6", "协商会话密钥失败" + e.getMessage()));
                                    }

                                } else {
                                    // A result of false from the cloud is reported as 0xC6 without
                                    // a detail body.
                                    HiLog.d("钥匙激活 step5  协商会话密钥失败 ");
                                    if (callBack != null)
                                        callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC6", "协商会话密钥失败"));
                                }
                            } else {
                                //解析报错信息
                                if (null != response.errResp) {
                                    HiLog.d("钥匙激活 step5  协商会话密钥失败 ");
                                    if (callBack != null)
                                        callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x03", gson.toJson(response.errResp)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HiLog.d("钥匙激活 step5  协商会话密钥失败 ");
                        // A null callBack means the failure is only logged.
                        if (callBack != null) {
                            // This uses the same mapping as the other methods: "failed to connect"
                            // gives 0x04, and any other message, including an empty one, gives
                            // 0x02.
                            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("failed to connect")) {
                                callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "协商会话密钥失败 ：" + e.getMessage()));
                            } else callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02", "协商会话密钥失败" + e.getMessage()));
                        }
                    }
                });
    }

    // 更新灌装结果 云端
    public static void updateActivationStatus(String vin,
                                              KRJson krTemp,
                                              String ksTemp,
                                              DigitalKeyDao keyDao,
                                              AuxiliaryInfoJson auxiliaryInfoTemp,
                                              CallBack callBack,boolean isActive) {
        // Reports the activation result for vin to the cloud using the stored token. Only a true
        // result saves the key locally through KeyUtils.saveKey, with isActive passed through, and
        // that call decides what the caller hears.
        String token = SPUtils.getInstance().getStringValue(Constants.SP_APP_LOGIN_TOKEN);
        NetManager.getInstance()
                .updateActivationStatus(token, vin, getDkServerSp())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<ResultResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onSuccess(BaseResponse<ResultResponse> response) {
                        if (null != response.data) {
                            // A result of false matches no branch, so nothing is saved and no
                            // callback is made.
                            if (response.data.result) {
                                HiLog.d("钥匙激活 灌装结果上传云端->成功");
                                KeyUtils.saveKey(krTemp,ksTemp,vin,keyDao,auxiliaryInfoTemp,callBack,isActive);
                                return;
                            }
                        } else {
                            // Cloud error bodies are reported through activateKey as 0x03.
                            if (null != response.errResp) {
                                HiLog.d("钥匙激活 step5  灌装结果上传云端 失败 ");
                                Response response1 = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x03", gson.toJson(response.errResp));
                                callBack.activateKey(response1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HiLog.d("钥匙激活 step9 灌装结果上传云端->失败,通知app做下一步操作");
                        // 异常  那么本地数据不进行储存了
                        if (callBack != null) {
                            // Network failures are reported only when callBack is non-null.
                            // Nothing is saved locally on this path.
                            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("failed to connect")) {
                                callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "灌装结果上传云端 ：" + e.getMessage()));
                            } else {
                                callBack.activateKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02", "灌装结果上传云端" + e.getMessage()));
                            }
                        }
                    }
                });
    }
    /*
      向后台发送更新钥匙下载状态的消息，成功后在数据库保存鉴权数据
     @param isActive 是否为激活操作，true—表明设置车辆service模式回调；false-表明下载钥匙回调
    * */
    public static void upLoadKeyDownloadStatus(String vin,
                                               KRJson krTemp,
                                               String ksTemp,
                                               String keyId,
                                               DigitalKeyDao keyDao,
                                               AuxiliaryInfoJson auxiliaryInfoTemp,
                                               CallBack callBack,boolean isActive) {
        // Tells the cloud that keyId on vin now has download status "1". Only a true result saves
        // the key material through KeyUtils.saveKey. Whatever isActive says, every failure from
        // this method goes to callBack.downLoadKey.
        String token = SPUtils.getInstance().getStringValue(Constants.SP_APP_LOGIN_TOKEN);
        NetManager.getInstance()
                .upLoadKeyDownloadStatus(token, keyId, vin, "1", getDkServerSp())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<ResultResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<ResultResponse> response) {
                        // If the response has neither data nor errResp, no callback is made.
                        if (null != response.data) {
                            if (response.data.result) {
                                HiLog.d("钥匙下载 更新钥匙状态->成功");
                                KeyUtils.saveKey(krTemp,ksTemp,vin,keyDao,auxiliaryInfoTemp,callBack,isActive);
                            } else {
                                HiLog.d("钥匙下载 更新钥匙状态->失败 " + response.data.result);
                                // A result of false is reported as 0xCE, and nothing is stored
                                // locally.
                                Response response1 = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xCE");
                                callBack.downLoadKey(response1);
                            }
                        } else {
                            if (null != response.errResp) {
                                HiLog.d("钥匙激活 step5  灌装结果上传云端 失败 ");
                                Response response1 = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x03", gson.toJson(response.errResp));
                                callBack.downLoadKey(response1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This response is used only for errors that are not connection errors.
                        // Its message is replaced by the raw exception message, which drops the
                        // StatusCenter text.
                        Response response = StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02");
                        response.message = e.getMessage();
                        // 异常  那么本地数据不进行储存了
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            if (e.getMessage().contains("failed to connect")) {
                                callBack.downLoadKey(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "钥匙下载 灌装结果上传云端 ：" + e.getMessage()));
                            } else {
                                callBack.downLoadKey(response);
                            }
                        }
                        HiLog.d("钥匙下载 灌装结果上传云端->失败,通知app做下一步操作");
                    }
                });
    }

    /**
     * 手动校准RTC  数据封装返回
     *
     * @param dao
     * @param first8 rnd
     * @param vin
     * @param callBack
     */
    public static void responseManualRTCASync(DigitalKeyDao dao, String first8, String vin, CallBack callBack) {
        // Asks the cloud to sign the random value first8 for vin. The encrypted time it returns is
        // forwarded to the car as an APP_ISSUE_RTC_CLOCK command. On success the caller gets no
        // callback. A cloud error body is reported as 0xD4.
        HiLog.d("手动校准RTC->step 2 异步从云端请求对数据的签名时间同步");
        HiLog.d("手动校准RTC->step 2 时钟同步参数 rnd = " + first8 + " vin = " + vin);
        String APP_LOGIN_TOKEN = SPUtils.getInstance().getStringValue(Constants.SP_APP_LOGIN_TOKEN);
        String keyId = null;
        // The key id comes from the active key stored for vin. If there is none, keyId stays null
        // and is sent as null. This DAO query runs on the calling thread, before any scheduler is
        // applied.
        DigitalKeyEntity digitalKeyEntity = dao.queryActiveDKByVin(vin);
        if (digitalKeyEntity != null) {
            keyId = digitalKeyEntity.key_id;
        }
        // There is no subscribeOn here, only observeOn(io). So the request subscribes on the
        // calling thread unless NetManager's Single sets its own scheduler.
        NetManager.getInstance()
                .timeSync(APP_LOGIN_TOKEN, first8, vin, getDkServerSp(), keyId)
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<TimeSyncJson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<TimeSyncJson> response) {
                        HiLog.d("手动校准RTC->收到云端时钟同步response");
                        if (null != response.data) {
                            try {
                                String encryptedTime = response.data.encryptedTime;
                                HiLog.d("手动校准RTC->解析云端加密时间为: " + encryptedTime);
                                HiLog.d("手动校准RTC->SDK通过蓝牙转发云端时钟数据给车");
                                BleRequestBody cmd = CommandCenter.getInstance().createRTCManualCalibrationCmd("APP_ISSUE_RTC_CLOCK", encryptedTime);
                                DigitalKeySDK.getInstance().sendCmd(cmd);
                            } catch (Exception e) {
                                HiLog.e(e.getMessage());
                            }
                        } else {
                            if (null != response.errResp) {
                                if (callBack != null)
                                    callBack.timeSyncResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xD4", gson.toJson(response.errResp)));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HiLog.d("手动校准RTC timeASync error : " + e.getMessage());
                        if (callBack != null && !TextUtils.isEmpty(e.getMessage())) {
                            if (e.getMessage().contains("failed to connect")) {
                                callBack.timeSyncResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "RTC校验异常 ：" + e.getMessage()));
                            } else {
                                callBack.timeSyncResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02", e.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * RTC 校验等请求都经这中间方法做跳转
     *
     * @param dao
     * @param first8   rnd
     * @param type     请求类型
     * @param callBack
     */
    public static void responseRTCASync(DigitalKeyDao dao, String first8, int type, boolean needCallBack, CallBack callBack, String availableTime) {
        // Shared path for RTC and similar signed requests. type selects both the log label (1 is
        // RTC, any other value is the whitelist) and the error code: 1→0xD1, 2→0xD2, 3→0xD5,
        // 4→0xD6. Any other type leaves the code as an empty string. The car gets a BLE reply on
        // every path that reaches a callback: either the encrypted time, or "00".
        HiLog.d(String.format("RTC->step 2 异步从云端请求对数据的签名时间同步[%s]", type == 1 ? "RTC" : "白名单"));
        String APP_LOGIN_TOKEN = SPUtils.getInstance().getStringValue(Constants.SP_APP_LOGIN_TOKEN);
        // The VIN comes from SP_VIN, which updateDigitalKey writes, rather than from an argument.
        String vin = SPUtils.getInstance().getStringValue(Constants.SP_VIN);

        HiLog.d(String.format("RTC->step 2.1 [%s]时钟同步参数 rnd = %s vin = %s", type, first8, vin));
        String keyId = null;
        DigitalKeyEntity digitalKeyEntity = dao.queryActiveDKByVin(vin);
        if (digitalKeyEntity != null) {
            keyId = digitalKeyEntity.key_id;
        }
        HiLog.d(" rtc 请求云端接口 取签名 .... ");
        NetManager.getInstance()
                .timeSync(APP_LOGIN_TOKEN, first8, vin, getDkServerSp(), keyId)
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<TimeSyncJson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<TimeSyncJson> response) {
                        HiLog.d("RTC->step 2.2 收到云端时钟同步 response = " + response.toString());
                        if (null != response.data) {
                            try {
                                String encryptedTime = response.data.encryptedTime;
                                HiLog.d("RTC->step 2.4 解析云端加密时间为: " + encryptedTime);

                                HiLog.d(String.format("RTC->step 2.5 SDK通过蓝牙转发云端时钟数据给车[%s]", type));
                                // 在设置给车之前，先缓存之,以备快速检索
                                RTCTimeSyncWrapperBean bean = new RTCTimeSyncWrapperBean(first8, encryptedTime);
                                SPUtils.getInstance().setStringValue(Constants.SP_RTC_RND, gson.toJson(bean));
                                // Success is reported only when the caller asked for it and
                                // supplied a callBack. It is reported before the BLE command goes
                                // out, so it reflects the cloud signature, not the car's answer.
                                if (needCallBack && callBack != null) {
                                    callBack.timeSyncResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_SUCCESS_CODE_0_0X00"));
                                }
                                BleRequestBody cmd = CommandCenter.getInstance().createForwardResASync(type, encryptedTime);
                                DigitalKeySDK.getInstance().sendCmd(cmd);
                            } catch (Exception e) {
                                // A failure here is only logged and produces no error callback.
                                // The cache written above stays in place.
                                HiLog.e("RTC或白名单错误", e.getMessage());
                            }
                        } else {
                            // With no data, the car still gets "00" for this type, even when
                            // errResp is also null.
                            BleRequestBody cmd = CommandCenter.getInstance().createForwardResASync(type, "00");
                            DigitalKeySDK.getInstance().sendCmd(cmd);
                            String code = "";
                            if (null != response.errResp) {
                                HiLog.e(" rtc 请求接口 非正常返回 " + response.errResp.toString());

                                // The error code is chosen and reported only when the response
                                // carries an errResp and a callBack exists. The error body JSON
                                // and availableTime go to StatusCenter's D6 builder.
                                if (callBack != null) {
                                    switch (type) {
                                        case 1:
                                            code = "STATUS_PHONE_CODE_5_0xD1";
                                            break;
                                        case 2:
                                            code = "STATUS_PHONE_CODE_5_0xD2";
                                            break;
                                        case 3:
                                            code = "STATUS_PHONE_CODE_5_0xD5";
                                            break;
                                        case 4:
                                            code = "STATUS_PHONE_CODE_5_0xD6";
                                            break;
                                        default:
                                           break;
                                    }
                                    callBack.timeSyncResult(StatusCenter.getInstance().generateResponseByPhoneStatusCodeForD6(code, gson.toJson(response.errResp),availableTime));
                                }
                            }
                            // Overwrites the cache with this rnd and an empty time, replacing any
                            // earlier encrypted time.
                            RTCTimeSyncWrapperBean bean = new RTCTimeSyncWrapperBean(first8, "");
                            SPUtils.getInstance().setStringValue(Constants.SP_RTC_RND, gson.toJson(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HiLog.d("timeASync error : " + e.getMessage());
                        // A network failure also answers the car with "00" and clears the cached
                        // time, as the data-less branch does.
                        BleRequestBody cmd = CommandCenter.getInstance().createForwardResASync(type, "00");
                        DigitalKeySDK.getInstance().sendCmd(cmd);

                        String code = "";
                        RTCTimeSyncWrapperBean bean = new RTCTimeSyncWrapperBean(first8, "");
                        SPUtils.getInstance().setStringValue(Constants.SP_RTC_RND, gson.toJson(bean));
                        // Only this network-error path, and only when callBack is non-null,
                        // records the rnd and type under REQUEST_SIGN_RND and REQUEST_SIGN_TYPE
                        // before reporting. The errResp branch above records neither.
                        if (callBack != null) {
                            switch (type) {
                                case 1:
                                    code = "STATUS_PHONE_CODE_5_0xD1";
                                    break;
                                case 2:
                                    code = "STATUS_PHONE_CODE_5_0xD2";
                                    break;
                                case 3:
                                    code = "STATUS_PHONE_CODE_5_0xD5";
                                    break;
                                case 4:
                                    code = "STATUS_PHONE_CODE_5_0xD6";
                                    break;
                            }
                            // 记录 rnd 和 type
                            SPUtils.getInstance().setStringValue("REQUEST_SIGN_RND", first8);
                            SPUtils.getInstance().setIntValue("REQUEST_SIGN_TYPE", type);
                            callBack.timeSyncResult(StatusCenter.getInstance().generateResponseByPhoneStatusCodeForD6(code, e.getMessage(), availableTime));
                        }
                    }
                });
    }


    public static void openHuaWeiWallet(String cardId, CallBack callBack, Context c) {
        String APP_LOGIN_TOKEN = SPUtils.getInstance().getStringValue(Constants.SP_APP_LOGIN_TOKEN);
        String brandCode = SPUtils.getInstance().getStringValue("BRAND_CODE");
        NetManager.getInstance().addOtherCardInstance(APP_LOGIN_TOKEN, cardId, getDkServerSp(), brandCode).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<JweResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<JweResponse> response) {
                        if (null != response.data) {
                            // Data present but without a jwe is reported as 0xC1.
                            if (null != response.data.jwe) {
                                Intent it = new Intent(Intent.ACTION_VIEW);
                                // The JWE is appended to the URI as is, with no encoding step
                                // here.
                                Uri uri = Uri.parse("wallet://com.huawei.wallet/walletkit/consumer/pass/save?content=" + response.data.jwe);

                                it.setData(uri);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when c is an
                                // application or service Context rather than an Activity. This
                                // call runs on an io thread.
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                c.startActivity(it);
                            } else {
                                HiLog.e("开卡接口报错");
                                if (null != callBack)
                                    callBack.onOpenWalletResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0xC1"));
                            }
                        } else {
                            //解析报错信息
                            ErrRespJson errRespJson = response.errResp;
                            // Cloud error bodies are reported only when a callBack exists. If both
                            // data and errResp are null, nothing is reported.
                            if (null != errRespJson && null != callBack) {
                                callBack.onOpenWalletResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x03", gson.toJson(errRespJson)));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HiLog.e("开卡接口报错" + e.getMessage());
                        // Both a null callBack and an empty exception message suppress the report.
                        if (callBack != null && !TextUtils.isEmpty(e.getMessage())) {
                            if (e.getMessage().contains("failed to connect")) {
                                callBack.onOpenWalletResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x04", "开卡接口报错 ：" + e.getMessage()));
                            } else {
                                callBack.onOpenWalletResult(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_7_0x02", "开卡接口报错" + e.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Returns a constant. Nothing is read from preferences, and every cloud call in this class
     * passes this same value.
     */
    public static String getDkServerSp() {
        return "uaes";
    }

}
