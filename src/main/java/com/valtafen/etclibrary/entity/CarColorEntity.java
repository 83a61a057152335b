package com.valtafen.etclibrary.entity;

/**
 * 车牌颜色
 */
public class CarColorEntity {
    private int colorId;
    private String colorName;

    public int getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }
}
