/*
 * Shows a paged list of membership applications for one circle and lets the user accept or refuse
 * each one. Dagger supplies the presenter, and ARouter fills the circle id and audit flag from the
 * route extras. setUpData asks for page one, and scrolling to the end asks for the next page. The
 * presenter answers through showCircleAuditMemberList, showCircleAuditEmptyList or
 * handleMemberApplySuccess, which update the adapter and the loading layout. mPage is shared by
 * the request side and the display callback, which reads it to choose between replacing and
 * appending rows.
 */
package com.obnonex.community.ui.social;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.databinding.CommunityActivityCarClubMemberAddBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberAddViewData;
import com.obnonex.community.ui.social.delegate.SocialCarClubMemberAddListItemDelegate;
import com.obnonex.community.widget.PileLoadMoreView;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 入会申请列表界面
 */
@Route(path = "/mgCommunityCarCircle/carClubMemberAdd")
public class SocialCardClubMemberJoinActivity extends BaseMVPActivity implements SocialCarFriendContract.SocialCarFriendView {

    /**
     * Set by the Dagger component in injectComponent; most call sites check it for null before
     * use.
     */
    @Inject
    SocialCarFriendContract.SocialCarFriendPresenter mPresenter;

    /**
     * Route extra "circleId", filled by ARouter inject; sent with every presenter request and with
     * the posted event.
     */
    @Autowired(name="circleId")
    String cycleId;

    /**
     * Route extra that is only compared with "1" to pick the empty-list hint text.
     */
    @Autowired(name="needJoinAudit")
    String needJoinAudit;

    private CommunityActivityCarClubMemberAddBinding binding;
    private RecyclerView rvCarClubMember;
    private RecyclerMultiItemTypeAdapter<SocialCarClubMemberAddViewData> mAdapter;

    /**
     * 当前页码
     */
    int mPage = 1;
    /**
     * 一页的数量
     */
    private static final int mLimit = 20;

    private ImmersionBar mImmersionBar;

    @Override
    protected void injectComponent() {
        // Builds the component around a SocialDataManager that wraps mDataManager, then injects
        // mPresenter; this must happen before any presenter call.
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
        // Attaches this activity as the presenter's view so the list and apply callbacks reach it.
        if (mPresenter != null) mPresenter.onSubscribe(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_car_club_member_add;
    }

    @Override
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        View titleBar = findViewById(R.id.titleBar);
        if (titleBar != null && mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.black)
                    .titleBar(titleBar)
                    .statusBarDarkFont(true)
                    .addTag(TAG)
                    .init();
        }
    }

    @Override
    protected void setUpData() {
        // Requests the first page: page 1 with up to 20 items.
        if (mPresenter != null) mPresenter.queryCircleAuditMemberList(cycleId, mPage, mLimit);
    }

    @Override
    protected void setUpView() {
        RxUtils.clicks(findViewById(R.id.ivBack), 1000L, unit -> {
            finish();
        });

        // The binding is taken from the carCycleDetailList view and supplies darkLoadingLayout to
        // the callbacks below.
        binding = CommunityActivityCarClubMemberAddBinding.bind(findViewById(R.id.carCycleDetailList));
        binding.executePendingBindings();

        rvCarClubMember = (RecyclerView) findViewById(R.id.rv_member_request_list);
        // Starts with no data; rows arrive later through setList or addData.
        mAdapter = new RecyclerMultiItemTypeAdapter<>(null);
        mAdapter.addItemType(new SocialCarClubMemberAddListItemDelegate());
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        rvCarClubMember.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,
                false));
        rvCarClubMember.setAdapter(mAdapter);
        //加载更多view
        mAdapter.getLoadMoreModule().setLoadMoreView(new PileLoadMoreView());

        //设置上拉加载更多监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // mPage is incremented before the request, so after page 1 the next call asks for page
            // 2. showCircleAuditMemberList then sees a page above 1 and appends.
            mPresenter.queryCircleAuditMemberList(cycleId, ++mPage, mLimit);
        });

        //同意、拒绝
        mAdapter.addChildClickViewIds(R.id.tv_is_agree, R.id.tv_is_refuse);
        // Turns the tapped button into a status string, "1" for tv_is_agree and "2" for
        // tv_is_refuse. pos is passed on so the success callback updates the same row.
        mAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            SocialCarClubMemberAddViewData item = (SocialCarClubMemberAddViewData) adapter.getData().get(pos);
            if (item != null) {
                String status = "";
                if (view.getId() == R.id.tv_is_agree) {
                    status = "1";
                } else if (view.getId() == R.id.tv_is_refuse) {
                    status = "2";
                }
                if (mPresenter!=null) mPresenter.handleMemberApply(cycleId, item.getId(),status, pos);
            }
        });
    }

    @Override
    public void showCircleAuditMemberList(List<SocialCarClubMemberAddViewData> data) {
        if (mAdapter != null) {
            // Page 1 replaces all rows and replays the layout animation; later pages append and
            // finish the current load-more cycle.
            if (mPage == 1) {
                mAdapter.setList(data);
                rvCarClubMember.scheduleLayoutAnimation();
            } else {
                mAdapter.addData(data);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // A page shorter than the limit means there is no more data. A page of 20 keeps
            // load-more active, while a page of 7 ends it. This check also runs on page 1.
            if (data.size() < mLimit) {//1.空布局隐藏LoadMore功能
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Puts the loading layout in state 1 after every list delivery.
        if (binding != null) binding.darkLoadingLayout.setState(1);
    }

    @Override
    public void showCircleAuditEmptyList() {
        if (binding != null) {
            // An empty result sets the loading layout to state 5, and needJoinAudit picks which
            // hint is shown.
            binding.darkLoadingLayout.setState(5);
            if ("1".equals(needJoinAudit)) {
                binding.darkLoadingLayout.tvEmptyHintApply.setText("还没有入会申请哦");
            } else {
                binding.darkLoadingLayout.tvEmptyHintApply.setText("当前未开启入会审批");
            }
        }
    }

    @Override
    public void handleMemberApplySuccess(int position, String status) {
        // The position comes from the click handler, so it indexes the row that was tapped; that
        // row's status is overwritten and redrawn in place.
        SocialCarClubMemberAddViewData item = (SocialCarClubMemberAddViewData) mAdapter.getData().get(position);
        item.setRequestAddStatus(status);//新增状态;1:同意;2:拒绝
        mAdapter.notifyItemChanged(position);
        // Posts a numbered event carrying the circle id so other EventBus subscribers can react to
        // the change.
        EventBus.getDefault().post(new MessageEvent<>(65584, cycleId));
    }

    @Override
    public void handleMemberApplyFail() {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and the status bar helper before the superclass teardown runs.
        if (mPresenter != null) mPresenter.destroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        super.onDestroy();
    }

}
