/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list, loading pages through an
 * injected presenter and drawing rows with three delegates. Presenter callbacks update the rows,
 * the load-more footer and a full-screen loading layout. mPage is the shared page counter:
 * load-more raises it, refresh and retry reset it to 1, and an error steps it back. Taps on a row
 * can toggle praise both locally and through a second presenter, open the image preview, follow a
 * topic URL, or share. Sharing first requests storage permissions and then carries on in
 * permissionGranted using mCurrentPosition, while broadcasts registered at injection time drive
 * row removal and praise updates.
 */
package com.obnonex.community.ui.social;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.widget.RefreshHeadView;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarCyclePraiseContract;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.databinding.CommunityActivityMyPublishBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.IMultiItemViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.SocialPraiseViewData;
import com.obnonex.community.ui.social.delegate.SocialCarFriendSignImgDelegate;
import com.obnonex.community.ui.social.delegate.SocialCarFriendThreeImgDelegate;
import com.obnonex.community.ui.social.delegate.SocialCarFriendTwoImgDelegate;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.utils.ShareTitleHelper;
import com.obnonex.community.utils.SocialOnClickUtils;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path, so other modules can open the page by path instead of
 * by class.
 */
@Route(path = "/mgCommunity/myPublishPage")
public class SocialMyPublishActivity extends BaseMVPActivity implements PermissionListener, SocialCarFriendContract.SocialCarFriendView, SocialCarCyclePraiseContract.SocialCarCyclePraiseView {

    private static final String TAG = "SocialTrendsPictureBrowseActivity";

    public NBSTraceUnit _nbs_trace;

    /**
     * Both presenters are filled by the Dagger component built in injectComponent, so they are
     * null before that call; mPresenter is set to null again in onDestroy.
     */
    @Inject
    SocialCarFriendContract.SocialCarFriendPresenter mPresenter;
    @Inject
    SocialCarCyclePraiseContract.SocialCarCyclePraisePresenter mPraisePresenter;
    RecyclerMultiItemTypeAdapter<IMultiItemViewData> mAdapter;
    private ImmersionBar mImmersionBar;
    private RecyclerView rvList;
    private PtrFrameLayout refresh;
    /**
     * 1-based number of the last page requested; the list starts on page 1.
     */
    int mPage = 1;
    //当前item
    int mCurrentPosition;
    /**
     * Storage read and write permissions requested before sharing; the array is filled in
     * injectComponent.
     */
    String[] permissions;
    LoginService loginService;

    public SocialMyPublishActivity() {
        super();
    }

    @Override
    protected void injectComponent() {
        // Builds the component with a SocialCommonModule that wraps the base data manager, then
        // injects the presenter fields; onSubscribe hands each presenter this activity as the view
        // for its later callbacks.
        DaggerSocialCommonComponent.builder().activityComponent(getActivityComponent()).socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager))).build().inject(this);
        if (null != mPresenter) {
            mPresenter.onSubscribe(this);
        }
        if (null != mPraisePresenter) {
            mPraisePresenter.onSubscribe(this);
        }
        // From here on, delete and praise broadcasts reach showDeleteTrendsSuccess and
        // onReceiveUpdatePraiseChanged through the presenters.
        mPraisePresenter.registerPraiseBroadcast();
        mPresenter.registerDeleteTrendsBroadcast();
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_my_publish;
    }

    @Override
    protected void setStatusBar() {
        // Styling is applied only when the layout contains a titleBar view; the helper is tagged
        // with TAG and released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        View view = findViewById(R.id.titleBar);
        if (view != null && mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.black).titleBar(view).statusBarDarkFont(true).addTag(TAG).init();
        }

    }

    @Override
    protected void setUpData() {
        super.setUpData();

        loginService = ARouter.getInstance().navigation(LoginService.class);
    }

    private CommunityActivityMyPublishBinding binding;

    @Override
    protected void setUpView() {
        super.setUpView();
        // Binds to the container view already inflated from setLayoutResourceID instead of
        // inflating a new layout.
        binding = CommunityActivityMyPublishBinding.bind(findViewById(R.id.my_trends_container));
        binding.executePendingBindings();

        // Retry and back taps are throttled to 500 ms so quick repeated taps fire once; retry
        // restarts from page 1.
        RxUtils.clicks(binding.darkLoadingLayout.tvRetry, 500L, o -> {
            mPage = 1;
            retry();
        });
        RxUtils.clicks(binding.ivBack, 500L, o -> {
            finish();
        });

        rvList = binding.rvTrendsList;
        refresh = binding.swipeRefresh;

        // The adapter starts with no data; each delegate registers one row type, and a separate
        // layout is set for the adapter's default view type.
        mAdapter = new RecyclerMultiItemTypeAdapter<>(null);
        mAdapter.addItemType(new SocialCarFriendSignImgDelegate());
        mAdapter.addItemType(new SocialCarFriendTwoImgDelegate());
        mAdapter.addItemType(new SocialCarFriendThreeImgDelegate());
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        // Pre-increment means that with page 1 shown the next request is page 2; showMyTrendsError
        // lowers mPage again if that request fails.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (mPresenter != null) {
                mPresenter.getMyTrendsList(++mPage);
            }
        });

        // Only these child ids reach the child-click listener below, and each branch handles one
        // of them.
        mAdapter.addChildClickViewIds(R.id.ll_praise, R.id.ll_share, R.id.iv_trends_img_one, R.id.iv_trends_img_two, R.id.iv_trends_img_three, R.id.tv_car_friend_tag);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A position at or past the current data size is ignored instead of throwing on
                // get.
                if (mAdapter.getData() == null || position >= mAdapter.getData().size()) {
                    return;
                }
                final IMultiItemViewData data = mAdapter.getData().get(position);
                // Rows that are not posts are ignored, so every cast below is to a post.
                if (!(data instanceof SocialCarFriendTrendsViewData) || ((SocialCarFriendTrendsViewData) data) == null) {
                    return;
                }

                if (view.getId() == R.id.ll_praise) {
                    if (mPraisePresenter != null) {
                        // The request takes isPraise before setPraiseStatus flips it, so it
                        // carries the state from before the tap, while the row updates at once
                        // without waiting for a reply.
                        mPraisePresenter.praise(((SocialCarFriendTrendsViewData) data).isPraise(), ((SocialCarFriendTrendsViewData) data).getId(), ((SocialCarFriendTrendsViewData) data).getUserId(), "1020");
                    }
                    setPraiseStatus((SocialCarFriendTrendsViewData) data, position);
                } else if (view.getId() == R.id.ll_share) {
                    // The position is saved because sharing carries on in permissionGranted, which
                    // receives only the permission names and not the row.
                    mCurrentPosition = position;
                    // 分享在权限回调 permissionGranted 中进行
                    PermissionsUtil.requestPermission(SocialMyPublishActivity.this, SocialMyPublishActivity.this, permissions);
                } else if (view.getId() == R.id.iv_trends_img_one) {
                    // The second argument is the index of the tapped image inside the post's photo
                    // list, 0 to 2 for the three image views; the third is the row position.
                    openPictureBrowsePage((SocialCarFriendTrendsViewData) data, 0, position);
                } else if (view.getId() == R.id.iv_trends_img_two) {
                    openPictureBrowsePage((SocialCarFriendTrendsViewData) data, 1, position);
                } else if (view.getId() == R.id.iv_trends_img_three) {
                    openPictureBrowsePage((SocialCarFriendTrendsViewData) data, 2, position);
                } else if (view.getId() == R.id.tv_car_friend_tag) {
                    // 点击圈子标签，跳转活动页
                    if (!TextUtils.isEmpty(((SocialCarFriendTrendsViewData) data).getTopicUrl())) {
                        // Opens the post's topic URL with an empty second argument; nothing
                        // happens when the URL is empty.
                        Navigator.navigationActivity(view.getContext(), ((SocialCarFriendTrendsViewData) data).getTopicUrl(), "");
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks are dropped while SocialOnClickUtils.check() returns true.
            if (!SocialOnClickUtils.check()) {
                if (mAdapter.getData() != null && mAdapter.getData().get(position) instanceof SocialCarFriendTrendsViewData) {
                    SocialCarFriendTrendsViewData viewData = (SocialCarFriendTrendsViewData) mAdapter.getData().get(position);
                    if (viewData == null) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    // The detail page receives the post id as a string under the key businessId.
                    bundle.putString("businessId", String.valueOf(viewData.getId()));
                    RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);

                }
            }
        });

        // A custom load-more footer maps the loading, failed and no-more states to views in
        // community_load_more_item.
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.community_load_more_item;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.tv_loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.tv_load_fail;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.tv_no_more;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(mAdapter);

        RefreshHeadView headView = new RefreshHeadView(mContext);
        refresh.addPtrUIHandler(headView);
        refresh.setHeaderView(headView);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only when rvList is scrolled to its top; the check
                // uses rvList rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always reloads page 1, and the result comes back through
                // showMyTrendsList.
                mPage = 1;
                if (mPresenter != null) {
                    mPresenter.getMyTrendsList(mPage);
                }
            }
        });
        // No minimum spinner time, and horizontal drags don't start a refresh.
        refresh.setLoadingMinTime(0);
        refresh.disableWhenHorizontalMove(true);

        // First load of page 1, made once the views and listeners are ready.
        if (mPresenter != null) {
            mPresenter.getMyTrendsList(mPage);
        }
    }

    @Override
    public void showMyTrendsEmptyList() {
        // State 4 is the value this class sets whenever no rows are left, here and in
        // isShowEmptyView; the list is cleared and the refresh header stopped with it.
        binding.darkLoadingLayout.setState(4);
        mAdapter.setList(null);
        binding.swipeRefresh.refreshComplete();
    }

    @Override
    public void showMyTrendsList(List<IMultiItemViewData> trendsList, boolean refresh, boolean isFirstPage) {
        binding.swipeRefresh.refreshComplete();
        // State 1 is the value set whenever rows arrive, replacing the loading or error state.
        binding.darkLoadingLayout.setState(1);

        // A refresh replaces all rows and replays the layout animation; any other result is
        // appended after the rows already shown.
        if (refresh) {
            mAdapter.setList(trendsList);
            rvList.scheduleLayoutAnimation();
        } else {
            mAdapter.addData(trendsList);
        }
        // When the presenter flags isFirstPage, load-more is marked as ended so no further page is
        // asked for; otherwise the footer goes back to idle, ready for the next page.
        if (isFirstPage) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showMyTrendsError(Throwable e, boolean isFirstPage) {
        binding.swipeRefresh.refreshComplete();

        // The footer switches to its failure view, which the footer view maps to tv_load_fail.
        mAdapter.getLoadMoreModule().loadMoreFail();
        // The failed page was never shown, so the next load-more requests it again.
        if (mPage > 1) {
            mPage--;
        }

        // The full-screen error state 2 is set only when the first page failed; after a later page
        // fails, the rows already loaded stay visible.
        if (isFirstPage) {
            binding.darkLoadingLayout.setState(2);
        }
    }

    @Override
    public void showLoading() {
        // Guarded because binding is only set in setUpView.
        if (binding != null)
            binding.darkLoadingLayout.setState(0);

    }

    /**
     * Asks again for the current mPage, which the retry button has just set to 1; the loading
     * state shows only when there are no rows, so rows already loaded stay on screen.
     */
    private void retry() {
        if (mPresenter != null) {
            mPresenter.getMyTrendsList(mPage);
        }
        if (mAdapter.getData().size() == 0) {
            binding.darkLoadingLayout.setState(0);
        }
    }

    @Override
    public void showDeleteTrendsSuccess(long trendsId) {
        // Scans the rows and removes any post whose id matches trendsId; after each removal it
        // checks whether the list is now empty and, if so, shows state 4.
        if (mAdapter != null && mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) instanceof SocialCarFriendTrendsViewData) {
                    if (trendsId == ((SocialCarFriendTrendsViewData) mAdapter.getData().get(i)).getId()) {
                        mAdapter.remove(i);
                        isShowEmptyView();
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveUpdatePraiseChanged(SocialPraiseViewData extra) {
        // Sends a praise request built from extra's praise flag, id and user id.
        if (null != mPraisePresenter && null != extra) {
            /*改变赞状态*/
            mPraisePresenter.praise(extra.isPraise(), extra.getId(), extra.getUserId(), "1020");
        }

        // Then finds the row with the same id and flips its local praise state and count through
        // setPraiseStatus.
        if (mAdapter != null && mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) instanceof SocialCarFriendTrendsViewData) {
                    SocialCarFriendTrendsViewData data = (SocialCarFriendTrendsViewData) mAdapter.getData().get(i);
                    if (null != extra) {
                        if (extra.getId() == data.getId()) {
                            setPraiseStatus((SocialCarFriendTrendsViewData) data, i);
                        }
                    }
                }
            }
        }
    }

    private void isShowEmptyView() {
        // When the adapter holds no rows, the list is reset and the layout switches to the empty
        // state 4.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            mAdapter.setList(null);
            if (null != binding) {
                binding.darkLoadingLayout.setState(4);
            }
        }
    }

    /**
     * 改变点赞状态
     */
    final void setPraiseStatus(SocialCarFriendTrendsViewData data, int position) {
        // Flips the state: a praised post with 5 praises becomes unpraised with 4, and an
        // unpraised one with 5 becomes praised with 6.
        if (data.isPraise()) {
            data.setPraiseNum(data.getPraiseNum() - 1);
            data.setPraise(false);
        } else {
            data.setPraiseNum(data.getPraiseNum() + 1);
            data.setPraise(true);
        }
        // Redraws just this row, passing false as the change payload.
        mAdapter.notifyItemChanged(position, false);
    }

    /**
     * 打开帖子图片预览
     */
    final void openPictureBrowsePage(SocialCarFriendTrendsViewData data, int position, int itemPosition) {
        /*打开预览图片页*/
        Intent intent = new Intent(mContext, SocialTrendsPictureBrowseActivity.class);
        /*是否是本地图片*/
        intent.putExtra("ISLOCAL", false);
        /*position*/
        intent.putExtra("PREVIEW_IAMGE_POSITION", position);
        /*图片数据*/
        intent.putExtra("PREVIEW_IMAGE_MEDIA_SOURCE", data.getTrendsPhotoList());
        // The tapped image index goes under PREVIEW_IAMGE_POSITION and the row position under
        // KEY_ITEM_POSITION; the whole post object is passed as an extra, so its type must fit one
        // of the putExtra overloads.
        intent.putExtra("FROM_KEY", 1029);

        intent.putExtra("KEY_TRENDS_DATA", data);
        intent.putExtra("KEY_BUSINESS_TYPE", "1019");
        intent.putExtra("KEY_ITEM_POSITION", itemPosition);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Releases the status-bar helper and both presenters before super; because mPresenter is
        // set to null, the later null checks on mPresenter skip it.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        if (null != mPresenter) {
            mPresenter.destroy();
            this.mPresenter = null;
        }
        if (null != mPraisePresenter) {
            mPraisePresenter.destroy();
        }
        super.onDestroy();

    }


    @Override
    public void permissionGranted(String[] permissions) {
        if (mAdapter != null && mAdapter.getData() != null) {
            // Reads the row saved in mCurrentPosition when share was tapped and shares that post.
            SocialCarFriendTrendsViewData mTrendsData = (SocialCarFriendTrendsViewData) mAdapter.getData().get(mCurrentPosition);
            share(mTrendsData);
        }

    }


    public void share(SocialCarFriendTrendsViewData data) {
        // The title falls back in order: topic name, then content title, then the default title
        // from ShareTitleHelper.
        String topicTitle = data.getTopicName();
        if (TextUtils.isEmpty(topicTitle)) {
            topicTitle = data.getContentTitle();
        }
        //为空则使用默认标题
        if (TextUtils.isEmpty(topicTitle)) {
            topicTitle = ShareTitleHelper.getDefaultTitle();
        }

        // The share link is built from the post id; the text falls back to a fixed string
        // resource, and the thumbnail is the first photo or stays empty.
        String shareUrlTrends = Navigator.getTrendsDeepLinkUrl(data.getId() + "");


        String shareContent = data.getTrendsContent();
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.community_activity_shared_post);
        }
        String thumUrl = "";
        //有图选第一张
        if (data.getTrendsPhotoList() != null && data.getTrendsPhotoList().size() > 0) {
            thumUrl = data.getTrendsPhotoList().get(0);
        }

        ShareManager shareManager = new ShareManager(SocialMyPublishActivity.this);


        // Builds the mini-program path and parameters from the same link, title and thumbnail
        // before goShare; the goShare callback sends each share action to tracking together with
        // the post's circle, topic and id.
        String weChatMpPath = shareManager.getWeChatMPPath(shareUrlTrends,topicTitle,thumUrl,null,null);
        shareManager.setWeChatMpParams(topicTitle, shareContent,"/pages/webview/webview"+weChatMpPath,shareManager.getWxResizeImageUrl(thumUrl), shareUrlTrends);
        shareManager.goShare(shareUrlTrends, topicTitle, shareContent, thumUrl, (action) -> {
            GioTrackUtils.sharePictureBrowse(action, data.getCircleName(), data.getTopicName(), data.getId() + "", "帖子详情分享");
        });

        // Runs as soon as goShare returns, not from the action callback, so the count is sent
        // whatever the user then does in the share flow.
        mPresenter.updateShareCount(1020, "" + data.getId(), LoginUserUtil.getUserId());
    }

    @Override
    public void permissionDenied(String[] permissions) {
        // When permission is denied, the only effect is a toast pointing to the settings screen,
        // and no share takes place.
        ToastUtils.showLong("请去设置界面添加相应权限");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override brackets its super call with tracing hooks, with the begin and
        // end calls placed around super so the hooks measure it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes all key events to the default handling unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
