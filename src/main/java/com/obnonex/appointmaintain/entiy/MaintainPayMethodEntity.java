package com.obnonex.appointmaintain.entiy;

import com.rm.kit.pickview.interfaces.IPickerViewData;

/**
 * 支付方式：1 线上支付，2 到店支付
 */
public class MaintainPayMethodEntity implements IPickerViewData {
    private final int payMethod;
    private final String name;

    public MaintainPayMethodEntity(int payMethod, String name) {
        this.payMethod = payMethod;
        this.name = name;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
    public String id;
    public String method;
}
