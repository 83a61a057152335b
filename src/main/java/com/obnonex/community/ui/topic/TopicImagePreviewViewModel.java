package com.obnonex.community.ui.topic;

import android.app.Activity;

import com.obnonex.common.base.BaseApplication;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.dto.response.SubmitTopicPraiseResponseBean;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 话题图片预览：评论点赞或取消、分享计数；结果交给页面的监听
 */
public class TopicImagePreviewViewModel {

    private final SocialDataManager mDataManager;
    private final MyOnActivityListener mListener;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public TopicImagePreviewViewModel(Activity activity, MyOnActivityListener listener) {
        mDataManager = new SocialDataManager(((BaseApplication) activity.getApplicationContext()).getAppComponent().getDataManager());
        mListener = listener;
    }

    /**
     * 已点赞时为取消；成功后带回新的点赞状态与服务端的点赞数
     */
    public void addOrCancel(long commentId, long userId, int businessType, int position, boolean isPraise) {
        mDisposable.add(mDataManager.praise(isPraise, commentId, String.valueOf(userId), String.valueOf(businessType)).subscribe(
                count -> {
                    if (isPraise) {
                        mListener.deleteSuccess(new SubmitTopicPraiseResponseBean(0, count), position, businessType);
                    } else {
                        mListener.addSuccess(new SubmitTopicPraiseResponseBean(1, count), position, businessType);
                    }
                }, e -> {
                }));
    }

    public void updateShareCount(int businessType, String businessId, String userId) {
        mDisposable.add(mDataManager.updateShareCount(businessType, businessId, userId).subscribe(s -> {
        }, e -> {
        }));
    }

    public void disposeSubscribe() {
        mDisposable.clear();
    }
}
