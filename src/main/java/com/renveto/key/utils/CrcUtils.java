package com.renveto.key.utils;

import java.util.Locale;

/**
 * 帧校验：CRC-16/CCITT-FALSE（多项式 0x1021，初值 0xFFFF）
 */
public final class CrcUtils {

    private CrcUtils() {
    }

    /** 四位十六进制的校验值 */
    public static String CRC16_CCITT_FALSE_HEX(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return String.format(Locale.ROOT, "%04x", crc & 0xFFFF);
    }
}
