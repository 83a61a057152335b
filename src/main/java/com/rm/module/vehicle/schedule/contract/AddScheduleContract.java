/*
 * Contract between the add-or-edit schedule screen and its presenter. The presenter creates a
 * schedule from a name, description, PoiItem and a start/end range in milliseconds, or updates one
 * by id or by stored entity. The view reports loading, failure, success and the end of the flow.
 */
package com.rm.module.vehicle.schedule.contract;

import com.amap.api.services.core.PoiItem;
import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.rm.module.vehicle.schedule.contract.base.ScheduleInternalBaseView;

public interface AddScheduleContract {

    interface Presenter {

        void addSchedule(String scheduleName, String scheduleDes, PoiItem poiItem, long startTimeMills, long endTimeMills);

        void updateSchedule(String scheduleId,ScheduleData data);

        void updateEventDb(ScheduleDataEntity data);

    }


    interface View extends ScheduleInternalBaseView {

        void notifyCompleteAddressFinish(ScheduleDataEntity data);

        void showLoading(String tip);

        void showAddFail(String errorMessage);

        void onAddOrEditFinish();

        void showAddSuccess(String message);
    }
}
