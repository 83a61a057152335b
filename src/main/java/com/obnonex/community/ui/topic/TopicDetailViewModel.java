package com.obnonex.community.ui.topic;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.BaseApiResult;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.dto.response.ServerTopicDetailResponseBean;
import com.obnonex.community.manager.data.dto.response.TopicCommmentDetailRsBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 话题详情：话题、评论分页、删除评论、评论点赞、分享计数
 */
public class TopicDetailViewModel extends ViewModel {

    public static final int VIEW_STATE_LOADING = 0;

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private final PublishSubject<Resource<ServerTopicDetailResponseBean>> topicDetailResult = PublishSubject.create();
    private final PublishSubject<Resource<TopicCommmentDetailRsBean>> topicCommentDetailResult = PublishSubject.create();
    private final PublishSubject<Resource<BaseApiResult>> topicCommentDeleteResult = PublishSubject.create();
    private final PublishSubject<Resource<PraiseResult>> likeResult = PublishSubject.create();
    private final PublishSubject<String> shareResult = PublishSubject.create();

    public TopicDetailViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * 话题详情，之后是评论第一页（最热排序）；重试时也从这里重新加载
     */
    public void getTopicDetail(String topicId) {
        mDisposable.add(mDataManager.getTopicDetail(topicId).subscribe(
                data -> {
                    topicDetailResult.onNext(Resource.success(data));
                    Map<String, Object> params = new HashMap<>();
                    params.put("businessId", topicId);
                    params.put("businessType", 1019);
                    params.put("order", "1");
                    params.put("page", 1);
                    params.put("limit", TopicDetailActivity.TOPIC_PAGE_LIMIT);
                    getTopicCommentDetail(params);
                },
                e -> topicDetailResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void getTopicCommentDetail(Map<String, Object> params) {
        mDisposable.add(mDataManager.getTopicCommentDetail(params).subscribe(
                data -> topicCommentDetailResult.onNext(Resource.success(data)),
                e -> topicCommentDetailResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public void deleteTopicComment(long commentId) {
        mDisposable.add(mDataManager.deleteTopicComment(commentId).subscribe(
                data -> topicCommentDeleteResult.onNext(Resource.success(data)),
                e -> topicCommentDeleteResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * 评论点赞或取消（已点赞时为取消），结果带回列表位置
     */
    public void addOrCancel(long commentId, long userId, int position, boolean isPraise) {
        PraiseResult result = new PraiseResult(position, !isPraise);
        mDisposable.add(mDataManager.praise(isPraise, commentId, String.valueOf(userId), "1020").subscribe(
                count -> likeResult.onNext(Resource.success(result)),
                e -> likeResult.onNext(Resource.error(result, e.getMessage(), e))));
    }

    public void share(int businessType, long businessId, String userId) {
        mDisposable.add(mDataManager.updateShareCount(businessType, String.valueOf(businessId), userId).subscribe(
                shareResult::onNext, e -> {
                }));
    }

    public Observable<Resource<ServerTopicDetailResponseBean>> getTopicDetailResult() {
        return topicDetailResult;
    }

    public Observable<Resource<TopicCommmentDetailRsBean>> getTopicCommentDetailResult() {
        return topicCommentDetailResult;
    }

    public Observable<Resource<BaseApiResult>> getTopicCommentDeleteResult() {
        return topicCommentDeleteResult;
    }

    public Observable<Resource<PraiseResult>> getLikeResult() {
        return likeResult;
    }

    public Observable<String> getShareResult() {
        return shareResult;
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }

    /**
     * 点赞结果：列表位置与点赞后的状态
     */
    public static class PraiseResult {
        private final int position;
        private final boolean praise;

        public PraiseResult(int position, boolean praise) {
            this.position = position;
            this.praise = praise;
        }

        public int getPosition() {
            return position;
        }

        public boolean isPraise() {
            return praise;
        }
    }
}
