package com.obnonex.carcontrol.home.bean.request;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;

/**
 * 寻车请求参数
 */
public class FindCarRequest extends VehicleCommandRequest {
    private boolean is_flashing;
    private String horn_volume;
    private String time_length;

    public void setIs_flashing(boolean is_flashing) {
        this.is_flashing = is_flashing;
    }

    public void setHorn_volume(String horn_volume) {
        this.horn_volume = horn_volume;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }
}
