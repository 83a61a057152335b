package com.obnonex.bean.remoterequest.pickupcar;

/**
 * 上门取送车评价
 */
public class SavePraiseInfoRequestBean {

    /**
     * 评价的是取车还是送车
     */
    public enum Type {
        TAKE, SEND
    }
}
