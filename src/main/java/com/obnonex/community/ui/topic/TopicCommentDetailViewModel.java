package com.obnonex.community.ui.topic;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.dto.response.ServerLikePhotoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 话题下一条评论的详情：回复列表、回复、删除回复、点赞与点赞用户、分享计数
 */
public class TopicCommentDetailViewModel extends ViewModel {

    /**
     * 话题评论作为被评论、被点赞对象时的业务类型
     */
    private static final int BUSINESS_TYPE_COMMENT = 1020;

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private final PublishSubject<Resource<List<ServerLikePhotoBean>>> userPhotoListResult = PublishSubject.create();
    private final PublishSubject<Resource<List<ICommentItemData>>> commentListResult = PublishSubject.create();
    private final PublishSubject<Resource<ICommentItemData>> commentResult = PublishSubject.create();
    private final PublishSubject<Resource<Integer>> deleteResult = PublishSubject.create();
    private final PublishSubject<Resource<TopicDetailViewModel.PraiseResult>> likeResult = PublishSubject.create();
    private final PublishSubject<String> shareResult = PublishSubject.create();

    public TopicCommentDetailViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void getUserPhotoList(long commentId) {
        mDisposable.add(mDataManager.getPraiseUserList(commentId, BUSINESS_TYPE_COMMENT).subscribe(
                data -> userPhotoListResult.onNext(Resource.success(data)),
                e -> userPhotoListResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * @param lastId 上一页最后一条的 id，空为第一页
     */
    public void loadCommentList(long commentId, String lastId) {
        long last = TextUtils.isEmpty(lastId) ? 0 : Long.parseLong(lastId);
        mDisposable.add(mDataManager.getCommentList(commentId, String.valueOf(BUSINESS_TYPE_COMMENT), last).subscribe(
                data -> commentListResult.onNext(Resource.success(data)),
                e -> commentListResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * 回复这条评论
     */
    public void replyNewsLevel1(long commentId, long userId, String content, String callIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", commentId);
        params.put("businessType", BUSINESS_TYPE_COMMENT);
        params.put("level", 1);
        params.put("userId", userId);
        params.put("commentContent", content);
        params.put("callIds", callIds);
        insert(params);
    }

    /**
     * 回复某条回复
     */
    public void replyNewsLevel2(long businessId, long userId, String content, long comment2Id, long comment2UserId,
                                long commentToCommentId, String callIds, long level1UserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", BUSINESS_TYPE_COMMENT);
        params.put("level", 2);
        params.put("userId", userId);
        params.put("commentContent", content);
        params.put("comment2Id", comment2Id);
        params.put("comment2UserId", comment2UserId);
        params.put("commentToCommentId", commentToCommentId);
        params.put("callIds", callIds);
        params.put("level1UserId", level1UserId);
        insert(params);
    }

    private void insert(Map<String, Object> params) {
        mDisposable.add(mDataManager.insertComment(params).subscribe(
                data -> commentResult.onNext(Resource.success(data)),
                e -> commentResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * 删除一条回复，结果带回列表位置
     */
    public void deleteComment(long commentId, int position) {
        mDisposable.add(mDataManager.deleteComment(commentId, 1).subscribe(
                data -> deleteResult.onNext(Resource.success(position)),
                e -> deleteResult.onNext(Resource.error(position, e.getMessage(), e))));
    }

    public void addOrCancel(long commentId, long userId, int position, boolean isPraise) {
        TopicDetailViewModel.PraiseResult result = new TopicDetailViewModel.PraiseResult(position, !isPraise);
        mDisposable.add(mDataManager.praise(isPraise, commentId, String.valueOf(userId), String.valueOf(BUSINESS_TYPE_COMMENT)).subscribe(
                count -> likeResult.onNext(Resource.success(result)),
                e -> likeResult.onNext(Resource.error(result, e.getMessage(), e))));
    }

    public void share(int businessType, long businessId, String userId) {
        mDisposable.add(mDataManager.updateShareCount(businessType, String.valueOf(businessId), userId).subscribe(
                shareResult::onNext, e -> {
                }));
    }

    public Observable<Resource<List<ServerLikePhotoBean>>> getUserPhotoListResult() {
        return userPhotoListResult;
    }

    public Observable<Resource<List<ICommentItemData>>> getCommentListResult() {
        return commentListResult;
    }

    public Observable<Resource<ICommentItemData>> getCommentResult() {
        return commentResult;
    }

    public Observable<Resource<Integer>> getDeleteResult() {
        return deleteResult;
    }

    public Observable<Resource<TopicDetailViewModel.PraiseResult>> getLikeResult() {
        return likeResult;
    }

    public Observable<String> getShareResult() {
        return shareResult;
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }
}
