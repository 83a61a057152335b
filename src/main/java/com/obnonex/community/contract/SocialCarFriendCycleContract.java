/*
 * Declares a circle view and a presenter bound to it. The presenter loads circle lists, the user's
 * comments, circle detail and recommended circles, joins circles and publishes content. It also
 * edits a circle's logo or background, audit setting, synopsis, name and location. Each edit
 * method takes an Android Context with the club id and has a matching success callback on the
 * view. View callbacks all have empty default bodies. The one default presenter method fixes a
 * page size for the shorter list call.
 */
package com.obnonex.community.contract;

import android.content.Context;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.community.manager.data.bo.PublishImageCellData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.obnonex.community.manager.data.vo.SocialPublishContentViewData;

import java.util.List;

public interface SocialCarFriendCycleContract {

    interface SocialCarFriendCycleView extends BaseView {
        default void showCarCycleList(List<SocialCarFriendCycleViewData> carCycleList, boolean isRefresh, boolean hasMore) {
        }

        default void showMyCommentList(List<CommentItemEntity> commentList, boolean isRefresh, boolean hasMore) {
        }

        default void showCarCycleEmptyList() {
        }

        default void showCarCycleError(Throwable e, boolean isRefresh) {
        }

        default void showMyCommentEmptyList() {
        }

        default void showMyCommentError(Throwable e, boolean isRefresh) {
        }

        /**
         * The joining, failed and status callbacks each carry the club id and an Object payload,
         * the same type as the extra parameter of joinCarCycle; the view must cast it to use it.
         */
        default void onJoiningCarCycle(String carClubId, boolean isOuter, Object data) {
        }

        default void onJoinCarCycleFailed(String carClubId, boolean isOuter, Object data) {
        }

        default void onJoinCarCycleStatus(String carClubId, boolean bundJoinCarCycle, Object data) {
        }

        default void onCarCycleDetailLoading(SocialCarFriendCycleViewData cilcleData) {
        }

        default void getCarFriendCycleDetailFailed(SocialCarFriendCycleViewData data, Throwable error) {
        }

        default void getCarCycleDetailSuccess(SocialCarFriendCycleViewData listsBean) {
        }

        /**
         * isLogo corresponds to the modifyLogo flag of modifyCircleLogoOrBackgroundImage, telling
         * which of the two images changed.
         */
        default void modifyCircleLogoOrBackgroundImageSuccess(String path, boolean isLogo) {

        }

        default void modifyCircleAudiSuccess(boolean status) {

        }

        default void modifySynopsisSuccess(String content) {
        }

        default void modifyNameSuccess(String content) {
        }

        /**
         * Receives the same city entity type that modifyCircleLocation takes.
         */
        default void modifyLocationSuccess(ServerCityInfoEntity serverCity) {
        }

        default void onRecommendCarCycleListFailed() {
        }

        default void onReceiveCarCycleChanged(String carClubId, boolean isAdded) {
        }

        default void onSocialContentPublishing() {
        }

        default void onSocialContentPublishSuccess(SocialPublishContentViewData data) {
        }

        default void onSocialContentPublishFailed() {
        }

        default void showRecommendCarCycleListSuccess(SocialCarFriendRecommendViewData viewData) {
        }

        default void onRecommendCarCycleListLoading(SocialCarFriendRecommendViewData viewData) {
        }

        default void onReceivePublishChanged() {
        }
    }


    interface SocialCarFriendCyclePresenter extends BasePresenter<SocialCarFriendCycleView> {

        //请求圈子页面数据
        default void getCarCycleList(int page, String clubType) {
            // Forwards with a fixed size of 20, e.g. getCarCycleList(2, type) runs
            // getCarCycleList(2, type, 20); an implementation only has to provide the
            // three-argument form.
            getCarCycleList(page, clubType, 20);
        }

        void getCarCycleList(int page, String clubType, int size);

        /**
         * A six-argument overload with its paging and filter values as ints and Strings; it is
         * chosen over the others by argument count.
         */
        void getCarCycleList(int currentNumber, String uid, int totalNumber, String isAll, String isRecommend, String removeTy);

        void getMyCommentList(int page);

        /**
         * bundJoinCarCycle is the same flag that onJoinCarCycleStatus reports back with the club
         * id.
         */
        void joinCarCycle(String carClubId, boolean bundJoinCarCycle, Object extra);

        void getCarCycleDetail(String carClubId);

        void modifyCircleLogoOrBackgroundImage(Context mContext, String carClubId, String photoId, boolean modifyLogo);

        void modifyCircleAudit(Context mContext, String carClubId, boolean member);

        void modifyCircleSynopsis(Context mContext, String carClubId, String des);

        void modifyCircleName(Context mContext, String carClubId, String name);

        void modifyCircleLocation(Context mContext, String carClubId, ServerCityInfoEntity content);

        //批量请求推荐车圈数据
        void getRecommendCarCycleList();

        //车圈包含状态回显
        void registerCarCycleStatus();

        /**
         * The outcome maps to the publishing, success and failed callbacks, with success receiving
         * a SocialPublishContentViewData.
         */
        void publishSocialContent(Context context,String question, String showItemSeat, String content, List<PublishImageCellData> imageBuckets, boolean isAnonymous, String circleId);
    }

}
