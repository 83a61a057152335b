/*
 * Shows a paged, pull-to-refresh list of car clubs. The injected presenter fetches the pages and
 * hands them back through the view callbacks below, which fill the adapter and switch the loading
 * layout. mPage counts the pages delivered so far: a refresh resets it to 0 and asks for page 1,
 * and each load-more asks for mPage + 1. Tapping a join button updates the row at once and then
 * calls the presenter, and a failed join is reconciled by refreshJoinStatus. Event-bus filters, a
 * changed login token and club-change notices each lead to an automatic refresh.
 */
package com.obnonex.community.ui.social;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.widget.RefreshHeadView;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.databinding.CommunityFragmentSocialCarCycleListBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.ui.social.delegate.SocialCarFriendCycleListItemDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 车友会列表
 */
public class SocialCarCycleListFragment extends BaseMVPFragment implements SocialCarFriendCycleContract.SocialCarFriendCycleView {

    /**
     * Page size sent with each list request: the first load, a refresh and each load-more.
     */
    private static final int LIMIT = 20;

    /**
     * Injected in injectComponent and nulled in onDestroyView, so each use checks it for null
     * first.
     */
    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mPresenter;
    RecyclerView rvCarCycleList;
    private PtrFrameLayout refreshLayout;
    private RecyclerMultiItemTypeAdapter<SocialCarFriendCycleViewData> mAdapter;
    private CommunityFragmentSocialCarCycleListBinding binding;
    /**
     * Set when a club changed or the token differs; onSupportVisible clears it and triggers one
     * auto refresh.
     */
    private boolean isChanged;

    private boolean showJoinBtn;
    String mType;
    /**
     * Pages shown so far. It is reset to 0 before page 1 is requested and incremented in
     * showCarCycleList on each delivered page, so load-more always asks for the next page.
     */
    int mPage;
    boolean isSelf;
    /**
     * Token cached at the last load; onSupportVisible compares against it to detect a different
     * login.
     */
    private String mToken;
    LoginService loginService;
    /**
     * Filters passed with every list request; they stay null until an event-bus message with code
     * 65577 sets them, and only when mType is "0".
     */
    public String needJoinAudit = null;
    public String provinceId = null;
    public String cityId = null;

    /**
     * Stores the flag and type directly on fields; the arguments bundle stays empty.
     */
    public static SocialCarCycleListFragment newInstance(boolean showJoinBtn, String type) {
        Bundle args = new Bundle();
        SocialCarCycleListFragment fragment = new SocialCarCycleListFragment();
        fragment.showJoinBtn = showJoinBtn;
        fragment.mType = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves showJoinBtn false, so row taps return a result to the activity instead of opening the
     * detail page.
     */
    public static SocialCarCycleListFragment newInstance(String type) {
        Bundle args = new Bundle();
        SocialCarCycleListFragment fragment = new SocialCarCycleListFragment();
        fragment.mType = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the Dagger component with a SocialDataManager wrapping the shared data manager, then
     * registers this fragment as the presenter's view so its callbacks reach it.
     */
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
    protected void setUpData() {
        super.setUpData();
        loginService = ARouter.getInstance().navigation(LoginService.class);
        // Join-status updates are registered only when the join button is shown.
        if (showJoinBtn && mPresenter != null) {
            mPresenter.registerCarCycleStatus();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Binds to the container inside the inflated layout, so getView() must already exist when
        // this runs.
        binding = CommunityFragmentSocialCarCycleListBinding.bind(getView().findViewById(R.id.fl_fragment_container));
        binding.executePendingBindings();
        binding.darkLoadingLayout.setState(0);
        binding.darkLoadingLayout.defaultStateErrorContainer.setBackgroundColor(0xFFFFFFFF);
        // Retry taps are throttled to 500 ms and restart from page 1, just like a pull refresh.
        RxUtils.clicks(binding.darkLoadingLayout.tvRetry, 500L, o -> {
            mPage = 0;
            retry(1);
        });
        rvCarCycleList = binding.rvCarCycleList;
        refreshLayout = binding.swipeRefresh;
        mAdapter = new RecyclerMultiItemTypeAdapter<SocialCarFriendCycleViewData>(null);
        // The delegate gets the join-button flag and whether mType is "1".
        mAdapter.addItemType(new SocialCarFriendCycleListItemDelegate(showJoinBtn, "1".equals(mType)));
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        // Load-more requests the page after the last one delivered, e.g. mPage 2 requests page 3.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> retry(mPage + 1));
        mAdapter.addChildClickViewIds(R.id.tv_join);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_join) {
                // A logged-out user is sent to the login page and the row is left unchanged.
                if (loginService != null && !loginService.isLogin()) {
                    RouterManager.navigation("/mgLogin/loginPage");
                    return;
                }
                SocialCarFriendCycleViewData item = (SocialCarFriendCycleViewData) adapter.getData().get(position);
                if (item != null) {
                    // Any join status other than "0" just opens the club's detail page.
                    if (!"0".equals(item.getJoinStatus())) {
                        Bundle b = new Bundle();
                        b.putString("businessId", item.getCycleId());
                        RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", b);
                    } else {
                        // Clubs that need approval get status "-1" and keep their fan count, while
                        // open clubs count the user at once.
                        if ("1".equals(item.getNeedJoinAudit())) {
                            item.setJoinStatus("-1");
                        } else {
                            // Fan-count parse: an empty or non-numeric string leaves 0, so "12"
                            // becomes "13" and "" becomes "1"; max keeps the value non-negative.
                            int count = 0;
                            if (!TextUtils.isEmpty(item.getCycleFansNum())) {
                                try{
                                    count = Integer.parseInt(item.getCycleFansNum());
                                } catch (Exception e) {}
                            }
                            count++;
                            count = Math.max(count, 0);
                            item.setCycleFansNum(String.valueOf(count));
                            item.setJoinStatus("1");
                        }
                        // The row is redrawn with a payload before the network call, so the change
                        // shows immediately; if the call fails, onJoinCarCycleFailed reconciles
                        // the row through refreshJoinStatus.
                        item.setFollow(true);
                        adapter.notifyItemChanged(position, "");
                        // call api
                        if (mPresenter != null) {
                            mPresenter.joinCarCycle(item.getCycleId(), false, item);
                        }
                    }
                }
            }
        });
        // Custom footer that maps each load-more state to a view inside the shared loading-footer
        // layout.
        mAdapter.getLoadMoreModule().setLoadMoreView(new BaseLoadMoreView() {
            @Override
            public View getRootView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext())
                        .inflate(com.ms.square.android.expandabletextview.R.layout.layout_default_loading_footer, parent, false);
            }

            @Override
            public View getLoadingView(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_loading_view);
            }

            @Override
            public View getLoadComplete(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_load_complete_view);
            }

            @Override
            public View getLoadEndView(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_load_end_view);
            }

            @Override
            public View getLoadFailView(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_load_fail_view);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> this.onItemClick(adapter, view, position));
        rvCarCycleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvCarCycleList.setAdapter(mAdapter);
        RefreshHeadView header = new RefreshHeadView(mContext);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        // This handler covers only pull-down refresh. checkCanDoLoadMore returns false, so paging
        // is left to the adapter's load-more module.
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 0;
                retry(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top.
                View targetView = rvCarCycleList;
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, targetView, header);
            }
        });
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.disableWhenHorizontalMove(true);

        // The empty-state text differs between type "0" and all other types.
        if ("0".equals(mType)) {
            binding.tvNoData.setText("没有搜索到相关车友会");
        } else {
            binding.tvNoData.setText("还没有加入车友会呢～\n赶快去看看吧");
        }

    }

    /**
     * With the join button shown, a row tap opens the club detail page. Otherwise it puts the
     * tapped row under "DATA", sets result code 19998 and finishes the activity.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (showJoinBtn) {
            SocialCarFriendCycleViewData data = (SocialCarFriendCycleViewData) adapter.getData().get(position);
            if (data == null) {
                return;
            }
            Bundle b = new Bundle();
            b.putString("businessId", data.getCycleId());
            RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", b);
        } else {
            Intent intent = new Intent();
            intent.putExtra("DATA", (SocialCarFriendCycleViewData) adapter.getData().get(position));
            mActivity.setResult(19998, intent);
            mActivity.finish();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_fragment_social_car_cycle_list;
    }

    /**
     * Runs the first load lazily and caches the current token. When isSelf is set and nobody is
     * logged in, it shows the empty state instead of sending a request; otherwise it asks for page
     * 1.
     */
    @Override
    public void onLazyInited() {
        super.onLazyInited();
        if (loginService != null) {
            mToken = loginService.getUserToken();
            if (!loginService.isLogin() && isSelf) {
                binding.stateNoCarCycle.setVisibility(View.VISIBLE);
                binding.darkLoadingLayout.setState(1);
                return;
            }
        }

        if (mPresenter != null) {
            mPresenter.getCarCycleList(1, mType, LIMIT, needJoinAudit, provinceId, cityId);
        }
    }

    /**
     * Clears the rows, shows the no-club view and ends the refresh animation.
     */
    @Override
    public void showCarCycleEmptyList() {
        binding.darkLoadingLayout.setState(1);
        binding.stateNoCarCycle.setVisibility(View.VISIBLE);
        mAdapter.setList(null);
        refreshLayout.refreshComplete();
    }

    /**
     * Called once per page. isRefresh replaces the rows and replays the layout animation,
     * otherwise the page is appended. isNoMore ends paging, otherwise the footer returns to idle
     * for the next load-more.
     */
    @Override
    public void showCarCycleList(List<SocialCarFriendCycleViewData> list, boolean isRefresh, boolean isNoMore) {
        mPage++;
        refreshLayout.refreshComplete();

        binding.darkLoadingLayout.setState(1);
        binding.stateNoCarCycle.setVisibility(View.GONE);
        if (isRefresh) {
            mAdapter.setList(list);

            rvCarCycleList.scheduleLayoutAnimation();
        } else {
            mAdapter.addData(list);
        }
        if (isNoMore) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Marks load-more as failed so the footer can offer a retry. Only a failed refresh switches
     * the loading layout to state 2 and hides the no-club view.
     */
    @Override
    public void showCarCycleError(Throwable e, boolean isRefresh) {
        refreshLayout.refreshComplete();
        mAdapter.getLoadMoreModule().loadMoreFail();
        if (isRefresh) {
            binding.darkLoadingLayout.setState(2);
            binding.stateNoCarCycle.setVisibility(View.GONE);
        }
    }

    /**
     * Shared entry for refresh and load-more. It sets loading state 0 only while the list has no
     * rows, so appending a page never covers existing content.
     */
    private void retry(int page) {
        if (mPresenter != null) {
            mPresenter.getCarCycleList(page, mType, LIMIT, needJoinAudit, provinceId, cityId);
        }

        if (mAdapter.getData().size() == 0) {
            binding.darkLoadingLayout.setState(0);
        }
    }

    /**
     * The loading layout goes to state 0 when a join starts and back to 1 when it succeeds or
     * fails; binding is null-checked because it is only set in setUpView.
     */
    @Override
    public void onJoiningCarCycle(String cycleId, boolean join, Object extra) {
        if (binding != null) {
            binding.darkLoadingLayout.setState(0);
        }
    }

    @Override
    public void onJoinCarCycleStatus(String cycleId, boolean state, Object extra) {
        if (binding != null) {
            binding.darkLoadingLayout.setState(1);
        }
    }

    /**
     * On failure, the matching row is also rewritten from the returned state.
     */
    @Override
    public void onJoinCarCycleFailed(String cycleId, boolean state, Object extra) {
        if (binding != null) {
            binding.darkLoadingLayout.setState(1);
        }
        refreshJoinStatus(cycleId, state, extra);
    }

    /**
     * 刷新接口返回的加入/退出车友会ID
     * @param cycleId
     * @param state
     */
    private void refreshJoinStatus(String cycleId, boolean state, Object extra) {
        // Finds the first row with a matching cycle ID. For clubs without approval, the fan count
        // moves up one when state is true or down one when it is false, never below 0, so "0" with
        // false stays "0". Join status is then set to "0" and follow to state, and only that row
        // is redrawn.
        if (mAdapter == null) {
            return;
        }
        List<SocialCarFriendCycleViewData> data = mAdapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SocialCarFriendCycleViewData item = data.get(i);
                if (item.getCycleId().equals(cycleId)) {
                    if (!"1".equals(item.getNeedJoinAudit())) {
                        int count = 0;
                        if (!TextUtils.isEmpty(item.getCycleFansNum())) {
                            try{
                                count = Integer.parseInt(item.getCycleFansNum());
                            } catch (Exception e) {}
                        }
                        if (state) {
                            count++;
                        } else {
                            count--;
                        }
                        count = Math.max(count, 0);
                        item.setCycleFansNum(String.valueOf(count));
                    }
                    item.setJoinStatus("0");
                    item.setFollow(state);
                    mAdapter.notifyItemChanged(i, "");
                    break;
                }
            }
        }
    }

    /**
     * 界面展示
     */
    @Override
    public void onSupportVisible() {
        // Runs each time the page becomes visible. A logged-out user with isSelf set gets the
        // empty state, and a token different from the cached one marks the list as changed.
        super.onSupportVisible();
        if (loginService != null) {
            if (!loginService.isLogin() && isSelf) {
                binding.stateNoCarCycle.setVisibility(View.VISIBLE);
                binding.darkLoadingLayout.setState(1);
                return;
            }
            if (!loginService.getUserToken().equals(mToken)) {
                mToken = loginService.getUserToken();
                isChanged = true;
            }
        }
        // A token switch or a call to onReceiveCarCycleChanged leads to one automatic refresh
        // here, which goes through onRefreshBegin and reloads from page 1.
        if (isChanged) {
            isChanged = false;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking sends loadingType "1" for type "0" and "0" for every other type.
        GIOTrackUtils.onPage(this, () -> {
            Map<String, String> data = new HashMap<>();
            data.put("loadingType", "0".equals(mType) ? "1" : "0");
            return data;
        });
    }

    /**
     * 车友会发生变化
     *
     * @param cycleId
     * @param isInsured
     */
    @Override
    public void onReceiveCarCycleChanged(String cycleId, boolean isInsured) {
        // Only flags the list; the reload happens the next time the page becomes visible.
        isChanged = true;
    }

    /**
     * Destroys and nulls the presenter before the view goes away, so later retries and taps skip
     * their presenter calls.
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Required so onEventBusMessageEvent receives the filter messages.
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        // Code 65577 with a HashMap payload carries new filters, and only type "0" lists react to
        // it. The filters are stored, and an auto refresh reloads from page 1 using them.
        if (event.getCode() == 65577) {
            if (event.getData() instanceof HashMap && "0".equals(mType)) {
                Map<String, String> params = (Map<String, String>) event.getData();
                needJoinAudit = params.get("needJoinAudit");
                provinceId = params.get("provinceId");
                cityId = params.get("cityId");
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }
}
