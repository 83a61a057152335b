/*
 * Contract for the main schedule list. The presenter pages schedules for a user, reports whether
 * data was loaded, deletes schedules, asks permission to sync the local calendar, and uploads
 * draft-box schedules in the background. The view shows lists and paging results, sync dialogs and
 * results, and can open the address completion screen.
 */
package com.rm.module.vehicle.schedule.contract;

import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.rm.module.vehicle.schedule.contract.base.ScheduleInternalBaseView;

import java.util.List;

public interface ScheduleContract {

    interface Presenter {

        void querySchedules(String userId);

        void queryNextPageSchedules(String userId);

        boolean hasLoadData();

        void deleteSchedule(String userId, ScheduleData data);

        void requestPermissionAndSyncLocalCalendar();

        void silentUploadDraftBoxSchedules();
    }


    interface ViewScheduleInternal extends ScheduleInternalBaseView {

        void showLoading(String tip);

        void addData(List<ScheduleData> schedules);

        void addNewData(List<ScheduleData> schedules);

        void toAddressCompletionActivity();

        void showToastMessage(String msg);

        void loadMoreComplete();

        void loadMoreFail();

        void noMoreData();

        void showSyncDialog();

        void hideSyncLoading();

        void syncLocalNoSchedules();

        void silentUploadDraftBoxSchedulesFinish();
    }
}
