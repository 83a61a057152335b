package com.renveto.key.constant;

/**
 * 数字钥匙 SDK 常量：SP 键、蓝牙协议的消息 ID / 命令 ID、TLV 标签与透传指令值
 */
public final class Constants {

    private Constants() {
    }

    // SP 键
    public static final String SP_VIN = "sp_vin";
    public static final String SP_CAR_VIN = "sp_car_vin";
    public static final String SP_DEVICE_ID = "sp_device_id";
    public static final String SP_PHONE_TYPE = "sp_phone_type";
    public static final String SP_APP_LOGIN_TOKEN = "sp_app_login_token";
    public static final String SP_BLUETOOTH_DEVICE = "sp_bluetooth_device";
    public static final String SP_BONDED_DEVICE_MAC = "sp_bonded_device_mac";
    public static final String SP_RTC_RND = "sp_rtc_rnd";

    // 帧与 MTU
    public static final int MTU_SIZE = 185;
    public static final float MTU_SIZE_RATIO = 0.8f;
    public static final byte STATUS_SUCCESS = 0x00;
    public static final String SAIC_COMPANY_ID = "SAIC";

    // 消息 ID
    public static final byte CMD_MSG_ID_01 = 0x01;
    public static final byte CMD_MSG_ID_02 = 0x02;
    public static final byte CMD_MSG_ID_03 = 0x03;
    public static final byte CMD_MSG_ID_80 = (byte) 0x80;

    // 命令 ID
    public static final byte CMD_COMMAND_ID_01 = 0x01;
    public static final byte CMD_COMMAND_ID_02 = 0x02;
    public static final byte CMD_COMMAND_ID_03 = 0x03;
    public static final byte CMD_COMMAND_ID_04 = 0x04;
    public static final byte CMD_COMMAND_ID_05 = 0x05;
    public static final byte CMD_COMMAND_ID_06 = 0x06;
    public static final byte CMD_COMMAND_ID_07 = 0x07;
    public static final byte CMD_COMMAND_ID_08 = 0x08;
    public static final byte CMD_COMMAND_ID_0A = 0x0A;

    // TLV 标签
    public static final byte[] LABEL_TLV_TYPE_01 = {0x01};
    public static final byte[] LABEL_TLV_TYPE_02 = {0x02};
    public static final byte[] LABEL_TLV_TYPE_03 = {0x03};
    public static final byte[] LABEL_TLV_TYPE_04 = {0x04};
    public static final byte[] LABEL_5A = {0x5A};
    public static final byte[] LABEL_73 = {0x73};
    public static final byte[] LABEL_77 = {0x77};
    public static final byte[] LABEL_9F05 = {(byte) 0x9F, 0x05};
    public static final byte[] LABEL_9F3B = {(byte) 0x9F, 0x3B};
    public static final byte[] LABEL_9F3E = {(byte) 0x9F, 0x3E};

    // 车控 / 查询 / 通知指令值（十六进制）
    public static final String CMD_CC_RKE_OPEN = "01";
    public static final String CMD_CC_RKE_CLOSE = "02";
    public static final String CMD_CC_CARINFO_REQUEST = "01";
    public static final String CMD_CC_OFFLINE_QUERY_REQUEST = "01";
    public static final String CMD_K1_ACTIVE_REQUEST = "01";
    public static final String CMD_FORWARD_TVL_RTC_RESPONSE = "0101";
    public static final String CMD_FORWARD_TVL_IDENTITY_RESPONSE = "0102";
    public static final String CMD_NOTIFY_APP_STATUS_0X01 = "01";
    public static final String CMD_NOTIFY_APP_STATUS_0X02 = "02";
    public static final String CMD_NOTIFY_APP_STATUS_0X03 = "03";
    public static final String CMD_NOTIFY_APP_STATUS_0X04 = "04";
    public static final String CMD_NOTIFY_APP_STATUS_0X05 = "05";
    public static final String CMD_NOTIFY_APP_STATUS_0X06 = "06";
    public static final String CMD_NOTIFY_APP_STATUS_0X07 = "07";
}
