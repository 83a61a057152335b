/*
 * Holds one schedule record as a mutable, serializable value: name, address, optional coordinates
 * and POI id, a start time and an optional end time, a type code taken from the constants below, a
 * data source, a status and two permission flags. New objects start as CUSTOM type from the LOCAL
 * source, editable but not deletable. copy overwrites every field of this object from another
 * record. canModify and canDelete turn the editable and deletable flags into booleans.
 */
package com.cyderen.sdk.lbs.journey.bean;

import java.io.Serializable;

public class ScheduleData implements Serializable {

    /**
     * The type codes run from 0 to 16 and each value is used exactly once, so a stored
     * scheduleType maps back to a single constant.
     */
    public static final int CALENDAR = 16;
    public static final int CALENDAR_ALLDAY = 14;
    public static final int CAPSULE = 15;
    public static final int CUSTOM = 13;
    public static final int TRAVEL = 9;
    public static final int AIR_PORT = 7;
    public static final int HOME = 1;
    public static final int OFFICE = 2;
    public static final int MOVIE = 6;
    public static final int KTV = 8;
    public static final int PARKING = 10;
    public static final int REPIAR = 11;
    public static final int RESTAURANT = 12;
    public static final int FREQUENT_PLACE = 3;
    public static final int OTHER = 0;
    public static final int ZEBRA_ACTIVITY = 5;
    public static final int ZEBRA_ORDER = 4;
  
    /**
     * Both flag pairs use 0 for "not allowed" and 1 for "allowed", so EDITABLE and DELETE_ABLE
     * share a value, as do EDITDISABLE and DELETE_DISABLE.
     */
    public static final int DELETE_DISABLE = 0;
    public static final int DELETE_ABLE = 1;
    public static final int EDITDISABLE = 0;
    public static final int EDITABLE = 1;
    
    public static final String LOCAL = "Mobile";


    public String scheduleId; // 行程ID
    public String scheduleName; // 地址名称
    public String scheduleAddr; // 地址
    /**
     * The coordinates are boxed so that null can mean "no coordinate", which differs from a real
     * 0.0 longitude or latitude.
     */
    public Double addrLon = null; // 经度
    public Double addrLat = null; // 纬度

    public String poiID = null; // poiid

    public long startTime; // 起点时间
    /**
     * endTime is boxed and may be null, while startTime is a primitive that defaults to 0.
     */
    public Long endTime = null; // 终点时间
    public int scheduleType = CUSTOM; // 行程类型
    public String dataSource = LOCAL; // 数据来源
    public int scheduleStatus = 1; // 行程状态
    public String extenseInfo; // 扩展信息
    public long gmtCreate = 0L; // 创建时间
    public long gmtModified = 0L; // 修改时间
    
    public String scheduleCost = null; // 行程费用
    public String scheduleDistance = null; // 行程比邻点距离
    
    public int  editable = EDITABLE; //是否可编辑
    public int  deletable = DELETE_DISABLE; //是否可删除
    

    public String toString() {
        return "ScheduleData{" +
                "scheduleId='" + this.scheduleId + '\'' +
                ", scheduleName='" + this.scheduleName + '\'' +
                ", scheduleAddr='" + this.scheduleAddr + '\'' +
                ", addrLon=" + this.addrLon +
                ", addrLat=" + this.addrLat +
                ", poiID='" + this.poiID + '\'' +
                ", startTime=" + this.startTime +
                ", endTime=" + this.endTime +
                ", scheduleType=" + this.scheduleType +
                ", dataSource='" + this.dataSource + '\'' +
                ", scheduleStatus=" + this.scheduleStatus +
                ", extenseInfo='" + this.extenseInfo + '\'' +
                ", gmtCreate=" + this.gmtCreate +
                ", gmtModified=" + this.gmtModified +
                ", scheduleCost='" + this.scheduleCost + '\'' +
                ", scheduleDistance='" + this.scheduleDistance + '\'' +
                '}';
    }

    /**
     * Copies all 18 instance fields declared in this class by plain assignment, so both objects
     * then refer to the same String and Double values. A null other throws NullPointerException
     * before any field changes.
     */
    public void copy(ScheduleData other) {
        this.addrLat = other.addrLat;
        this.addrLon = other.addrLon;
        this.dataSource = other.dataSource;
        this.endTime = other.endTime;
        this.extenseInfo = other.extenseInfo;
        this.gmtCreate = other.gmtCreate;
        this.gmtModified = other.gmtModified;
        this.poiID = other.poiID;
        this.scheduleAddr = other.scheduleAddr;
        this.scheduleCost = other.scheduleCost;
        this.scheduleDistance = other.scheduleDistance;
        this.scheduleId = other.scheduleId;
        this.scheduleName = other.scheduleName;
        this.scheduleStatus = other.scheduleStatus;
        this.scheduleType = other.scheduleType;
        this.startTime = other.startTime;
        this.editable = other.editable;
        this.deletable = other.deletable;
    }
    
    /**
     * Returns true only when editable is exactly 1, so 0 or any other stored number means
     * read-only.
     */
    public boolean canModify(){
        return editable == EDITABLE ?  true : false;
    }

    /**
     * Returns true only for deletable == 1, so a freshly built object, whose deletable is 0,
     * reports false.
     */
    public boolean canDelete() {
        return (deletable == DELETE_ABLE) ? true : false;
    }
}
