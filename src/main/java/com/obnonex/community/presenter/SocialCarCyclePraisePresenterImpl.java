package com.obnonex.community.presenter;

import com.obnonex.common.event.MessageEvent;
import com.obnonex.community.contract.SocialCarCyclePraiseContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialPraiseViewData;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点赞、分享数，以及点赞状态在各页面间的同步
 */
public class SocialCarCyclePraisePresenterImpl implements SocialCarCyclePraiseContract.SocialCarCyclePraisePresenter {

    /**
     * 点赞状态变化，data 为 SocialPraiseViewData
     */
    public static final int EVENT_PRAISE_CHANGED = 65572;
    /**
     * 分享数变化，data 为帖子 id
     */
    public static final int EVENT_SHARE_CHANGED = 65576;

    private final SocialDataManager mDataManager;
    private SocialCarCyclePraiseContract.SocialCarCyclePraiseView mView;

    public SocialCarCyclePraisePresenterImpl(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onSubscribe(SocialCarCyclePraiseContract.SocialCarCyclePraiseView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mView = null;
    }

    @Override
    public void sendPraiseBroadcast(SocialPraiseViewData data) {
        data.setUserId(LoginUserUtil.getUserId());
        EventBus.getDefault().post(new MessageEvent<>(EVENT_PRAISE_CHANGED, data));
    }

    @Override
    public void registerPraiseBroadcast() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (mView == null) {
            return;
        }
        if (event.getCode() == EVENT_PRAISE_CHANGED) {
            mView.onReceiveUpdatePraiseChanged((SocialPraiseViewData) event.getData());
        } else if (event.getCode() == EVENT_SHARE_CHANGED) {
            mView.onReceiveUpdateShareChanged((String) event.getData());
        }
    }

    /**
     * isPraise 为当前是否已赞：已赞则取消
     */
    @Override
    public void praise(boolean isPraise, long businessId, String userId, String businessType) {
        if (mView == null) {
            return;
        }
        mView.showPraiseLoading();
        mDataManager.praise(isPraise, businessId, userId, businessType)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(count -> {
                    if (mView != null) {
                        mView.showPraiseSuccess(count);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showPraiseFailed(isPraise, businessId);
                    }
                });
    }

    @Override
    public void updateShareCount(String updateShareId) {
        EventBus.getDefault().post(new MessageEvent<>(EVENT_SHARE_CHANGED, updateShareId));
    }
}
