/*
 * Contract for the calendar view of schedules. The presenter queries schedules for a user within a
 * start/end range in milliseconds, fetches later pages of that range, loads per-month summaries
 * between two month strings for the calendar, and deletes a schedule. The view receives calendar
 * data, replaced or appended lists, and load-more and delete outcomes.
 */
package com.rm.module.vehicle.schedule.contract;

import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean;
import com.rm.module.vehicle.schedule.contract.base.ScheduleInternalBaseView;

import java.util.List;

public interface CalendarModeContract {

    interface Presenter {

        /**
         * isJustRefresh is passed by the caller along with the same user and range used for
         * paging.
         */
        void querySchedules(String userId, long startTimeMills, long endTimeMills,boolean isJustRefresh);

        void queryNextPageSchedules(String userId, long startTimeMills, long endTimeMills);

        void queryScheduleSample(String userId, String startMonth,String endMonth);

        void deleteSchedule(String userId,ScheduleData data);
    }


    interface ViewScheduleInternal extends ScheduleInternalBaseView {

        void showLoading(String tip);

        void updateCalendarView(List<ScheduleSimpleBean> data);

        void addData(List<ScheduleData> schedules);

        void addNewData(List<ScheduleData> schedules);

        void showToastMessage(String message);

        void loadMoreComplete();

        void loadMoreFail();

        void noMoreData();

        void deleteSuccess();
    }
}
