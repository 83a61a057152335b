/*
 * Hosts the home screen's recommend tab as an MVP fragment. The base class drives the lifecycle
 * hooks. injectComponent wires a presenter through Dagger and hands it this view. The first lazy
 * initialisation switches the status layout to loading, and destroying the view tears the
 * presenter down first.
 */
package com.obnonex.community.ui.recommend;

import android.os.Bundle;

import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialRecommendContract;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.ui.social.IPageIdentifier;

import javax.inject.Inject;

/**
 * 首页Tab-推荐
 */
public class HomeTabRecommendFragment extends BaseMVPFragment implements SocialRecommendContract.SocialRecommendView, IPageIdentifier {

    @Inject
    SocialRecommendContract.SocialRecommendPresenter mPresenter;

    public static HomeTabRecommendFragment newInstance() {
        Bundle args = new Bundle();
        HomeTabRecommendFragment fragment = new HomeTabRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent() {
        // Builds the component from the activity component plus a module that wraps the base
        // class's mDataManager in a SocialDataManager, then injects mPresenter. This must happen
        // before the onSubscribe call below, which would otherwise see an unset field.
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(this.mDataManager)))
                .build().inject(this);

        // The null check skips subscription when injection set no presenter, so the view is
        // attached only to a presenter that exists.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();

    }

    @Override
    protected void setUpData() {
        super.setUpData();
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // Switches to the loading state once the base class's lazy initialisation has run.
        showProgress();
    }

    @Override
    public void showProgress() {
        // The guard turns the call into a no-op when the base class's statusLayout is null.
        if (statusLayout != null) {
            statusLayout.showLoading();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_fragment_home_recommend;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.status_layout;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released first, while this fragment's view still exists, and then the
        // base class does its own teardown.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public Object getPageIdentifier() {
        // The identifier is a constant string, so every instance of this page reports the same
        // value.
        return "-1";
    }
}
