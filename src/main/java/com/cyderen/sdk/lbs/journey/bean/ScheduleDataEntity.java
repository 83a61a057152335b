package com.cyderen.sdk.lbs.journey.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 本地行程（表 t_schedule）：行程内容与修改状态。modify_status 0 表示未修改，event_types '1' 为日历事件，status '0' 为有效。
 */
@Entity(tableName = "t_schedule", indices = {@Index(value = "uniqueId", unique = true)})
public class ScheduleDataEntity extends ScheduleData {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @NonNull
    public String uniqueId = "";
    @ColumnInfo(name = "modify_status")
    public int modifyStatus;
    @ColumnInfo(name = "event_types")
    public String eventTypes = "1";
    public String status = "0";
}
