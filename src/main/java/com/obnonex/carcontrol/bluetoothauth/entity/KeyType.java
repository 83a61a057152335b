package com.obnonex.carcontrol.bluetoothauth.entity;

/**
 * 可添加的钥匙类型
 */
public enum KeyType {
    BLUETOOTH_KEY(1), DIGITAL_KEY(2);

    private final int type;

    KeyType(int type) {
        this.type = type;
    }

    public static KeyType getEnum(int type) {
        for (KeyType keyType : values()) {
            if (keyType.type == type) {
                return keyType;
            }
        }
        return BLUETOOTH_KEY;
    }
}
