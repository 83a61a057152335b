package com.obnonex.bean.remoteresponse.mine;

import java.io.Serializable;

/**
 * 积分用户信息
 */
public class CcmUserInfo implements Serializable {
    private String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

}
