/*
 * Presents the list of likes received by the signed-in user. Each page of like messages is fetched
 * from the social API with the current user token and handed to the view, along with a flag for an
 * empty first page. Opening the list marks likes read on both the social API and the message API,
 * then refreshes the unread count. Tapping an item first asks the social API for the source of
 * that like, and onNavigation then routes to the matching page from the reply. destroy drops the
 * view reference, and each success callback checks it before use.
 */
package com.obnonex.message.mvp.presenter;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.message.MsgPraiseMeData;
import com.obnonex.bean.message.MsgSourceData;
import com.obnonex.bean.remoterequest.push.UpdateMessageRequestBean;
import com.obnonex.common.model.http.BaseMaybeResponseFun;
import com.obnonex.common.model.http.BaseSocialMaybeResponseFun;
import com.obnonex.common.model.http.MaybeObserverEvent;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.message.R;
import com.obnonex.message.api.ApiConstant;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.mvp.contract.MessageLikesContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.provider.MessageService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.core.Maybe;

public class MessageLikesPresenter implements MessageLikesContract.Presenter {

    /**
     * Set to null by destroy. The success callbacks check it, so a reply that arrives after
     * teardown does not touch a released view.
     */
    MessageLikesContract.View mView;
    private MessageCenterDataManager mDataManager;
    private LoginService mLoginService;
    private MessageService mMessageService;

    public MessageLikesPresenter(MessageLikesContract.View view, MessageCenterDataManager dataManager, LoginService loginService, MessageService messageService) {
        mView = view;
        mDataManager = dataManager;
        mLoginService = loginService;
        mMessageService = messageService;
    }


    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void queryMsgPraiseList(int page, int pageCount) {

        // The app's version name is sent with each list request as dsVersion.
        String dsVersion = AppUtils.getAppVersionName();
        Maybe<MsgPraiseMeData> baseBeanObservable = mDataManager.getApi(ApiConstant.SOCIAL_URL)
                .queryMsgPraiseList("2", mLoginService.getUserToken(), page, pageCount, dsVersion)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .flatMap(new BaseSocialMaybeResponseFun<MsgPraiseMeData>());
        baseBeanObservable.subscribe(new MaybeObserverEvent<MsgPraiseMeData>(mView) {
            @Override
            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull MsgPraiseMeData result) {
                super.onSuccess(result);
                if (result != null) {
                    if (mView != null) {
                        // Only an empty first page counts as no data. Example: page 1 with 0 items
                        // gives true and page 1 with 5 items gives false. Page 3 with 0 items also
                        // gives false, so the list stays shown and nothing is added to it.
                        boolean isEnd = page == 1 && result.getList().size() == 0;
                        mView.showNoData(isEnd);
                        // showNoData is always called before the items are passed on, and the page
                        // number goes along with them.
                        mView.showLikesList(page, result.getList());
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends two independent requests with no result handling. Neither waits for the other, and a
     * failure of one does not stop the other.
     */
    @Override
    public void updateMsgReadStatus() {
        //社区更新已读
        mDataManager.getApi(ApiConstant.SOCIAL_URL)
                .updatePraiseMsgReadStatus("2", mLoginService.getUserToken())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe();

        //运营更新已读
        UpdateMessageRequestBean updateMessageRequestBean = new UpdateMessageRequestBean();
        // The message API takes the category and token as a JSON body built from this bean, while
        // the social API takes them as separate call arguments.
        updateMessageRequestBean.setMsgCate("4");
        updateMessageRequestBean.setToken(mLoginService.getUserToken());

        // doAfterTerminate refreshes the unread count once this request ends, whether it succeeded
        // or failed. The social request above has no such hook.
        mDataManager.getApi().updateMessage(
                GsonUtils.toJson(updateMessageRequestBean)
        ).flatMap(new BaseMaybeResponseFun())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .doAfterTerminate(() -> mMessageService.getCountFromNet())
                .subscribe();
    }

    /**
     * Asks the social API where a like came from, passing the message's business id, business
     * type, praise code and id. It calls onNavigation only when the reply is non-null and the view
     * is still attached.
     */
    @Override
    public void queryMsgSourceParam(int position, MsgPraiseMeData.MsgBean msgBean) {

        Maybe<MsgSourceData> baseBeanObservable =
                mDataManager.getApi(ApiConstant.SOCIAL_URL)
                        .queryMsgSourceParam("2", mLoginService.getUserToken(), msgBean.getBusinessId(),
                                msgBean.getBusinessType(), msgBean.getPraiseCode(),
                                10,
                                msgBean.getId())
                        .compose(RxUtils.applyMaybeSchedulers(mView))
                        .flatMap(new BaseSocialMaybeResponseFun<MsgSourceData>());
        baseBeanObservable.subscribe(new MaybeObserverEvent<MsgSourceData>(mView) {
            @Override
            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull MsgSourceData result) {
                super.onSuccess(result);
                if (result != null) {
                    if (mView != null) {
                        onNavigation(result);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Picks a target route from the praise code in the reply and fills the bundle with string ids
     * taken from the reply's param. Codes other than the six listed do nothing. Example: code 1005
     * with param id 42 opens the comment list with commentId "42", while code 1006 uses the
     * param's commentToId instead.
     */
    final void onNavigation(MsgSourceData msgSourceData) {
        Bundle bundle = new Bundle();
        switch (msgSourceData.getPraiseCode()) {
            case 1004:
                bundle.putString("businessId", String.valueOf(msgSourceData.getParam().getBusinessId()));
                RouterManager.navigation("/community/NewsDetailPage", bundle);
                break;
            case 1005:
                bundle.putString("businessId", String.valueOf(msgSourceData.getParam().getBusinessId()));
                bundle.putString("title", msgSourceData.getNews().getTitle());
                bundle.putString("commentId", String.valueOf(msgSourceData.getParam().getId()));
                // Here businessType is the praise code itself, whereas case 1026 takes it from the
                // param.
                bundle.putInt("businessType", msgSourceData.getPraiseCode());
                RouterManager.navigation("/community/commentList", bundle);
                break;
            case 1006:
                bundle.putString("businessId", String.valueOf(msgSourceData.getParam().getBusinessId()));
                bundle.putString("title", msgSourceData.getNews().getTitle());
                bundle.putString("commentId", String.valueOf(msgSourceData.getParam().getCommentToId()));
                bundle.putInt("businessType", msgSourceData.getPraiseCode());
                RouterManager.navigation("/community/commentList", bundle);
                break;
            case 1024:
                bundle.putString("businessId", String.valueOf(msgSourceData.getParam().getBusinessId()));
                RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);
                break;
            case 1025:
                bundle.putString("businessId", String.valueOf(msgSourceData.getParam().getBusinessId()));
                // Opens the same page as 1024, plus the scroll-to-comment extra set to "1".
                bundle.putString("key_scroll_to_comment", "1");
                RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);

                break;
            case 1026:
                bundle.putString("businessId", String.valueOf(msgSourceData.getParam().getBusinessId()));
                bundle.putInt("businessType", msgSourceData.getParam().getBusinessType());
                bundle.putString("commentId", String.valueOf(msgSourceData.getParam().getCommentToId()));
                bundle.putBoolean("fromTopic", true);
                //fromMessageCenter 来源于消息中心
                bundle.putBoolean("fromMessageCenter", true);
                RouterManager.navigation("/community/commentList", bundle);
                break;
        }
    }

    /**
     * Opens the praise users page only when the passed value equals the R.id.headers resource id;
     * any other value is ignored. The item's id goes as a string extra under otherUserId.
     */
    @Override
    public void onItemChildClick(int position, MsgPraiseMeData.MsgBean item) {
        if (R.id.headers == position) {
            Bundle bundle = new Bundle();
            bundle.putString("otherUserId", item.getId() + "");
            RouterManager.navigation("/mgMessage/prises", bundle);
        }
    }

    /**
     * Navigation is not immediate: it happens only after the source query returns a non-null
     * reply.
     */
    @Override
    public void onItemClick(int position, MsgPraiseMeData.MsgBean item) {
        queryMsgSourceParam(position, item);
    }

    @Override
    public void onSubscribe(MessageLikesContract.View view) {
        MessageLikesContract.Presenter.super.onSubscribe(view);
    }
}
