/*
 * Builds the request bodies that the app sends to the vehicle over BLE. Each public builder picks
 * a TLV tag and a hex value string, puts the result in a BleRequestPlayLoad, and passes it to
 * initRequestBodyBasicInfo along with a message id, a command id and the encrypt, request,
 * asynchronous and excludeRetry flags. The class keeps no state apart from its shared instance, so
 * each call stands alone. Owner key K1 delivery and RKE control are split into numbered steps,
 * each a separate builder; the caller invokes them in turn, and this class does not enforce that
 * order. Most builders catch any exception, log it with HiLog and return null, so callers must
 * check for null.
 */
package com.renveto.key.core;

import android.text.TextUtils;

import com.renveto.key.bean.ControlCmdType;
import com.renveto.key.ble.Parser;
import com.renveto.key.ble.base.TlvMessage;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.ble.base.request.BleRequestPlayLoad;
import com.renveto.key.constant.Constants;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.ByteUtil;
import com.renveto.key.utils.ConvertUtil;

import org.apache.commons.lang3.ArrayUtils;

import saic.apache.commons.codec.DecoderException;
import saic.apache.commons.codec.binary.Hex;

/**
 * Holds no per-call state; the constructor is public, so instances other than the shared one can
 * exist and behave the same.
 */
public class CommandCenter {
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static CommandCenter mInstance;

    public CommandCenter() {
    }

    /**
     * Checks for null once without the lock and again inside it, so only the first callers that
     * race here pay for synchronization.
     */
    public static CommandCenter getInstance() {
        if (mInstance == null) {
            synchronized (CommandCenter.class) {
                if (mInstance == null) {
                    mInstance = new CommandCenter();
                }
            }
        }
        return mInstance;
    }


    /**
     * Shorthand for the seven-argument form with excludeRetry fixed to false, used by every
     * builder that does not need that flag.
     */
    private BleRequestBody initRequestBodyBasicInfo(byte messageID, byte commandID, boolean isEncrypt, boolean isRequest, boolean isAsynchronous, BleRequestPlayLoad payLoad) {
        return initRequestBodyBasicInfo(messageID, commandID, isEncrypt, isRequest, isAsynchronous, false, payLoad);
    }

    /**
     * Only copies the arguments into a new BleRequestBody; the command id goes into setCommonID.
     * Flag order matters because all are booleans: encrypt, request, asynchronous, then
     * excludeRetry.
     */
    private BleRequestBody initRequestBodyBasicInfo(byte messageId, byte commandId, boolean encrypt, boolean request, boolean asynchronous, boolean excludeRetry, BleRequestPlayLoad payLoad) {
        BleRequestBody requestBody = new BleRequestBody();
        requestBody.setMessageID(messageId);
        requestBody.setCommonID(commandId);
        requestBody.setExcludeRetry(excludeRetry);
        requestBody.setEncrypt(encrypt);
        requestBody.setRequest(request);
        requestBody.setAsynchronous(asynchronous);
        requestBody.setPlayLoad(payLoad);
        return requestBody;
    }

    /**
     * 车主类透传指令 -创建请求包
     * 主机厂自定义业务通道 - 车主钥匙K1下发，请求 Step 1
     *
     * @param pk1  pk1
     * @param sp01 sp01
     * @return BleRequestBody
     */
    public BleRequestBody createForwardPk1Sp01Cmd(String pk1, String sp01) {
        // A null or empty key part returns null before anything is logged or built.
        if (TextUtils.isEmpty(pk1) || TextUtils.isEmpty(sp01)) {
            HiLog.e("主机厂自定义业务通道 - 车主钥匙K1下发Step 1：pk1 或 sp01 参数不能为空");
            return null;
        }
        // 密钥数据不写入日志
        HiLog.i("车主钥匙K1下发Step 1：pk1 = ", "******");
        HiLog.i("车主钥匙下发Step 1：sp01 = ", "******");
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // pk1 and sp01 are joined into one value string in that order, under a single TLV with
            // tag LABEL_TLV_TYPE_01[0]; swapping them changes the bytes sent.
            payLoad.setData(TlvMessage.factory(Constants.LABEL_TLV_TYPE_01[0], pk1 + sp01));
            // Unencrypted, synchronous request on message 80, command 01, the same ids used by K1
            // steps 2 and 3 and by createNoKeyErrorToCar; only the TLV tag tells these steps
            // apart.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, Constants.CMD_COMMAND_ID_01, false, true, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * 车主类透传指令 -创建请求包
     * 主机厂自定义业务通道 - 车主钥匙K1下发，获取车辆激活状态，请求 Step 2
     *
     * @return BleRequestBody
     */
    public BleRequestBody createObtainActiveStatusCmd() {
        HiLog.d("主机厂自定义业务通道 - 车主钥匙K1下发Step 2 ：获取车辆激活状态 ");
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // Step 2 carries no caller data: the fixed value CMD_K1_ACTIVE_REQUEST under tag
            // LABEL_TLV_TYPE_02[0].
            payLoad.setData(TlvMessage.factory(Constants.LABEL_TLV_TYPE_02[0], Constants.CMD_K1_ACTIVE_REQUEST));
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, Constants.CMD_COMMAND_ID_01, false, true, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 车主类透传指令 -创建请求包
     * 主机厂自定义业务通道 - 车主钥匙K1下发，请求 Step 3
     *
     * @param s1 车主钥匙K1数据
     * @return BleRequestBody
     */
    public BleRequestBody createOwnerK1Cmd(String s1) {
        if (TextUtils.isEmpty(s1)) {
            HiLog.e("主机厂自定义业务通道 - 车主钥匙K1下发Step 3：s1参数不能为空");
            return null;
        }
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // Step 3 sends s1 as the value under tag LABEL_TLV_TYPE_03[0]; TlvMessage.factory can
            // throw DecoderException (as the catch in createBluetoothStabilityTestPacketsCmd
            // shows), which is caught below and turned into null.
            payLoad.setData(TlvMessage.factory(Constants.LABEL_TLV_TYPE_03[0], s1));
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, Constants.CMD_COMMAND_ID_01,
                    false, true, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 车主类透传指令 -创建请求包 - 获取挑战 Rnd
     * RKE指令 Step 1 ： 获取挑战 Rnd
     *
     * @param challengeType RKE Rnd挑战类型
     * @return BleRequestBody
     */
    public BleRequestBody createRkeRndCmd(byte challengeType) {
        HiLog.d("车控类指令 - RKE指令 Step 1 : RKE挑战类型 = " + challengeType);
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // The challenge type byte is turned into hex text by ByteUtil.byteToHex before being
            // wrapped, because TlvMessage.factory takes its value as a string.
            payLoad.setData(TlvMessage.factory(Constants.LABEL_TLV_TYPE_01[0], ByteUtil.byteToHex(challengeType)));
            // Encrypted, synchronous request on command 04; the remote control step that follows
            // uses command 03 on the same message id.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_04, true, true, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 车主类透传指令 -创建请求包 - 远程车控
     * RKE指令 Step 2 ： APP发送RKE车控指令给车辆
     *
     * @param rkeControlCmdType 控车指令如：解车门锁 ，寻车等
     * @param rnd               challengeResponse
     * @return BleRequestBody
     */
    public BleRequestBody createRemoteVehicleControlCmd(@ControlCmdType.TYPE String rkeControlCmdType, byte[] rnd) {
        // The tag starts at 0x00 and every accepted case overwrites it; unknown values throw
        // before the tag is used.
        byte tlvType = 0x00;
        // Runs outside the try block, so a null rnd throws to the caller instead of returning
        // null. This value is also what CAR_SEARCH sends unchanged.
        String rkeControl = Hex.encodeHexString(rnd);
        HiLog.d("车控类指令 - RKE指令 Step 2 : 参数 rkeControlCmdType = " + rkeControlCmdType + " rnd = " + rkeControl);
        try {
            // A null command string makes the switch throw NullPointerException, which the catch
            // turns into a null return.
            switch (rkeControlCmdType) {
                // Door and trunk share the same open and close prefixes; only the tag differs (01
                // for the door, 02 for the trunk). Example: CAR_TRUNK_LOCK sends CMD_CC_RKE_CLOSE
                // followed by the rnd hex under tag LABEL_TLV_TYPE_02[0].
                case "CAR_DOOR_UNLOCK":
                    tlvType = Constants.LABEL_TLV_TYPE_01[0];
                    rkeControl = Constants.CMD_CC_RKE_OPEN + Hex.encodeHexString(rnd);
                    break;
                case "CAR_DOOR_LOCK":
                    tlvType = Constants.LABEL_TLV_TYPE_01[0];
                    rkeControl = Constants.CMD_CC_RKE_CLOSE + Hex.encodeHexString(rnd);
                    break;
                case "CAR_TRUNK_UNLOCK":
                    tlvType = Constants.LABEL_TLV_TYPE_02[0];
                    rkeControl = Constants.CMD_CC_RKE_OPEN + Hex.encodeHexString(rnd);
                    break;
                case "CAR_TRUNK_LOCK":
                    tlvType = Constants.LABEL_TLV_TYPE_02[0];
                    rkeControl = Constants.CMD_CC_RKE_CLOSE + Hex.encodeHexString(rnd);
                    break;
                // Search keeps rkeControl as the bare rnd hex with no open or close prefix, under
                // tag LABEL_TLV_TYPE_03[0].
                case "CAR_SEARCH":
                    tlvType = Constants.LABEL_TLV_TYPE_03[0];
                    break;
                default:
                    throw new IllegalStateException("Unexpected RKE Control Command value: " + rkeControlCmdType);
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(TlvMessage.factory(tlvType, rkeControl));
            // Encrypted and asynchronous, unlike the synchronous Rnd request on command 04.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_03, true, true, true, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * 车主类透传指令 -创建请求包 - 获取车辆信息
     *
     * @param type 车辆信息类型，如：门锁状态，车窗状态等
     * @return BleRequestBody
     */
    public BleRequestBody createCarInfoCmd(@ControlCmdType.TYPE String type) {
        HiLog.d("车控类指令 - 获取车辆信息 = " + type);
        byte tlvType = 0x00;
        // Every info type sends the same value CMD_CC_CARINFO_REQUEST; only the tag chosen below
        // says which status is asked for, e.g. CAR_WINDOW_STATUS gives tag LABEL_TLV_TYPE_04[0].
        String cmdType = Constants.CMD_CC_CARINFO_REQUEST;
        try {
            switch (type) {
                case "CAR_LAST_CMD_STATUS":
                    tlvType = Constants.LABEL_TLV_TYPE_01[0];
                    break;
                case "CAR_LOCK_STATUS":
                    tlvType = Constants.LABEL_TLV_TYPE_02[0];
                    break;
                case "CAR_ENGINE_STATUS":
                    tlvType = Constants.LABEL_TLV_TYPE_03[0];
                    break;
                case "CAR_WINDOW_STATUS":
                    tlvType = Constants.LABEL_TLV_TYPE_04[0];
                    break;

                default:
                    throw new IllegalStateException("Unexpected create CarInfo Cmd value: " + type);
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(TlvMessage.factory(tlvType, cmdType));
            // Encrypted, asynchronous request on command 05.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_05, true, true, true, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * 车主类透传指令 -创建请求包 - 可使用离线次数查询
     *
     * @return BleRequestBody
     */
    public BleRequestBody createOfflineTimesQueryCmd() {
        HiLog.d("车控类指令 - 可使用离线次数查询");
        // Both tag and value are fixed, so every call yields the same payload.
        byte tlvType = Constants.LABEL_TLV_TYPE_01[0];
        String cmdType = Constants.CMD_CC_OFFLINE_QUERY_REQUEST;
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(TlvMessage.factory(tlvType, cmdType));
            // Encrypted but synchronous, on command 0A.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_0A, true, true, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * 通知类透传指令 -创建请求包 - 移动终端状态通知（APP发送 -> 车机）
     * APP主动向车机通知状态信息
     *
     * @return BleRequestBody
     */
    public BleRequestBody createAppStatsNotifyCmd(@ControlCmdType.TYPE String statsType) {
        HiLog.d("通知类指令 - 移动终端状态通知 -移动终端主动向车辆通知移动终端的状态信息= " + statsType);
        // The tag is always LABEL_TLV_TYPE_01[0]; the status is carried in the value instead.
        // Example: APP_OFFLINE sends CMD_NOTIFY_APP_STATUS_0X06 under that tag.
        byte tlvType = Constants.LABEL_TLV_TYPE_01[0];
        String cmdType;
        try {
            switch (statsType) {
                case "APP_SIGNAL_REDUCE":
                    cmdType = Constants.CMD_NOTIFY_APP_STATUS_0X01;
                    break;
                case "APP_SESSION_KEY_LOSS":
                    cmdType = Constants.CMD_NOTIFY_APP_STATUS_0X02;
                    break;
                case "APP_BLE_DISCONNECT":
                    cmdType = Constants.CMD_NOTIFY_APP_STATUS_0X03;
                    break;
                case "APP_STOP_MOVE":
                    cmdType = Constants.CMD_NOTIFY_APP_STATUS_0X04;
                    break;
                case "APP_MOVE":
                    cmdType = Constants.CMD_NOTIFY_APP_STATUS_0X05;
                    break;
                case "APP_OFFLINE":
                    cmdType = Constants.CMD_NOTIFY_APP_STATUS_0X06;
                    break;
                case "APP_ONLINE":
                    cmdType = Constants.CMD_NOTIFY_APP_STATUS_0X07;
                    break;
                default:
                    throw new IllegalStateException("Unexpected create CarInfo Cmd value: " + statsType);
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(TlvMessage.factory(tlvType, cmdType));
            // Encrypted, asynchronous request on message 03, command 01.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_03, Constants.CMD_COMMAND_ID_01, true, true, true, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * 通知类透传指令 -创建请求包
     * APP回复车机的状态通知
     *
     * @param type 车机通知的信息类型
     * @return BleRequestBody
     */
    public BleRequestBody createCarStatsNotifyRespCmd(@ControlCmdType.TYPE String type) {
        byte tlvType = 0x00;
        // The value stays "00" for every accepted type; only the tag, 1 to 3, changes.
        String value = "00";
        try {
            switch (type) {
                case "VEHICLE_STATUS_CHANGE":
                    tlvType = (byte) 1;
                    break;
                case "VEHICLE_APDU_EXECUTION_RESULT":
                    tlvType = (byte) 2;
                    break;
                case "VEHICLE_STATUS_FEEDBACK":
                    tlvType = (byte) 3;
                    break;
                default:
                    throw new IllegalStateException("Unexpected create CarStatsNotifyResp Cmd value: " + type);
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            String playLoad = TlvMessage.factory(tlvType, value);
            // The response status TLV from Parser comes first and the tagged TLV follows it; a
            // receiver reading in order expects that sequence.
            payLoad.setData(Parser.createResponseStatusTLVHex() + playLoad);
            // request is false, marking this as the app's reply to a vehicle notice on command 02.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_03, Constants.CMD_COMMAND_ID_02, true, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 通知类透传指令 -创建请求包
     * APP回复车机的信息通知
     *
     * @param alertType 车机通知类型
     * @return BleRequestBody
     */
    public BleRequestBody createCarInfoNotifyRespCmd(@ControlCmdType.TYPE String alertType) {
        String value = "00";
        try {
            switch (alertType) {
                case "VEHICLE_CONTROL_EXECUTION_RESULT_DATA":
                    // The whole value is a fixed hex literal per alert type and is not passed
                    // through TlvMessage.factory; it is appended to the status TLV unchanged.
                    value = "0103010100";
                    break;
                case "VEHICLE_SAFETY_ALERT_TO_ACTIVATE_APP_NOTIFICATION":
                    value = "0103020100";
                    break;
                default:
                    throw new IllegalStateException("Unexpected create CarStatsNotifyResp Cmd value: " + alertType);
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // The status TLV here is built from byte 1, while the ICCE and sync forward replies
            // pass 0.
            String respStats = Hex.encodeHexString(Parser.createResponseStatusTLVBytes((byte) 1));
            payLoad.setData(respStats + value);
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_03, Constants.CMD_COMMAND_ID_03, true, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 通知类透传指令 -创建请求包
     * APP回复 - 同步转发指令执行结果给车机
     *
     * @param type 转发结果类型
     * @return BleRequestBody
     */
    public BleRequestBody createForwardResSync(int type) {
        String value;
        try {
            // The status TLV is built once and becomes the prefix of both known reply kinds.
            byte[] respStats = Parser.createResponseStatusTLVBytes((byte) 0);
            switch (type) {
                // Types 1 and 2 send the RTC response constant and types 3 and 4 the identity
                // response constant; any other type leaves the payload data empty but still
                // returns a body.
                case 1:
                case 2:
                    value = Hex.encodeHexString(respStats) + Constants.CMD_FORWARD_TVL_RTC_RESPONSE;
                    break;
                case 3:
                case 4:
                    value = Hex.encodeHexString(respStats) + Constants.CMD_FORWARD_TVL_IDENTITY_RESPONSE;
                    break;
                default:
                    value = "";
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(value);
            // Encryption depends on the type: type 1 goes unencrypted, all others encrypted.
            // Example: type 2 sends the same bytes as type 1 but with encrypt set.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_03, Constants.CMD_COMMAND_ID_04, type != 1, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 通知类透传指令 -创建请求包
     * APP回复 - 异步转发指令执行结果给车机
     *
     * @param type  转发结果类型
     * @param value 转发结果数据
     * @return BleRequestBody
     */
    public BleRequestBody createForwardResASync(int type, String value) {
        String playLoadData;
        try {
            switch (type) {
                case 1:
                    // Each case nests two TLVs: the inner tag equals the type (1 to 4) and wraps
                    // the caller's value, then an outer TLV with tag 1 wraps the inner one.
                    // Example: type 3 gives factory(1, factory(3, value)).
                    playLoadData = TlvMessage.factory((byte) 1, value);
                    playLoadData = TlvMessage.factory((byte) 1, playLoadData);
                    break;
                case 2:
                    playLoadData = TlvMessage.factory((byte) 2, value);
                    playLoadData = TlvMessage.factory((byte) 1, playLoadData);
                    break;
                case 3:
                    playLoadData = TlvMessage.factory((byte) 3, value);
                    playLoadData = TlvMessage.factory((byte) 1, playLoadData);
                    break;
                case 4:
                    playLoadData = TlvMessage.factory((byte) 4, value);
                    playLoadData = TlvMessage.factory((byte) 1, playLoadData);
                    break;
                default:
                    // Types outside 1 to 4 give empty data, and value is ignored.
                    playLoadData = "";
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(playLoadData);
            HiLog.d("createForwardResASync playLoad = " + playLoadData);
            // Unlike the synchronous reply, this one is sent with request true on command 05;
            // encryption again depends on type != 1.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_03, Constants.CMD_COMMAND_ID_05, type != 1, true, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * 车机测距接口 -创建请求包
     * 车机测距请求
     *
     * @return BleRequestBody
     */
    public BleRequestBody createRangingLocation() {
        BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
        // The fixed hex literal cannot fail to build, so there is no try block here.
        payLoad.setData("000100010100");
        // Same message, command and flags as createNotSupportCmd; only the payload literal tells
        // the two replies apart.
        return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_01, false, false, false, payLoad);
    }

    /**
     * 通用错误反馈 -创建请求包
     * 回复车机移动终端不支持该指令
     *
     * @return BleRequestBody
     */
    public BleRequestBody createNotSupportCmd() {
        BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
        // Same data that createCommonErrorResponseCmd produces for errorCode "03".
        payLoad.setData("000103");
        return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_01, false, false, false, payLoad);
    }

    /**
     * 车主类透传指令 -创建请求包 - 回复手机icce
     *
     * @param phoneIcce phoneIcce 手机ICCE
     * @return BleRequestBody
     */
    public BleRequestBody createObtainPhoneICCECmd(String phoneIcce) {
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            String respStats = Hex.encodeHexString(Parser.createResponseStatusTLVBytes((byte) 0));
            // Status TLV built from byte 0, then phoneIcce as a TLV with tag 1.
            String responseData = respStats + TlvMessage.factory((byte) 1, phoneIcce);
            payLoad.setData(responseData);
            // Unencrypted reply on command 08.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_08, false, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 车主类透传指令 -创建请求包 - RTC手动校准：APP获取车辆随机数或下发RTC时钟
     *
     * @return BleRequestBody
     */
    public BleRequestBody createRTCManualCalibrationCmd(@ControlCmdType.TYPE String type, String rtcValue) {
        String playLoadData;
        try {
            switch (type) {
                // Asking for the vehicle random uses a fixed literal and ignores rtcValue;
                // rtcValue is only read for APP_ISSUE_RTC_CLOCK, where it is sent under tag 2.
                case "APP_REQUEST_VEHICLE_RANDOM":
                    playLoadData = "010100";
                    break;
                case "APP_ISSUE_RTC_CLOCK":
                    playLoadData = TlvMessage.factory((byte) 2, rtcValue);
                    break;
                default:
                    // An unknown type still yields a body, with empty data.
                    playLoadData = "";
            }
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(playLoadData);
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, Constants.CMD_COMMAND_ID_02, false, true, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * Sends a fixed literal as an unencrypted synchronous request on message 80, command 03.
     */
    public BleRequestBody createQueryCarLogCmd() {
        BleRequestBody requestBody;
        String playLoadData = "010100";
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            payLoad.setData(playLoadData);
            // One of two builders that pass excludeRetry as true; the other is
            // createBluetoothStabilityTestPacketsCmd.
            requestBody = initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, Constants.CMD_COMMAND_ID_03, false, true, false, true, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
            requestBody = null;
        }
        return requestBody;
    }

    /**
     * 获取移动终端信息 -创建请求包
     * DiD版本，用户ID,PackageName,用户版本,绑车信息
     *
     * @return BleRequestBody
     */
    public BleRequestBody createMobileTerminalResponseCmd(byte[] did, byte[] userID, byte[] pkgName, byte[] userVer, byte[] binding) {
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // The five arrays are joined without their own tags, so one length byte covers all of
            // them and the receiver has to know each field's width. Example: lengths 2, 4, 10, 1
            // and 3 give 20, written as 0x14. A null array throws here and the method returns
            // null.
            int length = did.length + userID.length + pkgName.length + userVer.length + binding.length;
            // ArrayUtils.add returns a new array, so the shared LABEL_TLV_TYPE_01 constant is left
            // unchanged while the length byte is added to the copy.
            byte[] labData = ArrayUtils.add(Constants.LABEL_TLV_TYPE_01, (byte) length);
            byte[] values = ConvertUtil.concatByteArrayAll(labData, did, userID, pkgName, userVer, binding);
            byte[] respStats = Parser.createResponseStatusTLVBytes(Constants.STATUS_SUCCESS);
            // The success status TLV comes before the tagged block.
            byte[] payLoadData = ConvertUtil.concatByteArrayAll(respStats, values);
            String responseIsHex = Hex.encodeHexString(payLoadData);
            HiLog.i("获取移动终端信息 返回response is : " + responseIsHex);
            payLoad.setData(responseIsHex);
            // Encrypted reply on command 06.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_02, Constants.CMD_COMMAND_ID_06, true, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * 车控类指令 - 车钥匙测试 - 了解车钥匙蓝牙稳定性
     *
     * @return BleRequestBody
     */
    public BleRequestBody createBluetoothStabilityTestCmd(@ControlCmdType.TYPE String type, boolean autoTest) {
        BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
        // An unknown type leaves the payload data unset but still returns a body. There is no try
        // block, so a null type throws NullPointerException to the caller.
        switch (type) {
            case "BLE_STABILITY_TEST_START":
                payLoad.setData("010100");
                break;
            case "BLE_STABILITY_TEST_STOP":
                payLoad.setData("020100");
                break;
            default:
                break;
        }
        byte commandId;
        // autoTest picks command 07 and manual testing picks command 08; the start and stop
        // payloads are the same for both.
        if (autoTest) {
            commandId = Constants.CMD_COMMAND_ID_07;
        } else {
            commandId = Constants.CMD_COMMAND_ID_08;
        }
        return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, commandId, false, true, false, payLoad);
    }

    /**
     * Sends the caller's string as the value under tag 3 on command 07, the same command as the
     * auto test start and stop, with excludeRetry set.
     */
    public BleRequestBody createBluetoothStabilityTestPacketsCmd(String type) {
        BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
        try {
            payLoad.setData(TlvMessage.factory((byte) 3, type));
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, Constants.CMD_COMMAND_ID_07, false, true, false, true, payLoad);
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 车机类指令 -创建请求包
     * 主机厂自定义业务通道 - 发送指定数据 T1 -> T8
     *
     * @param dataT1 dataT1 = 5A
     * @param dataT2 dataT2 = 9F3B
     * @param dataT3 dataT3 = 9F3E
     * @param dataT4 dataT4 = 9F05
     * @param dataT8 dataT8 = 73
     * @return BleRequestBody
     */
    public BleRequestBody createGetProcessDataResponseCmd(byte[] dataT1, byte[] dataT2, byte[] dataT3, byte[] dataT4, byte[] dataT8) {
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // Each field becomes its label bytes, then a one-byte length, then the data. Example:
            // an 8-byte dataT1 gives LABEL_5A, 08 and the 8 bytes.
            byte[] dataTLV1 = ArrayUtils.addAll(ArrayUtils.add(Constants.LABEL_5A, (byte) dataT1.length), dataT1);
            byte[] dataTLV2 = ArrayUtils.addAll(ArrayUtils.add(Constants.LABEL_9F3B, (byte) dataT2.length), dataT2);
            byte[] dataTLV3 = ArrayUtils.addAll(ArrayUtils.add(Constants.LABEL_9F3E, (byte) dataT3.length), dataT3);
            byte[] dataTLV4;
            // 长度超过 0x7F 时使用 0x81 扩展长度格式
            if (dataT4.length > 0x7F) {
                dataTLV4 = ArrayUtils.addAll(ArrayUtils.add(ArrayUtils.add(Constants.LABEL_9F05, (byte) 0X81), (byte) dataT4.length), dataT4);
            } else {
                dataTLV4 = ArrayUtils.addAll(ArrayUtils.add(Constants.LABEL_9F05, (byte) dataT4.length), dataT4);
            }
            byte[] dataTLV5 = ArrayUtils.addAll(ArrayUtils.add(Constants.LABEL_73, (byte) dataT8.length), dataT8);
            //LEN数据长度
            int length = dataTLV1.length + dataTLV2.length + dataTLV3.length + dataTLV4.length + dataTLV5.length;
            byte dataLen = (byte) length;
            //value数据
            byte[] dataTLV = ConvertUtil.concatByteArrayAll(dataTLV1, dataTLV2, dataTLV3, dataTLV4, dataTLV5);
            byte[] dataTLV6;
            // The container's 0x81 form is chosen by the size of dataT4 alone, the same test used
            // for its inner TLV, not by the container's own total.
            if (dataT4.length > 0x7F) {
                dataTLV6 = ArrayUtils.addAll(ArrayUtils.add(ArrayUtils.add(Constants.LABEL_77, (byte) 0X81), dataLen), dataTLV);
            } else {
                dataTLV6 = ArrayUtils.addAll(ArrayUtils.add(Constants.LABEL_77, dataLen), dataTLV);
            }
            // A fixed three-byte prefix that starts the payload.
            byte[] playLoadData = Hex.decodeHex("000100");
            // The fixed bytes 90 00 are appended after the LABEL_77 container.
            byte[] playLoadData1 = ArrayUtils.addAll(dataTLV6, Hex.decodeHex("9000"));
            byte[] playLoadData3;
            // The length of the container plus those two bytes is written after a 01 byte.
            // Example: 142 bytes is above 0x7F and gives 01 81 8E, while 104 bytes gives 01 68.
            // With a null first array, ArrayUtils.addAll returns just the single length byte.
            if (playLoadData1.length > 0x7F) {
                playLoadData3 = ArrayUtils.addAll(new byte[]{(byte) 0X81}, (byte) playLoadData1.length);
            } else {
                playLoadData3 = ArrayUtils.addAll((byte[]) null, (byte) playLoadData1.length);
            }
            byte[] playLoadData2 = ArrayUtils.addAll(Hex.decodeHex("01"), playLoadData3);
            // Final order: the fixed prefix, then 01 and the length, then the container with 90
            // 00.
            byte[] playLoad = ConvertUtil.concatByteArrayAll(playLoadData, playLoadData2, playLoadData1);
            String data = Hex.encodeHexString(playLoad);
            payLoad.setData(data);
            HiLog.d("createGetProcessDataResponseCmd payload为:" + data);
            // Unencrypted reply on message 01, command 01, the same ids as createAuthResponseCmd.
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_01, Constants.CMD_COMMAND_ID_01, false, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 车机类指令 -创建请求包
     * 主机厂自定义业务通道 - 发送认证
     *
     * @param authData data为认证原始数据
     * @return BleRequestBody
     */
    public BleRequestBody createAuthResponseCmd(byte[] authData) {
        try {
            BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
            // Unlike the process data builder, both length bytes here always use the one-byte
            // form, with no 0x81 branch.
            byte dataLen = (byte) authData.length;
            // Wraps the authentication data as LABEL_77, its length, then the data, replacing the
            // parameter's reference with the wrapped array.
            authData = ArrayUtils.addAll(ArrayUtils.add(Constants.LABEL_77, (byte) dataLen), authData);
            byte[] playLoadData = Hex.decodeHex("000100");
            byte[] playLoadData1 = ArrayUtils.addAll(authData, Hex.decodeHex("9000"));
            // Same layout as the process data reply: the fixed prefix, then 01 with the length of
            // the container plus 90 00, then those bytes. Example: 20 bytes of auth data give a
            // wrapped block whose length is the LABEL_77 size plus 1 plus 20, and that block plus
            // 2 is written after 01.
            byte[] playLoad = ConvertUtil.concatByteArrayAll(playLoadData, ArrayUtils.add(Hex.decodeHex("01"), (byte) playLoadData1.length), playLoadData1);
            String payloadIs = Hex.encodeHexString(playLoad);
            payLoad.setData(payloadIs);
            HiLog.d("AuthResponse is : " + payloadIs);
            return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_01, Constants.CMD_COMMAND_ID_01, false, false, false, payLoad);
        } catch (Exception e) {
            HiLog.e(e.getMessage());
        }
        return null;
    }


    /**
     * The caller supplies the ids and every flag except excludeRetry; errorCode is appended
     * unchanged after "0001". Example: errorCode "03" yields "000103".
     */
    public BleRequestBody createCommonErrorResponseCmd(byte messageID, byte commandID, boolean isEncrypt, boolean isRequest, boolean isAsynchronous, String errorCode) {
        BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
        payLoad.setData("0001" + errorCode);
        return initRequestBodyBasicInfo(messageID, commandID, isEncrypt, isRequest, isAsynchronous, payLoad);
    }

    /**
     * Fixed literal sent as an unencrypted synchronous request on message 80, command 01, the same
     * ids as the K1 delivery steps.
     */
    public BleRequestBody createNoKeyErrorToCar() {
        BleRequestPlayLoad payLoad = new BleRequestPlayLoad();
        payLoad.setData("040105");
        return initRequestBodyBasicInfo(Constants.CMD_MSG_ID_80, Constants.CMD_COMMAND_ID_01, false, true, false, payLoad);
    }
}
