package com.obnonex.bean.remoterequest.pickupcar;

import java.io.Serializable;

/**
 * 上门取送车评价
 */
public class SavePraiseInfoRequestBean implements Serializable {
    /**
     * 评价的是取车还是送车
     */
    public enum Type {
        TAKE, SEND
    }

    private String token;
    private String orderId;
    /** 服务态度（星） */
    private int attitude;
    /** 服务速度（星） */
    private int speed;
    private String content;
    /** 0 匿名 1 不匿名 */
    private int isAnonymous;
    private Type type;

    public SavePraiseInfoRequestBean(String orderId, int attitude, int speed, String content, int isAnonymous, Type type) {
        this.orderId = orderId;
        this.attitude = attitude;
        this.speed = speed;
        this.content = content;
        this.isAnonymous = isAnonymous;
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
