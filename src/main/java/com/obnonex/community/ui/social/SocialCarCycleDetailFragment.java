package com.obnonex.community.ui.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.widget.dialog.SocialExitCarCycleTipDialog;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * 车友会详情：名称、简介、成员数，加入 / 退出车友会
 */
public class SocialCarCycleDetailFragment extends BaseMVPFragment implements SocialCarFriendCycleContract.SocialCarFriendCycleView {

    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mPresenter;

    private SocialCarFriendCycleViewData mCycleData;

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
    protected void setUpView() {
        super.setUpView();
        getView().findViewById(R.id.tv_join).setOnClickListener(v -> onJoinClick());
        getView().findViewById(R.id.tv_car_cycle_manage).setOnClickListener(v -> onManageClick());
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
        mCycleData = data;
        ((TextView) getView().findViewById(R.id.tv_cycle_name)).setText(data.getCycleName());
        ((TextView) getView().findViewById(R.id.tv_cycle_description)).setText(data.getCycleDescription());
        ((TextView) getView().findViewById(R.id.tv_cycle_fans_num)).setText(data.getCycleFansNum() + "人已加入");
        // 已加入：退出；审核中（-1）：不可点；其余：加入
        ((TextView) getView().findViewById(R.id.tv_join)).setText(data.isFollow() ? "已加入" : "-1".equals(data.getJoinStatus()) ? "审核中" : "加入");
        // 主理人（角色 3，同帖子详情 loginUserCircleRole）：显示“管理”，有待审核申请时带红点
        boolean isLeader = data.getCurrentUserRole() == 3;
        getView().findViewById(R.id.tv_car_cycle_manage).setVisibility(isLeader ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.view_red_point).setVisibility(isLeader && data.getAuditCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 车友会管理：把当前车友会数据交给管理页（COMMUNITY_KEY_CAR_CYCLE_DATA）
     */
    private void onManageClick() {
        if (mCycleData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("COMMUNITY_KEY_CAR_CYCLE_DATA", mCycleData);
        RouterManager.navigation("/mgCommunityCarCircle/carClubManage", bundle);
    }

    private void onJoinClick() {
        if (mCycleData == null || mPresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
            RouterManager.navigation("/mgLogin/loginPage");
            return;
        }
        if (mCycleData.isFollow()) {
            SocialExitCarCycleTipDialog tipDialog = new SocialExitCarCycleTipDialog(mActivity);
            tipDialog.setContent("确定要退出这个车友会吗？");
            tipDialog.setConfirmText("确定退出");
            tipDialog.setCancelColor("#666666");
            tipDialog.setListener(() -> {
                mPresenter.joinCarCycle(mCycleData.getCycleId(), true, mCycleData);
                tipDialog.dismiss();
            });
            tipDialog.show();
        } else if (!"-1".equals(mCycleData.getJoinStatus())) {
            mPresenter.joinCarCycle(mCycleData.getCycleId(), false, mCycleData);
        }
    }

    @Override
    public void onJoinCarCycleStatus(String carClubId, boolean bundJoinCarCycle, Object data) {
        // 通知车友会列表刷新（65568），再重新取详情
        SocialCarFriendCycleViewData changed = (SocialCarFriendCycleViewData) data;
        changed.setFollow(!bundJoinCarCycle);
        EventBus.getDefault().post(new MessageEvent(65568, changed));
        if (mPresenter != null) {
            mPresenter.getCarCycleDetail(carClubId);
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
