package com.obnonex.charge.own.util.anyue;

/**
 * 充电桩的命令：帧的格式见 {@link com.welreria.mgbase.util.AnYueChangingPileCmdUtil}
 */
public class AnYueChangingPileCmdUtil extends com.welreria.mgbase.util.AnYueChangingPileCmdUtil {

    private AnYueChangingPileCmdUtil() {
    }

    /**
     * 读取桩的系统信息（桩号、版本、模式、状态）
     */
    public static byte[] getMsgReadSysInfo() {
        return buildMessage(CMD_READ_SYS_INFO, new byte[0]);
    }
}
