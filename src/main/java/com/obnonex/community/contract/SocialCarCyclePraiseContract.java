/*
 * Declares a praise view with empty default callbacks and a presenter bound to it that sends
 * praise requests, updates share counts and sends or registers for praise broadcasts. The view has
 * matching onReceive callbacks for praise and share changes.
 */
package com.obnonex.community.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.community.manager.data.vo.SocialPraiseViewData;

public interface SocialCarCyclePraiseContract {

    interface SocialCarCyclePraiseView extends BaseView {
        default void showPraiseSuccess(Integer praiseNumber) {
        }

        /**
         * Receives the same isPraise and trendsId values that praise takes, so a failure can be
         * matched to the request it belongs to.
         */
        default void showPraiseFailed(boolean isPraise, long trendsId) {
        }

        default void showPraiseLoading() {
        }

        default void onReceiveUpdatePraiseChanged(SocialPraiseViewData viewData) {
        }

        default void onReceiveUpdateShareChanged(String updateShareId) {
        }

        default void onReceivePraiseChanged(boolean isPraise, long trendsId) {
        }
    }

    interface SocialCarCyclePraisePresenter extends BasePresenter<SocialCarCyclePraiseView> {

        void sendPraiseBroadcast(SocialPraiseViewData data);

        void registerPraiseBroadcast();

        void praise(boolean isPraise, long trendsId, String trendsType, String clubId);

        void updateShareCount(String updateShareId);
    }
}
