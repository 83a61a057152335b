/*
 * Shows a car circle's member list one page at a time and lets the user mute, unmute or kick a
 * member through a popup followed by a confirmation dialog. Requests go out through the injected
 * presenter, and the presenter answers through the view callbacks, which update the adapter. A row
 * position is captured on click and passed through the popup, the dialog and the presenter, then
 * comes back to the success callbacks that change that row. mPage holds the paging position, and
 * cycleId scopes every request.
 */
package com.obnonex.community.ui.social;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.databinding.CommunityActivityCarClubMemberManageBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberViewData;
import com.obnonex.community.ui.social.delegate.SocialCarClubMemberListItemDelegate;
import com.obnonex.community.utils.SocialOnClickUtils;
import com.obnonex.community.widget.PileLoadMoreView;
import com.obnonex.community.widget.dialog.SocialExitCarCycleTipDialog;
import com.obnonex.community.widget.popup.CarCycleMemberMangePopupWindow;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 车友圈 -》 车友管理
 */
@Route(path = "/mgCommunityCarCircle/carClubMemberManage")
public class SocialCardClubMemberManageActivity extends BaseMVPActivity implements SocialCarFriendContract.SocialCarFriendView {

    /**
     * Filled by the Dagger component built in injectComponent; every call site checks it for null
     * before use.
     */
    @Inject
    SocialCarFriendContract.SocialCarFriendPresenter mPresenter;

    @Autowired(name = "cycleName")
    String cycleName;
    @Autowired(name = "circleId")
    String cycleId;
    /**
     * Stays false when the route carries no isManager extra; it is passed to the row delegate when
     * the adapter is built.
     */
    @Autowired(name = "isManager")
    boolean isManager = false;

    /**
     * Page size for every request; a page with fewer rows than this marks the end of the list.
     */
    private static final int mLimit = 50;

    /**
     * One-based page index; it is reset only by constructing the activity.
     */
    int mPage = 1;
    private RecyclerMultiItemTypeAdapter<SocialCarClubMemberViewData> mAdapter;
    private RecyclerView rvCarClubMemberList;
    private ImmersionBar mImmersionBar;

    /**
     * Kept in a field so the popup's own click lambdas can dismiss it.
     */
    private CarCycleMemberMangePopupWindow popupWindow;
    private LoginService loginService;
    private CommunityActivityCarClubMemberManageBinding binding;


    @Override
    protected void injectComponent() {
        DaggerSocialCommonComponent.builder().activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build().inject(this);
        // Fills cycleName, cycleId and isManager from the route extras; setUpData and the
        // load-more listener read cycleId and skip their requests when it is empty.
        ARouter.getInstance().inject(this);
        if (null != mPresenter) {
            // Registers this activity as the presenter's view so the callbacks below receive
            // results.
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpData() {
        loginService = (LoginService) ARouter.getInstance().navigation(LoginService.class);
        // With no circle id, no request is sent and the loading layout is never switched by a
        // result callback.
        if (mPresenter != null && !TextUtils.isEmpty(cycleId)) {
            mPresenter.queryCircleFansList(cycleId, mPage, mLimit);
        }
    }


    @Override
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        View viewById = findViewById(R.id.titleBar);
        // The immersion bar is configured only when the layout has a titleBar view.
        if (viewById != null && mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.black).titleBar(viewById).statusBarDarkFont(true).addTag(TAG).init();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_car_club_member_manage;
    }


    @Override
    protected void setUpView() {

        //绑定数据
        binding = CommunityActivityCarClubMemberManageBinding.bind(findViewById(R.id.carCycleMemberList));
        // Binds the member-list container so the result callbacks can drive its darkLoadingLayout.
        binding.executePendingBindings();

        TextView tvTitle = findViewById(R.id.tv_title);
        // Keeps the layout's default title when no circle name was passed.
        if (!TextUtils.isEmpty(cycleName)) {
            tvTitle.setText(cycleName);
        }
        //返回
        RxUtils.clicks(findViewById(R.id.ivBack), 1000, o -> finish());
        rvCarClubMemberList = findViewById(R.id.rv_friend_list);

        // Starts with no data; showCircleFansList supplies the first page.
        mAdapter = new RecyclerMultiItemTypeAdapter<>(null);
        mAdapter.addItemType(new SocialCarClubMemberListItemDelegate(isManager));
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        mAdapter.getLoadMoreModule().setLoadMoreView(new PileLoadMoreView());
        rvCarClubMemberList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvCarClubMemberList.setAdapter(mAdapter);
        // Taps on the delete view and the manage view both open the same management popup.
        mAdapter.addChildClickViewIds(R.id.tv_delete_member, R.id.iv_member_mange);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When SocialOnClickUtils.check() returns true, the tap is dropped.
            if (SocialOnClickUtils.check()) {
                return;
            }
            //管理成员点击事件，传入view用于确定弹窗位置
            showPopupWindow(view, position);
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (null != mPresenter && !TextUtils.isEmpty(cycleId)) {
                // Advances the page before the request, so showCircleFansList sees mPage above 1
                // and appends. For example, after a full first page of 50 rows, this requests page
                // 2.
                mPage = mPage + 1;
                mPresenter.queryCircleFansList(cycleId, mPage, mLimit);
            }
        });
    }

    /**
     * 踢出车圈弹窗
     */
    private void isKickOutDialog(SocialCarClubMemberViewData data, int position) {
        SocialExitCarCycleTipDialog tipDialog = new SocialExitCarCycleTipDialog(this);
        tipDialog.setContent("确定要踢出这个用户吗？");
        tipDialog.setConfirmText("确定踢出");
        tipDialog.setCancelColor("#666666");
        tipDialog.setListener(() -> {
            // A logged-out user is sent to the login page and the dialog stays open; only after a
            // logged-in confirm is the dialog dismissed.
            if (loginService != null && loginService.isLogin()) {
                //                请求踢出接口
                if (mPresenter != null && data != null) {
                    mPresenter.kickOutMember(cycleId, data.getUserId(), position);
                }
                tipDialog.dismiss();
            } else {
                RouterManager.navigation("/mgLogin/loginPage");
            }
        });
        tipDialog.show();
    }

    /**
     * 禁言成员弹窗
     */
    private void isForbiddenDialog(SocialCarClubMemberViewData data, int position) {
        SocialExitCarCycleTipDialog tipDialog = new SocialExitCarCycleTipDialog(this);
        String type = "";
        // A forbid status of 1 means the member is muted, so the dialog offers to lift the mute;
        // any other value offers to mute.
        if (data.getForbidStatus() == 1) {
            type = "解禁";
        } else {
            type = "禁言";
        }
        tipDialog.setContent("确定要" + type + "这个用户吗？");
        tipDialog.setConfirmText("确定" + type);
        tipDialog.setCancelColor("#666666");
        tipDialog.setListener(() -> {
            if (loginService != null && loginService.isLogin()) {
                //                请求禁言接口
                if (mPresenter != null && data != null) {
                    // Sends the opposite status: 1 becomes 0 and anything else becomes 1. The
                    // result arrives in forbiddenMemberSuccess or forbiddenMemberFail with the
                    // same position.
                    mPresenter.forbiddenMember(cycleId, data.getUserId(), data.getForbidStatus() == 1 ? 0 : 1, position);
                }
                tipDialog.dismiss();
            } else {
                RouterManager.navigation("/mgLogin/loginPage");
            }
        });
        tipDialog.show();
    }


    /**
     * [车友成员请求结果回调]
     */
    @Override
    public void showCircleFansList(List<SocialCarClubMemberViewData> dataList) {
        if (mAdapter != null) {
            // Page 1 replaces the list and replays the layout animation; later pages append and
            // close the pending load-more.
            if (mPage == 1) {
                mAdapter.setList(dataList);
                rvCarClubMemberList.scheduleLayoutAnimation();
            } else {
                mAdapter.addData(dataList);
                mAdapter.getLoadMoreModule().loadMoreComplete();

            }
            // For example, a page 2 that returns 17 rows is appended and then ends loading. A page
            // of exactly 50 leaves load-more open for another request.
            if (dataList.size() < mLimit) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        if (binding != null) {
            // Runs whenever a list arrives, even if mAdapter is null.
            binding.darkLoadingLayout.setState(1);
        }
    }

    @Override
    public void showCircleFansEmptyList() {
        // Switches the loading layout to state 3 and shows the empty hint text.
        if (binding != null) {
            binding.darkLoadingLayout.setState(3);
            binding.darkLoadingLayout.tvEmptyHint.setText("空空如也");
        }
    }

    @Override
    public void kickOutMemberSuccess(int position) {
        if (mAdapter != null) {
            List<SocialCarClubMemberViewData> data = mAdapter.getData();
            if (data != null && data.size() > position) {
                SocialCarClubMemberViewData data1 = data.get(position);
                // If the removed row carries the section header and a row follows it, the header
                // moves to that next row with the count reduced by one. For example, a header row
                // with memberNumber 12 gives the next row "车友（11）". That row becomes the header
                // once the original row is removed.
                if (!TextUtils.isEmpty(data1.getHeaderTip()) && data.size() > position + 1) {
                    SocialCarClubMemberViewData data2 = data.get(position + 1);
                    data2.setHeaderTip("车友（" + (data1.getMemberNumber() - 1) + "）");
                    mAdapter.notifyItemChanged(position + 1);
                }
                // Removal happens after the header has moved, so position + 1 still points at the
                // right row when it is updated.
                mAdapter.remove(position);
                // Posts event code 65584 with the circle id to other EventBus subscribers, only
                // after a removal.
                EventBus.getDefault().post(new MessageEvent<>(65584, cycleId));

            }
        }
    }

    @Override
    public void kickOutMemberFail() {
        ToastUtils.showLong("踢出失败");
    }

    /**
     * @param forbiddenStatus 0是解禁 1是禁言
     */
    @Override
    public void forbiddenMemberSuccess(int position, int forbiddenStatus, boolean isRestore) {
        // The toast always reflects forbiddenStatus. The row is updated only if the position is
        // still within the list.
        ToastUtils.showLong(forbiddenStatus == 1 ? "已禁言" : "已解禁");
        if (mAdapter != null) {
            List<SocialCarClubMemberViewData> data = mAdapter.getData();
            if (data != null && data.size() > position) {
                SocialCarClubMemberViewData data1 = data.get(position);
                // Stores the new status on the row so that the next popup and dialog offer the
                // opposite action.
                data1.setForbidStatus(forbiddenStatus);
                mAdapter.notifyItemChanged(position);

            }
        }
    }

    @Override
    public void forbiddenMemberFail(int forbiddenStatus) {
        ToastUtils.showLong(forbiddenStatus == 1 ? "禁言失败" : "解禁失败");

    }


    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Releases the presenter and the immersion bar before the base activity tears down.
            mPresenter.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        super.onDestroy();
    }


    /**
     * 管理成员弹框
     */
    private void showPopupWindow(View view, int position) {
        // Ignores positions past the end of the current data.
        if (mAdapter.getData().size() > position) {

            SocialCarClubMemberViewData data = mAdapter.getData().get(position);
            String message = "";
            // The popup's upper item is labelled as lifting the mute when the member is muted, and
            // as muting otherwise.
            if (data.getForbidStatus() == 1) {
                message = getResources().getString(R.string.community_member_mange_Lifting);
            } else {
                message = getResources().getString(R.string.community_member_mange_forbidden);
            }


            // Each popup option dismisses the popup first: the upper option opens the mute dialog
            // and the lower one opens the kick dialog, both with the captured row and position.
            popupWindow = new CarCycleMemberMangePopupWindow.Builder(mContext).setItemUpText(message).setUpOnClickListener(v -> {
                popupWindow.dismiss();
                isForbiddenDialog(data, position);
            }).setDwonOnClickListener(v -> {
                popupWindow.dismiss();
                isKickOutDialog(data, position);
            }).create();

            View contentView = popupWindow.getContentView();
            // Measures the content with unspecified specs so its natural width is known before it
            // is shown.
            contentView.measure(0, 0);
            int width = popupWindow.getContentView().getMeasuredWidth();
            //弹窗水平居中于点击的view
            int left = view.getWidth() / 2 - width / 2;
            popupWindow.showPopupWindow(view, left);
        }
    }
}
