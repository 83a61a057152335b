/*
 * Presents the paged list of users who liked something. getPrisesList builds a query map from the
 * optional id, a fixed brand code and limit, the user token and the page, sends it to the social
 * API and passes the returned rows to the view. destroy drops the view, and the success callback
 * checks it before use.
 */
package com.obnonex.message.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.bean.message.AttentionInfo;
import com.obnonex.common.model.http.BaseSocialMaybeResponseFun;
import com.obnonex.common.model.http.MaybeObserverEvent;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.message.api.ApiConstant;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.mvp.contract.MessagePriseListContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Maybe;

public class MessagePriseListPresenter implements MessagePriseListContract.Presenter {

    MessagePriseListContract.View mView;
    private MessageCenterDataManager mDataManager;
    private LoginService mLoginService;


    public MessagePriseListPresenter(MessagePriseListContract.View view, MessageCenterDataManager dataManager, LoginService loginService) {
        mView = view;
        mDataManager = dataManager;
        mLoginService = loginService;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void getPrisesList(String companyUserId, int page) {
        HashMap<String, String> queryMsgPraiseUsersRequestBean = new HashMap<>();
        // A null or empty id leaves the id key out of the query entirely instead of sending an
        // empty value.
        if (!TextUtils.isEmpty(companyUserId)) {
            queryMsgPraiseUsersRequestBean.put("id", companyUserId);
        }
        queryMsgPraiseUsersRequestBean.put("brandCode", "2");
        // The page size is fixed at 10, so the caller supplies only the page number.
        queryMsgPraiseUsersRequestBean.put("limit", String.valueOf(10));
        queryMsgPraiseUsersRequestBean.put("token", mLoginService.getUserToken());
        queryMsgPraiseUsersRequestBean.put("page", page + "");
        Maybe<AttentionInfo> prisesBean = mDataManager.getApi(ApiConstant.SOCIAL_URL).queryMsgPraiseUsers(
                queryMsgPraiseUsersRequestBean
        ).compose(RxUtils.applyMaybeSchedulers(mView))
                .flatMap(new BaseSocialMaybeResponseFun<AttentionInfo>());

        prisesBean.subscribe(new MaybeObserverEvent<AttentionInfo>(mView) {
            @Override
            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull AttentionInfo result) {
                super.onSuccess(result);
                if (result != null) {
                    if (mView != null) {
                        // Only an empty first page is reported as no data. For example, page 2
                        // with zero rows gives false, and the view just receives an empty row list
                        // with page 2.
                        boolean isEnd = page == 1 && result.getRows().size() == 0;
                        AttentionInfo messagePrisesBean = result;
                        mView.showNoData(isEnd);
                        mView.showPrises(messagePrisesBean.getRows(), page);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onSubscribe(MessagePriseListContract.View view) {
        MessagePriseListContract.Presenter.super.onSubscribe(view);
    }
}
