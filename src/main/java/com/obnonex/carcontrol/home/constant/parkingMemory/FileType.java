package com.obnonex.carcontrol.home.constant.parkingMemory;

/**
 * 停车记忆 3-D 场景的 8 个文件
 */
public enum FileType {
    PARK_TEXTURE(1), PARK_FLY(2), CAR_TEXTURE(3), CAR_OBJ(4), CAR_MTL(5), SHADOW_TEXTURE(6), SHADOW_OBJ(7), SHADOW_MTL(8);

    private final int value;

    FileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
