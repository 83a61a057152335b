package com.renveto.key.callback;

import com.huawei.wallet.ble.service.BleProcedureStatus;
import com.renveto.key.bean.BlueStatus;
import com.renveto.key.bean.Response;
import com.renveto.key.ble.base.carlog.TlvMessageCarLog;

/**
 * 用于app和sdk层的回调
 */
public interface CallBack extends BaseDigitalKeyCallback {
    /**
     * 手机蓝牙的状态
     *
     * @param bleStatus 蓝牙状态
     */
    void bleStatus(@BlueStatus.TYPE int bleStatus);

    /**
     * 扫描超时
     */
    void scanTimeOut();

    /**
     * 连接不上
     */
    void gattConnectError();

    /**
     * 配对码
     *
     * @param paringCode 配对码
     */
    void paringCode(String paringCode);

    /**
     * 一键激活,延时激活,更换认证服务器
     *
     * @param response {@link ActivateSourceCode}
     */
    void activateKey(Response response);

    /**
     * 下载密钥,更新密钥失败
     *
     * @param response {@link ActivateSourceCode} {@link UpdateSourceCode#UPDATE_SUCCESS}
     */
    void downLoadKey(Response response);

    /**
     * 删除密钥，下载密钥，更新密钥，延时激活
     *
     * @param response {@link UpdateSourceCode}
     */
    void updateDigitalKey(Response response);

    /**
     * 密钥更新状态
     *
     * @param result:true:成功 false:失败
     */
    void updateKeyStatus(Boolean result);

    /**
     * 密钥初始化
     */
    void init(Response response);

    /**
     * 删除成功，删除失败。回调
     *
     * @param response true 删除成功
     */
    void deleteKey(Response response);

    /**
     * The offline count is delivered as a String, not as a number, so callers parse it themselves.
     */
    void offlineCount(String value);

    /**
     * 密钥管家App执行失败回调
     *
     * @param response 错误代码:{@link Error}
     */
    void error(Response response);

    /**
     * RTC 时间同步结果
     */
    void timeSyncResult(Response response);

    /**
     * 执行后数据回传
     *
     * @param cmdResult 结果
     */
    void cmdResult(Response cmdResult);

    /**
     * 10到6，6到10，回调
     *
     * @param bleAction {@link BleAction}
     */
    void bleAction(int bleAction);

    /**
     * @param result :{@link CarConnectStatus#CAR_STATE_NOT_CONNECT}
     *               {@link CarConnectStatus#CAR_STATE_CONNECT}
     *               {@link CarConnectStatus#CAR_STATE_SAFE}
     *               {@link CarConnectStatus#CAR_STATE_FORWARD_IDLE}
     */
    void carStateNotify(int result, String vin);

    /**
     * @param carSoftVersionResult :{@link CarSoftVersionResult}
     */
    void carSoftVersion(String carSoftVersionResult);

    /**
     * @param tlvMessageCarLog 车机上传的日志
     */
    void readCarLogs(TlvMessageCarLog tlvMessageCarLog);

    /**
     * 读华为密钥文件回调
     */
    void readHuaWeiLogs(Response response);

    /**
     * app层send:
     * /bluetooth/phone/crypto/aesDecryptStringWithBase64  -> 解密base64字符串（2.1共享密钥）  input:String(base64字符串)  output:string(原文)
     * /bluetooth/phone/crypto/aesEncryptStringWithBase64  -> 加密常用对称秘钥  input:String aheadKey(解密秘钥)  output:string（base64密文）
     * <p>
     * app层recv:
     * /bluetooth/phone/crypto/aesDecryptStringWithBase64  -> 解密string(2.4回报)  input:string (2.4回报)  output:String aheadKey(解密秘钥)
     * /bluetooth/phone/crypto/aesEncryptStringWithBase64  -> 加密string(2.2下发) input:string(2.2下发)  output:String(已加密)
     */
    String aesDecryptStringWithBase64(String result);

    /**
     * @param result   ：明文
     */
    String aesEncryptStringWithBase64(String result);

    /**
     * @param huaweiData 华为密钥认证信息
     * @param vinValue   车辆vin
     * @param status     接口类型（ICCE0401，ICCE0402）
     */
    void huaweiWalletNotify(String huaweiData, String vinValue, int status);

    /**
     * @param data iccv版本号错误
     */
    void carICCEVersionError(String data, String vinValue);


    /**
     * 开启白名单异常上报
     */
    void initWhiteException(Response response);

    /**
     * Reports a failed location permission check as its own callback, with the details in a
     * Response.
     */
    void checkLocationPermissionFail(Response response);

    /**
     * 已加入白名单
     */
    void initWhiteSuccess();

    /**
     * 查询华为蓝牙钥匙sdk是否支持，
     *
     * @param isSdkSupportDigitalKey true 支持华为蓝牙钥匙，否则不支持
     */
    void isSdkSupportDigitalKey(boolean isSdkSupportDigitalKey);

    //蓝牙稳定性测试结果回调
    void onBluetoothStabilityTestResultReceived(Response response);

    //认证状态变化通知
    void onAuthStatusChanged(String vin,boolean isAuth);

    /**
     * Takes no arguments, so implementations receive no vehicle identifier or Response context.
     */
    void pullLiveNoPair();

    /**
     * vin identifies the vehicle that raised the alarm; the alarm details arrive in the Response.
     */
    void onCarSafeAlarmReceived(String vin, Response response);

    /**
     * Passes the wallet BLE service's BleProcedureStatus straight through, without wrapping it in
     * a Response.
     */
    void onICCEProcedureStatusNotify(String vin, BleProcedureStatus status);

    /**
     * Only signals readiness; no vehicle identifier or result accompanies it.
     */
    void onICCEConsultReady();

    /**
     * Heartbeat data for the vehicle named by vin, wrapped in a Response.
     */
    void onHeartBeatDataReceived(String vin, Response response);

    /**
     * The result of opening the wallet, delivered as a Response, with no vin attached.
     */
    void onOpenWalletResult(Response response);

}
