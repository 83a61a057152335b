package com.obnonex.profile.entity.vo;

import java.io.Serializable;

/**
 * 试驾预约
 */
public class DriveInfoViewData implements Serializable {
    private String id;
    private String date;
    private String time;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
