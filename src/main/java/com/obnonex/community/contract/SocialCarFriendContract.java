/*
 * Declares one broad view and a presenter bound to it. The presenter covers trend lists and
 * details, trend deletion, the user's own trends, circle member review, fan lists, kicking and
 * forbidding members, forbidden status and essence requests. Most presenter requests pair with a
 * success callback and a failure or empty callback on the view, each with an empty default body.
 * Paged requests take a page and a total number, and the list callbacks report isRefresh and
 * hasMore.
 */
package com.obnonex.community.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.community.manager.data.dto.response.UserForbiddenStatus;
import com.obnonex.community.manager.data.dto.reuqest.CarCycleTrendsListRequest;
import com.obnonex.community.manager.data.vo.IMultiItemViewData;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberAddViewData;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.TabLayoutModel;

import java.util.List;

public interface SocialCarFriendContract {

    interface SocialCarFriendView extends BaseView {
        default void showSocialHomeTabList(List<TabLayoutModel> tabLayoutModels) {}
        default void onSocialTrendListLoading(List<SocialCarFriendTrendsViewData> carFriendTrendLists) {}
        /**
         * isRefresh and hasMore let one callback serve both a first page and later pages, and tell
         * the view whether more pages remain.
         */
        default void showSocialTrendListSuccess(List<SocialCarFriendTrendsViewData> carFriendTrendsViewDataArrayList, boolean isRefresh, boolean hasMore) {
        }

        default void showSocialTrendListFailed(Throwable error, boolean isRefresh) {
        }

        default void onShowSocialTrendListEmpty() {
        }

        /**
         * Carries only the trend id and a direction flag, not a new count.
         */
        default void showUpdateCommentNum(long trendsId, boolean isInsert) {
        }

        default void showSocialTrendsDetailSuccess(SocialCarFriendTrendsViewData value) {
        }

        default void showSocialTrendsDetailFailed(Throwable error, boolean isRefresh) {
        }

        default void showSocialTrendsDetailEmpty() {
        }

        default void showDeleteTrendsSuccess(long trendId) {
        }

        default void showDeleteTrendsFailed(Throwable error) {
        }

        default void showCircleAuditMemberList(List<SocialCarClubMemberAddViewData> list) {

        }

        default void showCircleAuditEmptyList() {

        }

        default void handleMemberApplySuccess(int type, String id) {
        }

        default void handleMemberApplyFail() {
        }

        default void showCircleFansList(List<SocialCarClubMemberViewData> list) {

        }

        default void showCircleFansEmptyList() {

        }

        /**
         * memberId is an int here, while kickOutMember takes memberId as a String, so a caller
         * converts between the two forms.
         */
        default void kickOutMemberSuccess(int memberId) {
        }

        default void kickOutMemberFail() {
        }


        /**
         * type, itemPosition and hasToken correspond to the parameters of the forbiddenMember
         * overloads.
         */
        default void forbiddenMemberSuccess(int type, int itemPosition, boolean hasToken) {
        }

        default void forbiddenMemberFail(int type) {
        }

        default void forbiddenStatusSuccess(UserForbiddenStatus result, String nickName, long duration, int itemPosition) {
        }

        default void forbiddenStatusFail(String nickName, long currentTime, int type) {
        }

        default void applyEssenceSuccess() {
        }

        default void applyEssenceFail(String msg) {
        }

        default void showMyTrendsList(List<IMultiItemViewData> datas, boolean isRefresh, boolean hasMore) {
        }

        default void showMyTrendsError(Throwable error, boolean isRefresh) {
        }

        default void showMyTrendsEmptyList() {
        }

    }

    interface SocialCarFriendPresenter extends BasePresenter<SocialCarFriendView> {
        void updateShareCount(int clickType, String carClubId, String activeId);

        void registerDeleteTrendsBroadcast();

        void getSocialHomeTabList();

        /**
         * The request object carries the filter, while paging is passed separately as currentPage
         * and totalNumber.
         */
        void getSocialTrendsList(CarCycleTrendsListRequest trendListsRequest, int currentPage, int totalNumber);

        void getMyTrendsList(int page);


        void deleteTrends(long trendId);

        /**
         * The trend id is a String here but a long in deleteTrends, so callers convert between the
         * two forms.
         */
        void getSocialTrendsDetail(String trendId);

        void queryCircleAuditMemberList(String circleId, int page, int totalNumber);

        void handleMemberApply(String circleId, String myId, String memberId, int type);

        void queryCircleFansList(String circleId, int page, int totalNumber);

        void kickOutMember(String circleId, String memberId, int type);

        /**
         * This overload and the next share a name; this one takes five arguments ending in a
         * boolean, and the next takes four with an int type. Calls are resolved by argument count,
         * e.g. forbiddenMember(c, m, 7, 2, true) selects this days form.
         */
        void forbiddenMember(String circleId, String myId, int days, int itemPosition, boolean hasToken);

        void forbiddenMember(String circleId, String myId, int type, int itemPosition);

        void forbiddenStatus(String userId, String circleId, long currentTime, int itemPosition);

        /**
         * Takes a boxed Long, unlike the primitive trend ids elsewhere, so a null argument
         * compiles.
         */
        void applyEssence(Long trendId);
    }
}
