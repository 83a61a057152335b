package com.obnonex.charge.own.util.anyue;

/**
 * 充电桩的命令：帧的格式见 {@link com.welreria.mgbase.util.AnYueChangingPileCmdUtil}
 */
public class AnYueChangingPileCmdUtil extends com.welreria.mgbase.util.AnYueChangingPileCmdUtil {

    public static final byte CMD_START_CHARGE = 0x06;
    public static final byte CMD_SET_LIGHT = 0x07;
    public static final byte CMD_SET_VOICE = 0x08;
    public static final byte CMD_SCHEDULE = 0x09;
    public static final byte CMD_SET_VIN = 0x0A;

    private AnYueChangingPileCmdUtil() {
    }

    public static byte[] getMsgStartCharge() {
        return buildMessage(CMD_START_CHARGE, new byte[0]);
    }

    public static byte[] getMsgStopCharge() {
        return buildMessage(CMD_STOP_CHARGE, new byte[0]);
    }

    /** 指示灯开(1)/关(0) */
    public static byte[] getMsgLight(boolean on) {
        return buildMessage(CMD_SET_LIGHT, new byte[]{(byte) (on ? 1 : 0)});
    }

    /** 提示音开(1)/关(0) */
    public static byte[] getMsgVoice(int voice) {
        return buildMessage(CMD_SET_VOICE, new byte[]{(byte) voice});
    }

    /**
     * 预约充电：开始时刻（从 0 点起的分钟）、功率上限、电量上限、时长上限；全为 0 为取消预约
     */
    public static byte[] getMsgSchedule(int timeCharg, int powerLimit, int elecQuantity, int timeLimit) {
        return buildMessage(CMD_SCHEDULE, getOrderedByteBuffer(8).putShort((short) timeCharg).putShort((short) powerLimit)
                .putShort((short) elecQuantity).putShort((short) timeLimit).array());
    }

    /** 绑定车辆（VIN 17 位，空为清除） */
    public static byte[] getMsgVin(String vin) {
        byte[] body = new byte[17];
        byte[] text = vin == null ? new byte[0] : vin.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, body, 0, Math.min(17, text.length));
        return buildMessage(CMD_SET_VIN, body);
    }

    /**
     * 读取桩的系统信息（桩号、版本、模式、状态）
     */
    public static byte[] getMsgReadSysInfo() {
        return buildMessage(CMD_READ_SYS_INFO, new byte[0]);
    }
}
