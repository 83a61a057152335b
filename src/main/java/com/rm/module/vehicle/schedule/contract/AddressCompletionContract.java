/*
 * Contract for the screen that lists locally stored schedules so their addresses can be completed.
 * The presenter queries them, accepts a completed entity, deletes one by list position, checks
 * whether all are done and uploads them for a user id. The view reports refreshes, a count of
 * failed uploads, toasts and exits.
 */
package com.rm.module.vehicle.schedule.contract;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.rm.module.vehicle.schedule.contract.base.ScheduleInternalBaseView;

import java.util.List;

public interface AddressCompletionContract {

    interface Presenter {

        void queryLocalSchedules();

        void onAddressComplete(ScheduleDataEntity entity);

        void uploadAllEventToCloud(String userId);

        void checkIsAllFinish(String userId);

        void deleteLocalSchedule(int position);

    }


    interface View extends ScheduleInternalBaseView {

        void initRecyclerView(List<ScheduleDataEntity> data);

        void refreshRecyclerView();

        void showUnFinishedScheduleConfirmDialog();

        void strokeUploadNotAllDone(int wrongCount);

        void showToastMessage(String message);

        void showLoading(String tip);

        void onUploadFinish();

        void notUploadAndFinish();

    }
}
