package com.obnonex.community.ui.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.TabLayoutModel;
import com.welreria.mgbase.util.RouterManager;

import java.util.List;

import javax.inject.Inject;

/**
 * 车友圈 tab：顶部为 G友圈 和已加入的车友会，内容为 G友圈 广场
 */
@Route(path = "/mgCommunitySocial/showSocialTabPage")
public class SocialHomeFragment extends BaseMVPFragment implements SocialCarFriendContract.SocialCarFriendView {

    @Inject
    SocialCarFriendContract.SocialCarFriendPresenter mPresenter;

    private LinearLayout mTabContainer;
    private int mTabCount = -1;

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
        return R.layout.community_fragment_social_home;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTabContainer = getView().findViewById(R.id.ll_social_tabs);
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        if (mPresenter != null) {
            mPresenter.getSocialHomeTabList();
        }
    }

    @Override
    public void showSocialHomeTabList(List<TabLayoutModel> tabs) {
        if (getView() == null) {
            return;
        }
        mTabContainer.removeAllViews();
        for (TabLayoutModel tab : tabs) {
            TextView tv = new TextView(getContext());
            tv.setText(tab.getTabText());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(tab.isSelected() ? R.color.community_333333 : R.color.community_999999));
            tv.setPadding(24, 0, 24, 0);
            if (!TextUtils.isEmpty(tab.getTabId())) {
                // 已加入的车友会：打开车友会详情
                tv.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("businessId", tab.getTabId());
                    RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", bundle);
                });
            }
            mTabContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // 广场按 tab 数决定是否显示推荐车友会，tab 数变化时重建
        if (mTabCount != tabs.size()) {
            mTabCount = tabs.size();
            Fragment fragment = SocialCarFriendFragment.newInstance(0, mTabCount);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_social_content, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroyView();
    }
}
