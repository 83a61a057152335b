package com.rm.module.vehicle.schedule.presenter;

import android.text.TextUtils;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.cyderen.sdk.lbs.journey.db.ScheduleDao;
import com.cyderen.sdk.lbs.journey.db.ScheduleDataBase;
import com.cyderen.sdk.lbs.journey.helper.IUploadListener;
import com.cyderen.sdk.lbs.journey.helper.JourneyHelper;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.contract.AddressCompletionContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 补齐待上传的本地行程：读出未同步的行程，删除、补齐地址，全部补齐后上传到车
 */
public class AddressCompletionPresenter implements AddressCompletionContract.Presenter {

    private final AddressCompletionContract.View mView;
    private final ScheduleDao mScheduleDao;
    private final List<ScheduleDataEntity> mSchedules = new ArrayList<>();

    public AddressCompletionPresenter(AddressCompletionContract.View view) {
        mView = view;
        mScheduleDao = ScheduleDataBase.getInstance(view.activity()).scheduleDao();
    }

    @Override
    public void queryLocalSchedules() {
        mSchedules.clear();
        mSchedules.addAll(mScheduleDao.getAllUnModifyEvent());
        // 列表（及其点击）总要建好，空列表时再显示空页
        mView.initRecyclerView(mSchedules);
        if (mSchedules.isEmpty()) {
            mView.showEmpty();
        }
    }

    @Override
    public void onAddressComplete(ScheduleDataEntity entity) {
        mScheduleDao.updateEvent(entity);
        for (int i = 0; i < mSchedules.size(); i++) {
            if (TextUtils.equals(mSchedules.get(i).uniqueId, entity.uniqueId)) {
                mSchedules.set(i, entity);
            }
        }
        mView.refreshRecyclerView();
    }

    @Override
    public void uploadAllEventToCloud(String userId) {
        mView.showLoading(mView.activity().getString(R.string.vehicle_schedule_uploading));
        JourneyHelper.uploadSchedules(userId, new ArrayList<>(mSchedules), new IUploadListener() {
            @Override
            public void onProgress(int currentPos, int total) {
            }

            @Override
            public void onComplete(int total) {
                markUploaded(null);
                mView.hideLoading();
                mView.onUploadFinish();
            }

            @Override
            public void onError(Map<String, ? extends ApiException> failedList, int total) {
                markUploaded(failedList);
                mView.hideLoading();
                mView.strokeUploadNotAllDone(failedList.size());
            }
        });
    }

    /** 上传成功的行程标记为已同步，不再出现在待上传列表中 */
    private void markUploaded(Map<String, ? extends ApiException> failed) {
        for (ScheduleDataEntity entity : mSchedules) {
            if (failed == null || !failed.containsKey(entity.uniqueId)) {
                mScheduleDao.modifiedEvent2(entity.uniqueId);
            }
        }
    }

    @Override
    public void checkIsAllFinish(String userId) {
        for (ScheduleDataEntity entity : mSchedules) {
            if (TextUtils.isEmpty(entity.scheduleAddr)) {
                mView.showUnFinishedScheduleConfirmDialog();
                return;
            }
        }
        uploadAllEventToCloud(userId);
    }

    @Override
    public void deleteLocalSchedule(int position) {
        mScheduleDao.deleteEvent(mSchedules.remove(position).uniqueId);
        mView.refreshRecyclerView();
        if (mSchedules.isEmpty()) {
            mView.showEmpty();
        }
    }
}
