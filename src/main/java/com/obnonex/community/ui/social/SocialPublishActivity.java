package com.obnonex.community.ui.social;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialPublishContentViewData;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 广场发帖
 */
@Route(path = "/mgCommunityCarCircle/publishTrendsPage")
public class SocialPublishActivity extends BaseMVPActivity implements SocialCarFriendCycleContract.SocialCarFriendCycleView {

    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mPresenter;

    private EditText mEtTitle;
    private EditText mEtContent;

    @Override
    protected void injectComponent() {
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_social_publish;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mEtTitle = findViewById(R.id.et_title);
        mEtContent = findViewById(R.id.et_content);
        RxUtils.clicks(findViewById(R.id.iv_back), 500, o -> finish());
        TextView tvPublish = findViewById(R.id.tv_publish);
        RxUtils.clicks(tvPublish, 1000, o -> {
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.community_publish_content_empty);
                return;
            }
            mPresenter.publishSocialContent(this, content, null, null, new ArrayList<>(), true,
                    mEtTitle.getText().toString().trim());
        });
    }

    @Override
    public void onSocialContentPublishSuccess(SocialPublishContentViewData data) {
        // 广场收到后回到最新发布并刷新
        EventBus.getDefault().post(new MessageEvent<>(65569, null));
    }

    @Override
    public void onSocialContentPublishFailed() {
        ToastUtils.showShort(R.string.community_publish_failed);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
