package com.rm.module.vehicle.schedule.event;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

/**
 * 编辑页补齐了一条本地行程的地址
 */
public class LocalScheduleCompleteEvent {
    public ScheduleDataEntity mScheduleDataEntity;

    public LocalScheduleCompleteEvent(ScheduleDataEntity entity) {
        mScheduleDataEntity = entity;
    }
}
