package com.obnonex.community.ui.live;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.dto.response.ServerLiveResponseBean;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 直播预告列表与预约提醒
 */
public class LiveNoticeListViewModel extends ViewModel {

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private final PublishSubject<Resource<List<ServerLiveResponseBean>>> liveNoticeResult = PublishSubject.create();
    private final PublishSubject<Resource<Integer>> remindResult = PublishSubject.create();

    public LiveNoticeListViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void requestLiveNoticeList(Map<String, Object> params) {
        mDisposable.add(mDataManager.queryLiveNoticeList(params).subscribe(
                list -> liveNoticeResult.onNext(Resource.success(list)),
                e -> liveNoticeResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void requestLiveRemind(String liveId) {
        mDisposable.add(mDataManager.remindLive(liveId).subscribe(
                result -> remindResult.onNext(Resource.success(result)),
                e -> remindResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public Observable<Resource<List<ServerLiveResponseBean>>> getLiveNoticeResult() {
        return liveNoticeResult;
    }

    public Observable<Resource<Integer>> getRemindResult() {
        return remindResult;
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }
}
