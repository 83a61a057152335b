package com.obnonex.bean.remoteresponse.carcontrol.remotecar;

import java.io.Serializable;

/**
 * 车控指令下发结果
 */
public class CarLockResponseBean implements Serializable {

    public static class DataBean implements Serializable {
        private String command_id;

        public String getCommand_id() {
            return command_id;
        }
    }
}
