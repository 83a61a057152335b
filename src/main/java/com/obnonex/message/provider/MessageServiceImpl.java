package com.obnonex.message.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseRequestBean;
import com.obnonex.bean.message.QueryAllMessageByUserResponseBean;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.message.api.MessageCenterDataManager;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.provider.MessageService;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 消息数服务：从服务端取各类未读数，缓存后发 1114112 通知各页刷新
 */
@Route(path = "/mgMessage/initService")
public class MessageServiceImpl implements MessageService {

    private MessageCenterDataManager mDataManager;
    private QueryAllMessageByUserResponseBean mLastResponse;

    @Override
    public void init(Context context) {
    }

    private MessageCenterDataManager dataManager() {
        if (mDataManager == null) {
            mDataManager = new MessageCenterDataManager(BaseApplication.getAppComponent().getDataManager());
        }
        return mDataManager;
    }

    @Override
    public void refreshMessageCount(MessageRefreshListener messageRefreshListener) {
        if (messageRefreshListener != null) {
            messageRefreshListener.onMessageGet(mLastResponse);
        }
    }

    @Override
    public void getCountFromNet() {
        LoginService loginService = ARouter.getInstance().navigation(LoginService.class);
        if (loginService == null || TextUtils.isEmpty(loginService.getUserToken())) {
            mLastResponse = null;
            return;
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setToken(loginService.getUserToken());
        dataManager().getApi().queryAllMessageByUser(GsonUtils.toJson(requestBean))
                .compose(RxUtils.applySchedulers())
                .subscribe(new Observer<QueryAllMessageByUserResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryAllMessageByUserResponseBean bean) {
                        mLastResponse = bean;
                        EventBus.getDefault().post(new MessageEvent<>(1114112, bean));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
