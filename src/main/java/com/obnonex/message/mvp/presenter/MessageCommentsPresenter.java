/*
 * Loads the user's comment messages from the social service, shows them, then marks comments read
 * on two services before refreshing the unread count. Each successful page load calls
 * updateMsgReadStatus, which fires a social read-status update and, alongside it, two msg/ read
 * updates for the COMMENT and REMIND categories, after which MessageService re-fetches its count.
 * Tapping an item requests the message's source details; the reply either drives navigation
 * through onNavigation, flags the item and refreshes its row, or shows the server message.
 * Callbacks check mView for null, because destroy clears it while requests may still be running.
 */
package com.obnonex.message.mvp.presenter;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseSocialResponseBean;
import com.obnonex.bean.message.MsgListData;
import com.obnonex.bean.message.MsgSourceData;
import com.obnonex.bean.remoterequest.push.UpdateMessageRequestBean;
import com.obnonex.common.model.http.BaseMaybeResponseFun;
import com.obnonex.common.model.http.BaseSocialMaybeResponseFun;
import com.obnonex.message.api.ApiConstant;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.constant.Constants;
import com.obnonex.message.mvp.contract.MessageCommentsContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.provider.MessageService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class MessageCommentsPresenter implements MessageCommentsContract.Presenter {

    MessageCommentsContract.View mView;
     /**
      * getApi(ApiConstant.SOCIAL_URL) serves the community/ endpoints and getApi() serves the msg/
      * ones.
      */
     private MessageCenterDataManager mDataManager;
     /**
      * Supplies the token on every request; it is read at each call, so a changed token applies
      * from the next request on.
      */
     private LoginService mLoginService;
     /**
      * Used only to re-fetch the unread count once the msg/ read updates end.
      */
     private MessageService mMessageService;

    public MessageCommentsPresenter(MessageCommentsContract.View view, MessageCenterDataManager dataManager,
                                    LoginService loginService, MessageService messageService) {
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
    public void queryMsgCommentList(int currentPage, int pageNo, int pageSize) {
        String version = AppUtils.getAppVersionName();
        mDataManager.getApi(ApiConstant.SOCIAL_URL).queryMsgCommentList("2", mLoginService.getUserToken(), pageNo, pageSize, version)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .flatMap(new BaseMaybeResponseFun<>())
                .subscribe(new MaybeObserver<BaseSocialResponseBean<MsgListData>>() {
                    // The Disposable is not kept, so this presenter cannot cancel the request
                    // itself.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseSocialResponseBean<MsgListData> bean) {
                        // A missing bean, data or list counts as a network error and skips the
                        // read update below.
                        if (bean == null || bean.getData() == null ||bean.getData().getMsgBeans() == null){
                            if (mView != null) {
                                mView.netError();
                            }
                            return;
                        }
                        // Only an empty first page shows the empty state. An empty later page,
                        // e.g. pageNo 3, still hides it and is passed to showLikesList as an empty
                        // list.
                        if (pageNo ==1 && bean.getData().getMsgBeans().isEmpty()) {
                            if (mView != null) {
                                mView.showNoData(true);
                            }
                        } else {
                            if (mView != null) {
                                mView.showNoData(false);
                                mView.showLikesList(pageNo,bean.getData().getMsgBeans());
                            }
                        }
                        // Runs after every page that had a list, even an empty one and even after
                        // the view was cleared, so loading a page is what marks comments read.
                        MessageCommentsPresenter.this.updateMsgReadStatus();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.netError();
                        }
                    }

                    // A Maybe signals either onSuccess or onComplete, never both, so loading is
                    // hidden here only when the chain ends without a value.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * //未读消息刷新
     */
    @Override
    public void updateMsgReadStatus() {
        // The social read update is fire-and-forget: its result is ignored, and the msg/ updates
        // below do not wait for it.
        mDataManager.getApi(ApiConstant.SOCIAL_URL).updateCommentMsgReadStatus( "2",
                mLoginService.getUserToken())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe();
        // bean carries category 7 (MESSAGETYPE_COMMENT) and commentBean carries category 6
        // (MESSAGETYPE_REMIND), each with the current token, serialized to JSON for the data
        // field.
        UpdateMessageRequestBean bean = new UpdateMessageRequestBean();
        bean.setMsgCate(String.valueOf(Constants.MESSAGETYPE_COMMENT));
        bean.setToken(mLoginService.getUserToken());
        UpdateMessageRequestBean commentBean = new UpdateMessageRequestBean();
        commentBean.setMsgCate(String.valueOf(Constants.MESSAGETYPE_REMIND));
        commentBean.setToken(mLoginService.getUserToken());
        // mergeDelayError subscribes to both updates and lets one finish even if the other fails,
        // reporting an error only after both end. doAfterTerminate then asks MessageService for a
        // fresh count, whether the merge completed or failed.
        Maybe.mergeDelayError(mDataManager.getApi().updateMessage(GsonUtils.toJson(bean))
                        .flatMap(new BaseMaybeResponseFun())
                        .compose(RxUtils.applyMaybeSchedulers(mView)),
                mDataManager.getApi().updateMessage(GsonUtils.toJson(commentBean))
                        .flatMap(new BaseMaybeResponseFun())
                        .compose(RxUtils.applyMaybeSchedulers(mView)))
                .doAfterTerminate(() -> mMessageService.getCountFromNet())
                .subscribe();

    }

    @Override
    public void queryMsgSourceParam(int position, MsgListData.MsgBean msgBean) {
        // Sends commentId as id, levelType as both businessType and praiseCode, a fixed 10 as
        // limit, and the message id as msgId.
        mDataManager.getApi(ApiConstant.SOCIAL_URL).queryMsgSourceParam("2", mLoginService.getUserToken(),
                msgBean.getCommentId(),msgBean.getLevelType(),msgBean.getLevelType(), 10,msgBean.getId())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .flatMap(new BaseMaybeResponseFun<>())
                .subscribe(new MaybeObserver<BaseSocialResponseBean<MsgSourceData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseSocialResponseBean<MsgSourceData> bean) {
                        // A null bean is ignored. With data and param present the reply navigates;
                        // otherwise code 1001 sets the item's status to 3 and refreshes its row,
                        // and any other code shows the server's msg.
                        if (bean != null) {
                            if (bean.getData() != null && bean.getData().getParam() != null) {
                                onNavigation(bean.getData());
                            }else if (bean.getCode() == 1001){
                                msgBean.setStatus(3);
                                if (mView != null) {
                                    mView.updateReadStatus(position);
                                }
                            }else {
                                if (mView != null) {
                                    mView.showMessage(bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.netError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Picks a route from praiseCode and fills the bundle for it. Every case reads getParam(),
     * which the caller has already checked for null, and a code outside the six cases returns
     * without navigating.
     */
    final void onNavigation(MsgSourceData bean) {
        Bundle params = new Bundle();
        switch (bean.getPraiseCode()) {
            // 1024 and 1025 open the same trends detail page with the same businessId; 1025 also
            // adds key_scroll_to_comment "1".
            case 1024:
                params.putString("businessId", String.valueOf(bean.getParam().getBusinessId()));
                RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", params);
                break;
            case 1025://评论
                params.putString("businessId", String.valueOf(bean.getParam().getBusinessId()));
                params.putString("key_scroll_to_comment", "1");
                RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", params);
                break;
            // Replies pass commentToId as commentId and the param's own businessType, and set both
            // flags to true.
            case 1026://评论回复
                params.putString("businessId", String.valueOf(bean.getParam().getBusinessId()));
                params.putInt("businessType", bean.getParam().getBusinessType());
                params.putString("commentId", String.valueOf(bean.getParam().getCommentToId()));
                params.putBoolean("fromTopic", true);
                params.putBoolean("fromMessageCenter", true);
                RouterManager.navigation("/community/commentList", params);
                break;
            case 1004://新闻点赞
                params.putString("businessId", String.valueOf(bean.getParam().getBusinessId()));
                RouterManager.navigation("/community/NewsDetailPage", params);
                break;
            // Both news cases read getNews().getTitle(), so they need a non-null news object, and
            // both send praiseCode itself as businessType. 1005 uses the param's id as commentId,
            // while 1006 uses commentToId.
            case 1005://新闻评论
                params.putString("businessId", String.valueOf(bean.getParam().getBusinessId()));
                params.putString("title", bean.getNews().getTitle());
                params.putString("commentId", String.valueOf(bean.getParam().getId()));
                params.putInt("businessType", bean.getPraiseCode());
                RouterManager.navigation("/community/commentList", params);
                break;
            case 1006://新闻评论回复
                params.putString("businessId", String.valueOf(bean.getParam().getBusinessId()));
                params.putString("title", bean.getNews().getTitle());
                params.putString("commentId", String.valueOf(bean.getParam().getCommentToId()));
                params.putInt("businessType", bean.getPraiseCode());
                RouterManager.navigation("/community/commentList", params);
                break;
                default:
                    break;
        }
    }


    @Override
    public void onItemClick(int position, MsgListData.MsgBean msgBean) {
        // Each tap issues a new details request; nothing is cached per item.
        this.queryMsgSourceParam(position,msgBean);
    }

    @Override
    public void onItemChildClick(int position, MsgListData.MsgBean msgBean) {

    }
}
