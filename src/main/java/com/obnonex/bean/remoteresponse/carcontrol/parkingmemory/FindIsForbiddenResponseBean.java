package com.obnonex.bean.remoteresponse.carcontrol.parkingmemory;

import java.io.Serializable;

/**
 * 360 停车记忆的开关配置
 */
public class FindIsForbiddenResponseBean implements Serializable {

    public static class Configuration implements Serializable {
        private int isForbidden;

        public int getIsForbidden() {
            return isForbidden;
        }
    }
}
