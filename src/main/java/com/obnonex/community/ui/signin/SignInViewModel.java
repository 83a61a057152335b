package com.obnonex.community.ui.signin;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.IActiveDayTaskData;
import com.obnonex.community.manager.data.deprecated.IActiveProgressData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 签到页：本周签到进度、每日任务、积分与签到
 */
public class SignInViewModel extends ViewModel {

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private final PublishSubject<Resource<IActiveProgressData>> progressResult = PublishSubject.create();
    private final PublishSubject<Resource<List<IActiveDayTaskData>>> taskListResult = PublishSubject.create();
    private final PublishSubject<Resource<Integer>> pointResult = PublishSubject.create();

    public SignInViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void loadProgress() {
        mDisposable.add(mDataManager.querySignProgress().subscribe(
                data -> progressResult.onNext(Resource.success(data)),
                e -> progressResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void loadTaskList() {
        mDisposable.add(mDataManager.querySignTaskList().subscribe(
                list -> taskListResult.onNext(Resource.success(new ArrayList<>(list))),
                e -> taskListResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void loadPoint() {
        mDisposable.add(mDataManager.queryUserPoint().subscribe(
                point -> pointResult.onNext(Resource.success(point)),
                e -> pointResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * 签到成功后带回签到后的积分，并重新加载进度和任务
     */
    public void signIn(int taskId) {
        mDisposable.add(mDataManager.signIn(taskId).subscribe(point -> {
            pointResult.onNext(Resource.success(point));
            loadProgress();
            loadTaskList();
        }, e -> pointResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public Observable<Resource<IActiveProgressData>> getProgressResult() {
        return progressResult;
    }

    public Observable<Resource<List<IActiveDayTaskData>>> getTaskListResult() {
        return taskListResult;
    }

    public Observable<Resource<Integer>> getPointResult() {
        return pointResult;
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }
}
