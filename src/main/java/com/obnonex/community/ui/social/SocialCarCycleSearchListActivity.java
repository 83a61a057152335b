/*
 * Shows a searchable list of car cycles and lets the user join one from a row. The presenter is
 * asked for the list once during view setup. showCarCycleList stores the result in mData without
 * showing it, then focuses the input and opens the keyboard. Each edit of the input filters mData
 * into the adapter by cycle name. A join tap updates the row on screen at once, before the
 * presenter's request finishes, and the failure callback undoes that change through
 * refreshJoinStatus.
 */
package com.obnonex.community.ui.social;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.databinding.CommunityActivitySocialCarCycleSearchListBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.ui.social.delegate.SocialCarFriendCycleListItemDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 车友圈搜索列表页
 */
@Route(path = "/mgCommunityCarCircle/circleSearchListPage")
public class SocialCarCycleSearchListActivity extends BaseMVPActivity implements SocialCarFriendCycleContract.SocialCarFriendCycleView {

    /**
     * Injected by the Dagger component in injectComponent, which also subscribes this activity as
     * its view; every later use is null-checked.
     */
    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mPresenter;
    CommunityActivitySocialCarCycleSearchListBinding binding;
    RecyclerView rvCarCycleList;
    private ImageView ivBack;
    RecyclerMultiItemTypeAdapter<SocialCarFriendCycleViewData> mAdapter;
    /**
     * Full unfiltered result of the last showCarCycleList; searching always reads this list, never
     * the adapter's. It starts empty, so typing before data arrives shows nothing.
     */
    List<SocialCarFriendCycleViewData> mData = new ArrayList<>();
    private LoginService loginService;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_social_car_cycle_search_list;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
        // If no LoginService is found this stays null, and onJoinClick then skips the login
        // redirect and goes on with the join.
        loginService = ARouter.getInstance().navigation(LoginService.class);
    }

    private ImmersionBar mImmersionBar;

    @Override
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        View titleBar = findViewById(R.id.titleBar);

        // The status bar is styled only when the layout contains a titleBar view.
        if (null != titleBar && null != mImmersionBar) {
            mImmersionBar.navigationBarColor(R.color.black)
                        .titleBar(titleBar)
                        .statusBarDarkFont(true)
                        .addTag(TAG)
                        .init();
        }
    }


    @Override
    protected void setUpView() {
        super.setUpView();

        View dataBindingView = findViewById(R.id.socialCarCycleContainer);
        binding = CommunityActivitySocialCarCycleSearchListBinding.bind(dataBindingView);
        binding.executePendingBindings();

        // State 1 is also set again after a join request ends; state 0 is used only while a join
        // is in flight.
        binding.darkLoadingLayout.setState(1);
        binding.darkLoadingLayout.tvEmptyHint.setText("没有搜索到相关车友会");

        ivBack = findViewById(R.id.ivBack);
        rvCarCycleList = findViewById(R.id.rvCarCycleList);
        mEtInputs = findViewById(R.id.et_inputs);

        // The adapter starts with no data; rows appear only once the user types text that matches.
        mAdapter = new RecyclerMultiItemTypeAdapter<>(null);
        mAdapter.addItemType(new SocialCarFriendCycleListItemDelegate(true,false));
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        rvCarCycleList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvCarCycleList.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreWithOutNoMoreDataView());

        if (null != ivBack) {
            RxUtils.clicks(ivBack, 1000L, o -> {
                finish();
            });
        }

        if (null != mPresenter) {
            // The list arrives asynchronously in showCarCycleList, not in the return of this call.
            mPresenter.getCarCycleList(1, "0", 1000);
        }

        mEtInputs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                // Empty or whitespace-only input clears the shown results and returns early.
                // Clearing the box does not restore the full list.
                if (TextUtils.isEmpty(text)) {
                    if (null != mAdapter) {
                        mAdapter.setList(new ArrayList<>());
                    }
                    return;
                }
                // With no data loaded yet, non-empty text leaves whatever the adapter shows
                // unchanged.
                if (null != mData && mData.size()>0) {
                    // A new list is built on every keystroke. The match is case-sensitive: typing
                    // "Road" finds "Road Club", but "road" does not.
                    List<SocialCarFriendCycleViewData> searchData = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        // A row is kept when its cycle name contains the typed text, so part
                        // of a name finds it.
                        if (mData.get(i).getCycleName() != null && mData.get(i).getCycleName().contains(text)){
                            searchData.add(mData.get(i));
                        }
                    }

                    if (null != mAdapter) {
                        // The shown rows are the same objects held in mData, so join-state changes
                        // made to a row are still there after a later search shows it again.
                        mAdapter.setList(searchData);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.addChildClickViewIds(R.id.tv_join);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onJoinClick( adapter,  view,  position));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,  view,  position));

    }

    /**
     * A logged-out user is sent to the login page first. Already joined or pending rows open the
     * detail page. Otherwise the row is updated right away and the join request is sent.
     */
    public void onJoinClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_join) {
            if (loginService != null && !loginService.isLogin()) {
                RouterManager.navigation("/mgLogin/loginPage");
                return;
            }
            // Position indexes the adapter's current, filtered list, not mData.
            SocialCarFriendCycleViewData item = (SocialCarFriendCycleViewData) adapter.getData().get(position);
            if (null == item) {
                return;
            }

            // Any join status other than "0", such as "-1" set below for pending audit or "1" for
            // joined, opens the detail page instead of joining.
            if (!"0".equals(item.getJoinStatus())) {
                Bundle bundle = new Bundle();
                bundle.putString("businessId", item.getCycleId());
                RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", bundle);
                return;
            }else {
                // 如果需要审核，则显示申请中的状态。
                if ("1".equals(item.getNeedJoinAudit())) {
                    // 变更状态为审核中状态
                    item.setJoinStatus("-1");
                } else {
                    // A missing or unparsable fan count counts as 0, so "12" becomes "13" while
                    // "abc" becomes "1".
                    int originalFansNum = 0;
                    if (!TextUtils.isEmpty(item.getCycleFansNum())) {
                        try {
                            originalFansNum = Integer.parseInt(item.getCycleFansNum());
                        } catch (Exception ignored) {

                        }
                    }

                    // Math.max keeps the count non-negative. Integer.MAX_VALUE + 1 wraps to a
                    // negative number and is stored as 0.
                    originalFansNum = Math.max(originalFansNum + 1, 0);
                    item.setCycleFansNum(String.valueOf(originalFansNum));

                    // 变更状态为已加入状态。
                    item.setJoinStatus("1");
                }
                // 立即刷新关注状态
                item.setFollow(true);
                // Redraws only this row with a payload, so the new status and count appear before
                // the server replies.
                adapter.notifyItemChanged(position, "");
                // 加入该车友会
                if (null != mPresenter) {
                    // The item is passed as userData, and the join callbacks hand it back to this
                    // activity.
                    mPresenter.joinCarCycle(item.getCycleId(), false, item);
                }
                return;
            }

        }
    }

    /**
     * Row taps always open the detail page, whatever the join state is.
     */
    static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 跳转到车友会详情
        SocialCarFriendCycleViewData finalItem = (SocialCarFriendCycleViewData) adapter.getData().get(position);
        if (null == finalItem) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("businessId", finalItem.getCycleId());
        RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", bundle);
    }

    @Override
    protected void injectComponent() {

        // SocialDataManager wraps the base activity's mDataManager and is handed to the module
        // that provides the presenter.
        DaggerSocialCommonComponent.builder().activityComponent(getActivityComponent()).socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager))).build().inject(this);

        if (null != mPresenter) {
            mPresenter.onSubscribe(this);
        }
    }


    private EditText mEtInputs;

    @Override
    public void showCarCycleList(List<SocialCarFriendCycleViewData> viewDataList, boolean isLoadMore, boolean hasMore) {
        // Only the stored reference changes. The visible list is refreshed from the new data on
        // the next text change. isLoadMore and hasMore are not read.
        mData = viewDataList;
        mEtInputs.setFocusable(true);
        mEtInputs.setFocusableInTouchMode(true);
        mEtInputs.requestFocus();
        // The input is made focusable and focused before the keyboard is shown, since the keyboard
        // needs a focused field to attach to.
        KeyboardUtils.showSoftInput(mEtInputs);
    }


    @Override
    public void onJoiningCarCycle(String cycleId, boolean isDelete, Object userData) {
        if (null != binding) {
            // Switched back to 1 when the join either succeeds or fails.
            binding.darkLoadingLayout.setState(0);
        }
    }

    @Override
    public void onJoinCarCycleStatus(String cycleId, boolean isDelete, Object userData) {
        if (null != binding) {
            // On success the row keeps the state already set in onJoinClick, so only the loading
            // state changes.
            binding.darkLoadingLayout.setState(1);
        }
    }

    @Override
    public void onJoinCarCycleFailed(String cycleId, boolean isDelete, Object userData) {
        if (null != binding) {
            binding.darkLoadingLayout.setState(1);
        }
        // Undoes the change made in onJoinClick, using the cycle id to find the row.
        refreshJoinStatus(cycleId, isDelete, userData);

    }

    /**
     * Searches only the adapter's current list. If the cycle's row has been filtered out, nothing
     * is reverted, and the changed object stays as it is in mData.
     */
    private void refreshJoinStatus(String cycleId, boolean isDelete, Object userData) {

        if (null != mAdapter) {
            List<SocialCarFriendCycleViewData> mlist = mAdapter.getData();
            if (mlist.size() > 0) {
                for (int i = 0; i < mlist.size(); i++) {
                    SocialCarFriendCycleViewData model = mlist.get(i);
                    if (model.getCycleId().equals(cycleId)) {
                        // 刷新粉丝数量
                        if (!"1".equals(model.getNeedJoinAudit()))
                        {
                            int originalFansNum = 0;
                            if(!TextUtils.isEmpty(model.getCycleFansNum()))
                            {
                                try {
                                    originalFansNum = Integer.parseInt(model.getCycleFansNum());
                                }catch (Exception ignored)
                                {

                                }
                            }

                            // For a failed join isDelete is false, so the count drops by one: "13"
                            // goes back to "12", with a floor of 0.
                            if(isDelete) {
                                originalFansNum = originalFansNum + 1;
                            }
                            else {
                                originalFansNum = originalFansNum - 1;
                            }

                            originalFansNum = Math.max(originalFansNum,0);
                            model.setCycleFansNum(String.valueOf(originalFansNum));
                        }
                        // 重置关注状态。
                        model.setJoinStatus("0");

                        // Follow state follows isDelete, which makes it false after a failed join.
                        model.setFollow(isDelete);
                        mAdapter.notifyItemChanged(i, "");
                        // Only the first row with this cycle id is updated.
                        return;
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The status-bar helper and the presenter are released before the base activity is
        // destroyed.
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        if (null != mPresenter) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }


}
