package com.obnonex.community.ui.social;

import android.os.Bundle;
import android.widget.TextView;

import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;

import javax.inject.Inject;

/**
 * 车友会详情：名称、简介、成员数
 */
public class SocialCarCycleDetailFragment extends BaseMVPFragment implements SocialCarFriendCycleContract.SocialCarFriendCycleView {

    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mPresenter;

    public static SocialCarCycleDetailFragment newInstance(String cycleId) {
        Bundle args = new Bundle();
        args.putString("businessId", cycleId);
        SocialCarCycleDetailFragment fragment = new SocialCarCycleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
        return R.layout.community_fragment_car_cycle_detail;
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        if (mPresenter != null && getArguments() != null) {
            mPresenter.getCarCycleDetail(getArguments().getString("businessId"));
        }
    }

    @Override
    public void getCarCycleDetailSuccess(SocialCarFriendCycleViewData data) {
        if (data == null || getView() == null) {
            return;
        }
        ((TextView) getView().findViewById(R.id.tv_cycle_name)).setText(data.getCycleName());
        ((TextView) getView().findViewById(R.id.tv_cycle_description)).setText(data.getCycleDescription());
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroyView();
    }
}
