package com.obnonex.bean.message;

/**
 * 哨兵模式开关结果推送
 */
public class VehicleGuardMessageBean extends MessageBaseBean {
    private String vin;
    private String command_status;

    public String getVin() {
        return vin;
    }

    public String getCommand_status() {
        return command_status;
    }
}
