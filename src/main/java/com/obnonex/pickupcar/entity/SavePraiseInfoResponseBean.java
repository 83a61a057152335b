package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 提交评价：data 为是否成功
 */
public class SavePraiseInfoResponseBean extends BaseObjResponse<Boolean> {

    public static class DataBean implements Serializable {
    }
}
