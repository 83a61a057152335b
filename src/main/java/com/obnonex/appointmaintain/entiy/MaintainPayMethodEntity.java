package com.obnonex.appointmaintain.entiy;

import com.rm.kit.pickview.interfaces.IPickerViewData;

/**
 * 支付方式：1 线上支付，2 到店支付
 */
public class MaintainPayMethodEntity implements IPickerViewData {
    public int id;
    public String method;

    public MaintainPayMethodEntity(int id, String method) {
        this.id = id;
        this.method = method;
    }

    @Override
    public String getPickerViewText() {
        return method;
    }
}
