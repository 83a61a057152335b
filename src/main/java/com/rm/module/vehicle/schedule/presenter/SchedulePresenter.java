package com.rm.module.vehicle.schedule.presenter;

import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.cyderen.sdk.lbs.journey.db.ScheduleDao;
import com.cyderen.sdk.lbs.journey.db.ScheduleDataBase;
import com.rm.module.vehicle.schedule.contract.ScheduleContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程列表：读出本地保存的行程（SDK 的行程库）
 */
public class SchedulePresenter implements ScheduleContract.Presenter {

    private final ScheduleContract.ViewScheduleInternal mView;
    private final ScheduleDao mScheduleDao;
    private boolean mHasLoadData;

    public SchedulePresenter(ScheduleContract.ViewScheduleInternal view) {
        mView = view;
        mScheduleDao = ScheduleDataBase.getInstance(view.activity()).scheduleDao();
    }

    @Override
    public void querySchedules(String userId) {
        List<ScheduleData> schedules = new ArrayList<>(mScheduleDao.getAllScheduleEvent());
        mHasLoadData = true;
        if (schedules.isEmpty()) {
            mView.showEmpty();
        } else {
            mView.addNewData(schedules);
        }
    }

    /** 本地行程一次读完，没有下一页 */
    @Override
    public void queryNextPageSchedules(String userId) {
        mView.noMoreData();
    }

    @Override
    public boolean hasLoadData() {
        return mHasLoadData;
    }

    @Override
    public void deleteSchedule(String userId, ScheduleData data) {
        mScheduleDao.deleteEvent(((ScheduleDataEntity) data).uniqueId);
        querySchedules(userId);
    }

    /** 读取手机日历的同步不在本工程中：库中待补齐地址的行程去补齐页 */
    @Override
    public void requestPermissionAndSyncLocalCalendar() {
        if (mScheduleDao.getAllUnModifyEvent().isEmpty()) {
            mView.syncLocalNoSchedules();
        } else {
            mView.toAddressCompletionActivity();
        }
    }

    /** 草稿箱的静默上传不在本工程中 */
    @Override
    public void silentUploadDraftBoxSchedules() {
        mView.silentUploadDraftBoxSchedulesFinish();
    }
}
