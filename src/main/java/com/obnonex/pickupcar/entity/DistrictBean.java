package com.obnonex.pickupcar.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 车牌省份简称（选择器的一项）
 */
public class DistrictBean implements IPickerViewData {
    private final int id;
    private final String name;

    public DistrictBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
