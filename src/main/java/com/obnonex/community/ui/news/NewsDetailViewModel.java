package com.obnonex.community.ui.news;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.IPraiseResult;
import com.obnonex.community.manager.data.deprecated.IShareData;
import com.obnonex.community.manager.data.deprecated.transformer.ReplyOfCommentEntity;
import com.obnonex.community.manager.data.dto.response.UserForbiddenStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 评论列表（一条一级评论及其回复）：按 id 取评论、回复、删除、点赞、圈主禁言
 */
public class NewsDetailViewModel extends ViewModel {

    /**
     * 资讯评论作为被评论对象时的业务类型
     */
    private static final int BUSINESS_TYPE_NEWS_COMMENT = 1005;
    /**
     * 帖子、话题下的评论
     */
    private static final int BUSINESS_TYPE_TOPIC_COMMENT = 1020;
    /**
     * 给评论点赞时的业务类型
     */
    private static final int BUSINESS_TYPE_COMMENT_PRAISE = 1021;

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private final PublishSubject<Resource<List<ICommentItemData>>> commentListResultById = PublishSubject.create();
    private final PublishSubject<Resource<List<ICommentItemData>>> commentListResult = PublishSubject.create();
    private final PublishSubject<Resource<ICommentItemData>> commentResult = PublishSubject.create();
    private final PublishSubject<Resource<Integer>> deleteResult = PublishSubject.create();
    private final PublishSubject<Resource<IPraiseResult>> likeResult = PublishSubject.create();
    private final PublishSubject<Resource<UserForbiddenStatus>> forbiddenStatusResult = PublishSubject.create();
    private final PublishSubject<Resource<Integer>> forbiddenMemberResult = PublishSubject.create();
    private final PublishSubject<Resource<IShareData>> shareResult = PublishSubject.create();
    private final PublishSubject<Resource<ReplyOfCommentEntity>> replyListResult = PublishSubject.create();

    public NewsDetailViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * 取 businessId 下 id 为 commentId 的一级评论（结果列表的第一条）
     */
    public void loadCommentListById(long businessId, long commentId, long lastId, List<IAtFriendData> atUsers) {
        loadById(businessId, commentId, BUSINESS_TYPE_NEWS_COMMENT);
    }

    /**
     * 资讯的一级评论，一页 20 条；lastId 为上一页最后一条的 id（空为第一页）
     */
    public void loadCommentList(long businessId, String lastId) {
        long last = TextUtils.isEmpty(lastId) || !TextUtils.isDigitsOnly(lastId) ? 0 : Long.parseLong(lastId);
        mDisposable.add(mDataManager.getCommentList(businessId, String.valueOf(BUSINESS_TYPE_NEWS_COMMENT), last).subscribe(
                list -> commentListResult.onNext(Resource.success(list)),
                e -> commentListResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public Observable<Resource<List<ICommentItemData>>> getCommentListResult() {
        return commentListResult;
    }

    /**
     * 一级评论 commentId 下 lastId 之后的一页回复；lastId 为 0 时是第一页，替换已显示的回复
     */
    public void getPageReplyListByCommentId(long commentId, long businessType, long lastId, int limit) {
        boolean firstPage = lastId <= 0;
        mDisposable.add(mDataManager.getReplyList(commentId, String.valueOf(businessType), lastId, limit).subscribe(
                list -> replyListResult.onNext(Resource.success(new ReplyOfCommentEntity(String.valueOf(commentId), firstPage, firstPage ? 1 : 0, list))),
                e -> replyListResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public Observable<Resource<ReplyOfCommentEntity>> getReplyListResult() {
        return replyListResult;
    }

    public void loadCommentListByIdTopic(long businessId, long commentId, long lastId, List<IAtFriendData> atUsers, int businessType) {
        loadById(businessId, commentId, businessType);
    }

    public void loadMoreLevel1Data(long businessId, ICommentItemData data) {
        loadById(businessId, data.getCommentId(), BUSINESS_TYPE_NEWS_COMMENT);
    }

    private void loadById(long businessId, long commentId, int businessType) {
        commentListResultById.onNext(Resource.loading(null));
        loadByIdPage(businessId, commentId, businessType, 0);
    }

    private void loadByIdPage(long businessId, long commentId, int businessType, long lastId) {
        mDisposable.add(mDataManager.getCommentList(businessId, String.valueOf(businessType), lastId).subscribe(list -> {
            List<ICommentItemData> found = new ArrayList<>();
            for (ICommentItemData item : list) {
                if (item.getCommentId() == commentId) {
                    found.add(item);
                }
            }
            if (found.isEmpty() && !list.isEmpty()) {
                loadByIdPage(businessId, commentId, businessType, list.get(list.size() - 1).getCommentId());
                return;
            }
            commentListResultById.onNext(Resource.success(found));
        }, e -> commentListResultById.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * 资讯的一级评论
     */
    public void replyNewsLevel1(long businessId, long userId, String content, String callIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", BUSINESS_TYPE_NEWS_COMMENT);
        params.put("level", 1);
        params.put("userId", userId);
        params.put("commentContent", content);
        params.put("callIds", callIds);
        insert(params);
    }

    /**
     * 分享计数，结果带首次分享与能量
     */
    public void share(int businessType, long businessId, String userId) {
        mDisposable.add(mDataManager.updateNewsShareCount(businessType, businessId, userId).subscribe(
                data -> shareResult.onNext(Resource.success(data)),
                e -> shareResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    public Observable<Resource<IShareData>> getShareResult() {
        return shareResult;
    }

    public void replyNewsLevel1Topic(long businessId, long userId, String content, String callIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", BUSINESS_TYPE_TOPIC_COMMENT);
        params.put("level", 1);
        params.put("userId", userId);
        params.put("commentContent", content);
        params.put("callIds", callIds);
        insert(params);
    }

    public void replyNewsLevel2Topic(long businessId, long userId, String content, long comment2Id, long comment2UserId,
                                     long commentToCommentId, String callIds, long level1UserId) {
        insert(level2(businessId, BUSINESS_TYPE_TOPIC_COMMENT, userId, content, comment2Id, comment2UserId,
                commentToCommentId, callIds, level1UserId));
    }

    public void replyNewsLevel2(long businessId, long userId, String content, long comment2Id, long comment2UserId,
                                long commentToCommentId, String callIds, long level1UserId) {
        insert(level2(businessId, BUSINESS_TYPE_NEWS_COMMENT, userId, content, comment2Id, comment2UserId,
                commentToCommentId, callIds, level1UserId));
    }

    private Map<String, Object> level2(long businessId, int businessType, long userId, String content, long comment2Id,
                                       long comment2UserId, long commentToCommentId, String callIds, long level1UserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", businessType);
        params.put("level", 2);
        params.put("userId", userId);
        params.put("commentContent", content);
        params.put("comment2Id", comment2Id);
        params.put("comment2UserId", comment2UserId);
        params.put("commentToCommentId", commentToCommentId);
        params.put("callIds", callIds);
        params.put("level1UserId", level1UserId);
        return params;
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
        mDisposable.add(mDataManager.deleteComment(commentId, 2).subscribe(
                data -> deleteResult.onNext(Resource.success(position)),
                e -> deleteResult.onNext(Resource.error(position, e.getMessage(), e))));
    }

    /**
     * 资讯评论的点赞或取消
     */
    public void addOrCancel(long commentId, long userId, int position, boolean isPraise, String articleTitle) {
        addOrCancel(commentId, userId, position, isPraise, articleTitle, BUSINESS_TYPE_COMMENT_PRAISE);
    }

    public void addOrCancel(long commentId, long userId, int position, boolean isPraise, String articleTitle, int businessType) {
        IPraiseResult result = new LikeResult(position, !isPraise);
        mDisposable.add(mDataManager.praise(isPraise, commentId, String.valueOf(userId), String.valueOf(businessType)).subscribe(
                count -> likeResult.onNext(Resource.success(result)),
                e -> likeResult.onNext(Resource.error(result, e.getMessage(), e))));
    }

    public void forbiddenStatus(String circleId, String userId) {
        mDisposable.add(mDataManager.forbiddenStatus(circleId, userId).subscribe(
                status -> forbiddenStatusResult.onNext(Resource.success(status)),
                e -> forbiddenStatusResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * @param status 1 禁言，0 解禁；结果带回所请求的动作
     */
    public void forbiddenMember(String circleId, String userId, int status) {
        mDisposable.add(mDataManager.forbiddenMember(circleId, userId, status).subscribe(
                data -> forbiddenMemberResult.onNext(Resource.success(status)),
                e -> forbiddenMemberResult.onNext(Resource.error(status, e.getMessage(), e))));
    }

    public Observable<Resource<List<ICommentItemData>>> getCommentListResultById() {
        return commentListResultById;
    }

    public Observable<Resource<ICommentItemData>> getCommentResult() {
        return commentResult;
    }

    public Observable<Resource<Integer>> getDeleteResult() {
        return deleteResult;
    }

    public Observable<Resource<IPraiseResult>> getLikeResult() {
        return likeResult;
    }

    public Observable<Resource<UserForbiddenStatus>> getForbiddenStatusResult() {
        return forbiddenStatusResult;
    }

    public Observable<Resource<Integer>> getForbiddenMemberResult() {
        return forbiddenMemberResult;
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }

    /**
     * 点赞结果：列表位置（-1 为头部评论）、点赞后的状态、获得的积分（点赞接口只回点赞数，无积分时为空）
     */
    public static class LikeResult implements IPraiseResult {
        private int position;
        private boolean praise;
        private String point;

        public LikeResult(int position, boolean praise) {
            this.position = position;
            this.praise = praise;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public boolean isPraise() {
            return praise;
        }

        @Override
        public String getPoint() {
            return point;
        }

        @Override
        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void setPoint(String point) {
            this.point = point;
        }
    }
}
