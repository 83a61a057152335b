/*
 * Declares a comment view and a presenter bound to it that lists, inserts and deletes comments,
 * registers for sub-comment deletion and sends a comment-count update. Every view callback has an
 * empty default body, so an implementing screen overrides only the states it shows. Insert and
 * delete each have loading, success and failure callbacks; listing has success, empty and failure.
 */
package com.obnonex.community.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.IDeleteCommentData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.vo.SocialUpdateCommentNumViewData;
import com.obnonex.community.manager.data.vo.SociallevelTwoPraiseViewData;

import java.util.List;

public interface SocialCarCycleCommentContract {

    interface SocialCarCycleCommentView extends BaseView {
        default void showCommentListSuccess(List<ICommentItemData> comments) {
        }

        default void showCommentListEmpty() {
        }

        default void showCommentListFailed() {
        }

        default void insertCommentLoading() {
        }

        default void insertCommentSuccess(ICommentItemData insertComment) {
        }

        default void insertCommentFailed(String message) {
        }

        default void deleteCommentLoading() {
        }

        default void deleteCommentSuccess(IDeleteCommentData data, int index) {
        }

        default void deleteCommentFailed() {
        }

        default void updatePraiseStatus(SociallevelTwoPraiseViewData viewData) {
        }

        /**
         * A single callback covers both directions, with isInsert telling whether the entity was
         * added or removed.
         */
        default void updateCommentList(CommentItemEntity data, boolean isInsert) {
        }
    }


    interface SocialCarCycleCommentPresenter extends BasePresenter<SocialCarCycleCommentView> {

        void getCommentList(long trendCommendLastId, String type, long trendId);

        /**
         * Ten parameters, several of them long ids of the same type, so a call must keep the
         * declared order exactly: swapping two ids still compiles.
         */
        void insertComment(long userId, int contentType, int commentType, long commentId, String content, long trendId,
                           long currentUserId, long commentLastId, String trendsType, long circleId);

        void deleteComment(long multiId, int commentType);

        void registerDeleteSubComment();

        void sendUCommentNumBroadcast(SocialUpdateCommentNumViewData data);
    }

}
