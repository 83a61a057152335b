package com.obnonex.community.presenter;

import com.obnonex.common.event.MessageEvent;
import com.obnonex.community.contract.SocialCarCycleCommentContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.deprecated.IDeleteCommentData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.vo.SocialUpdateCommentNumViewData;
import com.obnonex.community.manager.data.vo.SociallevelTwoPraiseViewData;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子评论：列表、发表、回复、删除
 */
public class SocialCarCycleCommentPresenterImpl implements SocialCarCycleCommentContract.SocialCarCycleCommentPresenter {

    /**
     * 二级评论被删除或新增，data 为 CommentItemEntity，在评论列表页发出
     */
    public static final int EVENT_SUB_COMMENT_DELETED = 65571;
    public static final int EVENT_SUB_COMMENT_INSERTED = 65560;
    /**
     * 二级评论点赞，data 为 SociallevelTwoPraiseViewData
     */
    public static final int EVENT_SUB_COMMENT_PRAISE = 65575;

    private final SocialDataManager mDataManager;
    private SocialCarCycleCommentContract.SocialCarCycleCommentView mView;

    public SocialCarCycleCommentPresenterImpl(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onSubscribe(SocialCarCycleCommentContract.SocialCarCycleCommentView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mView = null;
    }

    /**
     * lastId 为上一页最后一条评论的 id，第一页传 0
     */
    @Override
    public void getCommentList(long trendsId, String type, long lastId) {
        if (mView == null) {
            return;
        }
        mDataManager.getCommentList(trendsId, type, lastId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(list -> {
                    if (mView == null) {
                        return;
                    }
                    if (list.isEmpty() && lastId == 0) {
                        mView.showCommentListEmpty();
                    } else {
                        mView.showCommentListSuccess(list);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showCommentListFailed();
                    }
                });
    }

    /**
     * 一级评论 level 为 1，回复为 2，回复时带上被回复的评论
     */
    @Override
    public void insertComment(long businessId, int businessType, int level, long userId, String content, long comment2Id,
                              long comment2UserId, long commentToCommentId, String callIds, long level1UserId) {
        if (mView == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", businessType);
        params.put("level", level);
        params.put("userId", userId);
        params.put("commentContent", content);
        params.put("comment2Id", comment2Id);
        params.put("comment2UserId", comment2UserId);
        params.put("commentToCommentId", commentToCommentId);
        params.put("callIds", callIds);
        params.put("level1UserId", level1UserId);
        mView.insertCommentLoading();
        mDataManager.insertComment(params)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(data -> {
                    if (mView != null) {
                        mView.insertCommentSuccess(data);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.insertCommentFailed(e.getMessage());
                    }
                });
    }

    /**
     * index 为评论在列表中的位置，删除成功时回传
     */
    @Override
    public void deleteComment(long commentId, int index) {
        if (mView == null) {
            return;
        }
        mView.deleteCommentLoading();
        mDataManager.deleteComment(commentId, index)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(s -> {
                    if (mView != null) {
                        mView.deleteCommentSuccess(new IDeleteCommentData() {
                            @Override
                            public boolean isDeleteSuccess() {
                                return true;
                            }

                            @Override
                            public int getItemPosition() {
                                return index;
                            }
                        }, index);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.deleteCommentFailed();
                    }
                });
    }

    @Override
    public void registerDeleteSubComment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (mView == null) {
            return;
        }
        if (event.getCode() == EVENT_SUB_COMMENT_DELETED && event.getData() instanceof CommentItemEntity) {
            mView.updateCommentList((CommentItemEntity) event.getData(), false);
        } else if (event.getCode() == EVENT_SUB_COMMENT_INSERTED && event.getData() instanceof CommentItemEntity) {
            mView.updateCommentList((CommentItemEntity) event.getData(), true);
        } else if (event.getCode() == EVENT_SUB_COMMENT_PRAISE && event.getData() instanceof SociallevelTwoPraiseViewData) {
            mView.updatePraiseStatus((SociallevelTwoPraiseViewData) event.getData());
        }
    }

    @Override
    public void sendUCommentNumBroadcast(SocialUpdateCommentNumViewData data) {
        EventBus.getDefault().post(new MessageEvent<>(SocialCarFriendPresenterImpl.EVENT_UPDATE_COMMENT_NUM, data));
    }
}
