package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 送车时间段（申请页用，申请页不在构建内，见 README）
 */
public class SendTimeRegionResponseBean extends BaseObjResponse<Object> {

    public static class DateBean implements Serializable {
    }
}
