package com.obnonex.community.ui.activity;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.IActivityItem;
import com.obnonex.community.ui.topic.TopicDetailViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 活动详情：详情、点赞、报名与取消报名、分享计数
 */
public class ActivityDetailViewModel extends ViewModel {

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private final PublishSubject<Resource<IActivityItem>> activityDetail = PublishSubject.create();
    private final PublishSubject<Resource<TopicDetailViewModel.PraiseResult>> likeResult = PublishSubject.create();
    private final PublishSubject<Resource<Integer>> signResult = PublishSubject.create();
    private final PublishSubject<Resource<String>> cancelSignResult = PublishSubject.create();
    private final PublishSubject<Resource<String>> shareResult = PublishSubject.create();

    public ActivityDetailViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void loadInfo(long activityId) {
        mDisposable.add(mDataManager.getActivityDetail(activityId).subscribe(
                data -> activityDetail.onNext(Resource.success(data)),
                e -> activityDetail.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * 点赞或取消由服务端按当前状态决定，结果带回点赞后的状态
     */
    public void changeLikeState(long activityId) {
        mDisposable.add(mDataManager.changeActivityLikeState(activityId).subscribe(
                state -> likeResult.onNext(Resource.success(new TopicDetailViewModel.PraiseResult(0, state == 1))),
                e -> likeResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void sign(long activityId) {
        mDisposable.add(mDataManager.signActivity(activityId).subscribe(
                point -> signResult.onNext(Resource.success(point)),
                e -> signResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void cancelSign(long activityId) {
        mDisposable.add(mDataManager.cancelSignActivity(activityId).subscribe(
                s -> cancelSignResult.onNext(Resource.success(s)),
                e -> cancelSignResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void share(int businessType, long businessId, String userId) {
        mDisposable.add(mDataManager.updateShareCount(businessType, String.valueOf(businessId), userId).subscribe(
                s -> shareResult.onNext(Resource.success(s)), e -> {
                }));
    }

    public Observable<Resource<IActivityItem>> getActivityDetail() {
        return activityDetail;
    }

    public Observable<Resource<TopicDetailViewModel.PraiseResult>> getLikeResult() {
        return likeResult;
    }

    public Observable<Resource<Integer>> getSignResult() {
        return signResult;
    }

    public Observable<Resource<String>> getCancelSignResult() {
        return cancelSignResult;
    }

    public Observable<Resource<String>> getShareResult() {
        return shareResult;
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }
}
