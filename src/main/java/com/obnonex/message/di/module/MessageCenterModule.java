package com.obnonex.message.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.mvp.contract.MessageCenterContract;
import com.obnonex.message.mvp.contract.MessageCommentsContract;
import com.obnonex.message.mvp.contract.MessageContract;
import com.obnonex.message.mvp.contract.MessageLikesContract;
import com.obnonex.message.mvp.contract.MessagePriseListContract;
import com.obnonex.message.mvp.presenter.MessageCenterPresenter;
import com.obnonex.message.mvp.presenter.MessageCommentsPresenter;
import com.obnonex.message.mvp.presenter.MessageLikesPresenter;
import com.obnonex.message.mvp.presenter.MessageOrderMessagePresenter;
import com.obnonex.message.mvp.presenter.MessagePriseListPresenter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.provider.MessageService;

import dagger.Module;
import dagger.Provides;

/**
 * 消息中心各页：一个 view（页面本身）加 MessageCenterDataManager，按页面类型提供 presenter
 */
@Module
public class MessageCenterModule {
    private final BaseView mView;
    private final MessageCenterDataManager mDataManager;

    public MessageCenterModule(BaseView view, MessageCenterDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    private static LoginService loginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    private static MessageService messageService() {
        return ARouter.getInstance().navigation(MessageService.class);
    }

    @Provides
    MessageCenterContract.Presenter provideMessageCenterPresenter() {
        return new MessageCenterPresenter((MessageCenterContract.View) mView, (RxAppCompatActivity) mView);
    }

    /**
     * 系统、订单、热点活动三类消息列表共用
     */
    @Provides
    MessageContract.Presenter provideMessagePresenter() {
        return new MessageOrderMessagePresenter((MessageContract.View) mView, mDataManager, loginService(), messageService());
    }

    @Provides
    MessageLikesContract.Presenter provideLikesPresenter() {
        return new MessageLikesPresenter((MessageLikesContract.View) mView, mDataManager, loginService(), messageService());
    }

    @Provides
    MessageCommentsContract.Presenter provideCommentsPresenter() {
        return new MessageCommentsPresenter((MessageCommentsContract.View) mView, mDataManager, loginService(), messageService());
    }

    @Provides
    MessagePriseListContract.Presenter providePriseListPresenter() {
        return new MessagePriseListPresenter((MessagePriseListContract.View) mView, mDataManager, loginService());
    }
}
