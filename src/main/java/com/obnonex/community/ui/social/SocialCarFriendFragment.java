/*
 * Shows a paged feed of car-friend posts, optionally headed by a recommended-circle card and
 * always by a title item that holds the feed's sort and essence filters. Pull-to-refresh resets
 * mPage to 1 and asks one presenter for the recommendation and another for a page of posts. The
 * view callbacks then rebuild mAllListData as [recommendation?], title, posts and hand it to the
 * adapter; load-more appends later pages. Praise, share, delete and comment-count events mutate
 * matching items in place. hasAddCarCycle decides whether the recommendation slot exists, which
 * moves the title item between index 0 and 1.
 */
package com.obnonex.community.ui.social;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarCyclePraiseContract;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.databinding.CommunityFragmentSocialCarFriendBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.dto.reuqest.CarCycleTrendsListRequest;
import com.obnonex.community.manager.data.vo.IMultiItemViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTitleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.SocialPraiseViewData;
import com.obnonex.community.ui.social.delegate.SocialCarFriendCycleRecommendDelegate;
import com.obnonex.community.ui.social.delegate.SocialCarFriendCycleTitleDelegate;
import com.obnonex.community.ui.social.delegate.SocialCarFriendCycleTopDelegate;
import com.obnonex.community.ui.social.delegate.SocialCarFriendSignImgDelegate;
import com.obnonex.community.ui.social.delegate.SocialCarFriendThreeImgDelegate;
import com.obnonex.community.ui.social.delegate.SocialCarFriendTwoImgDelegate;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.utils.MGPtrRefreshLayoutUtil;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.utils.ShareTitleHelper;
import com.obnonex.community.utils.SocialGIOUtils;
import com.obnonex.community.utils.SocialOnClickUtils;
import com.obnonex.community.widget.PileLoadMoreView;
import com.obnonex.community.widget.popup.CarCycleTopMorePopupWindow;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.obnonex.widget.swiperefreshlayout.MGPtrDefaultHandler;
import com.obnonex.widget.swiperefreshlayout.MGPtrRefreshLayout;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for three presenters (feed, recommended circles, praise), the adapter's click
 * listener, and the storage-permission callback used before sharing.
 */
public class SocialCarFriendFragment extends BaseMVPFragment implements SocialCarFriendContract.SocialCarFriendView,
        SocialCarFriendCycleContract.SocialCarFriendCycleView,
        OnItemClickListener, SocialCarCyclePraiseContract.SocialCarCyclePraiseView, OnItemChildClickListener, IPageIdentifier,
        PermissionListener {
    private static final String TAG = "SocialCarFriendFragment";

    /**
     * Filled by Dagger in injectComponent; every use elsewhere null-checks them or assumes
     * injection succeeded.
     */
    @Inject
    SocialCarFriendContract.SocialCarFriendPresenter mPresenter;
    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mCarFriendCyclePresenter;
    @Inject
    SocialCarCyclePraiseContract.SocialCarCyclePraisePresenter mPraisePresenter;
    /**
     * Rebuilt on each filter tap; kept so the chosen option's handler can dismiss it.
     */
    private CarCycleTopMorePopupWindow popupWindow;

    /**
     * Sent unchanged as the request type and as the third argument of getSocialTrendsList.
     */
    private int mType = 3;
    /**
     * Sort choice sent with each request: "0" after the first popup option, "2" after the second;
     * also gates the new-posts tip.
     */
    private String mOrder = "0";
    /**
     * Essence filter sent with each request: "0" after tapping tv_post, "1" after tv_post_essence.
     */
    private String mEssenceStatus = "0";
    /**
     * Set by onReceivePublishChanged and consumed once in onSupportVisible.
     */
    private boolean isScrollTop = false;

    MGPtrRefreshLayout refreshLayout;
    RecyclerView rv;
    LinearLayout llRefreshTip;

    /**
     * One-based page index put into the request; reset to 1 on refresh or retry and advanced only
     * after a page that is not the last.
     */
    int mPage = 1;
    /**
     * Page size sent as the request limit.
     */
    private int mLimit = 20;

    /**
     * Business type put into every feed request.
     */
    private String mBusinessType = "1019";

    private RecyclerMultiItemTypeAdapter<IMultiItemViewData> mAdapter;
    /**
     * Adapter position of the last child click on a non-title item, read back in permissionGranted
     * to know which post to share.
     */
    private int mCurrentPosition;
    /**
     * List handed to the adapter on refresh; it is cleared and refilled in place, so it is the
     * same object the adapter shows.
     */
    private ArrayList<IMultiItemViewData> mAllListData;
    /**
     * Non-null after the first loading callback, so onSocialTrendListLoading fills the list at
     * most once.
     */
    private List<IMultiItemViewData> mTrendListData;
    /**
     * Last recommendation received; reinserted at index 0 whenever a refresh rebuilds the list.
     */
    private SocialCarFriendRecommendViewData mRecommendCarCycleData;
    private View ivPostBtn;
    private TextView mTvPost;
    private TextView mTvfilter;
    private TextView mTvPostEssence;
    private TextView tvTipContent;
    /**
     * Set in onDestroyView so the refresh posted from onLazyInited does nothing if it runs after
     * the view is gone.
     */
    private boolean isDestroyed;

    private String[] permissions;
    /**
     * Newest publish time seen in the previous first-page refresh under order "0"; 0 means no
     * baseline yet.
     */
    private long lastTimeStamp = 0l;
    /**
     * Token at setup or last visible time; a difference in onSupportVisible means the user logged
     * in or out.
     */
    private String tokenCache;

    private static final String PAGE_NUM = "pageNum";

    /**
     * Page id is returned by getPageIdentifier; a pageNum above 1 makes setUpView start with
     * hasAddCarCycle true, so no recommendation slot.
     */
    public static SocialCarFriendFragment newInstance(int pageId, int pageNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        bundle.putInt(PAGE_NUM, pageNum);
        SocialCarFriendFragment fragment = new SocialCarFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectComponent() {
        // The component gets a SocialDataManager wrapping the base mDataManager, then each
        // presenter is attached to this fragment as its view.
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
        if (mCarFriendCyclePresenter != null) {
            mCarFriendCyclePresenter.onSubscribe(this);
        }
        if (mPraisePresenter != null) {
            mPraisePresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Cached before any visibility change so onSupportVisible can compare it with the current
        // token.
        tokenCache = LoginUserUtil.getUserToken();
        mAllListData = new ArrayList<>();
        // Requested when the user taps share; sharing only proceeds from permissionGranted.
        permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_fragment_social_car_friend;
    }

    /**
     * View binding.
     */
    CommunityFragmentSocialCarFriendBinding binding;

    @Override
    protected void setUpView() {
        super.setUpView();
        // Example: newInstance(id, 2) gives hasAddCarCycle true, so the title item is expected at
        // index 0 instead of 1.
        if (null != getArguments()) {
            int pageNum = getArguments().getInt(PAGE_NUM);
            if (pageNum > 1) {
                hasAddCarCycle = true;
            } else {
                hasAddCarCycle = false;
            }
        }
        // Binds to the cl_car_friend child of the inflated view, so setUpView must run after the
        // layout is inflated.
        binding = CommunityFragmentSocialCarFriendBinding.bind(getView().findViewById(R.id.cl_car_friend));
        binding.executePendingBindings();
        binding.setState(1);
        ivPostBtn = binding.ivPostBtn;
        refreshLayout = binding.socialCarCycleListPtr;
        rv = binding.rvList;
        llRefreshTip = binding.llRefreshTip;
        tvTipContent = binding.tvTipContent;
        // These three views belong to llTopView, a copy of the title row that stays pinned above
        // the list while it scrolls.
        mTvPost = binding.llTopView.findViewById(R.id.tv_post);
        mTvPostEssence = binding.llTopView.findViewById(R.id.tv_post_essence);
        mTvfilter = binding.llTopView.findViewById(R.id.tv_filter);

        initRecyclerView();
        refreshLayout.initView(getActivity());

        // A refresh always restarts at page 1 and asks for both the recommendation and the posts;
        // their callbacks rebuild the list.
        refreshLayout.setMGPtrHandler(new MGPtrDefaultHandler() {
            @Override
            public void onRefreshBegin(MGPtrRefreshLayout frame) {
                mPage = 1;
                getCarFriendRecommendList();
                getCarFriendTrendList();
            }
        });
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.disableWhenHorizontalMove(true);
        // Retry on the loading layout reloads page 1.
        RxUtils.clicks(binding.darkLoadingLayout.tvRetry, 500, t -> retry());
        // Pinned-bar taps reuse onItemChildClick with the title item's index, so they go through
        // the same refresh and filter checks as taps on the list's own title item.
        RxUtils.clicks(mTvPost, 500, t -> {
            onItemChildClick(mAdapter, mTvPost, hasAddCarCycle ? 0 : 1);
            setPageGIO("\u8f66\u53cb\u4f1a\u52a8\u6001\u5217\u8868");
        });
        RxUtils.clicks(mTvfilter, 500, t -> onItemChildClick(mAdapter, mTvfilter, hasAddCarCycle ? 0 : 1));
        RxUtils.clicks(mTvPostEssence, 500, t -> {
            onItemChildClick(mAdapter, mTvPostEssence, hasAddCarCycle ? 0 : 1);
            setPageGIO("\u7cbe\u534e\u5e16\u5217\u8868");
        });
        // The floating button opens the publish page by route; a publish later sets isScrollTop
        // through onReceivePublishChanged.
        RxUtils.clicks(ivPostBtn, 500, t -> {
            RouterManager.navigation("/mgCommunityCarCircle/publishTrendsPage");
        });
        // keeps the pinned top bar in step with the list's title item
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Other layout managers have no findFirstVisibleItemPosition, so the pinned bar is
                // left unchanged for them.
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int firstVisiblePosition =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Example: without hasAddCarCycle the recommendation is at 0 and the title at 1,
                // so the bar shows once the first visible index is 1 or more.
                int titlePosition = hasAddCarCycle ? 0 : 1;
                binding.llTopView.setVisibility(firstVisiblePosition >= titlePosition ? View.VISIBLE : View.GONE);
            }
        };
        rv.addOnScrollListener(scrollListener);
    }

    /**
     * Records a page view whose club-page field is the given name; called whenever the essence tab
     * changes.
     */
    private void setPageGIO(String pageName) {
        GIOTrackUtils.onPage(this, (builder) -> {
            builder.setPG_ClubPage(pageName);
        });
    }

    /**
     * Registers the three presenters' broadcasts for circle status, praise and deleted posts
     * before the first load.
     */
    @Override
    public void onLazyInited() {
        super.onLazyInited();
        if (mCarFriendCyclePresenter != null) {
            mCarFriendCyclePresenter.registerCarCycleStatus();
        }
        if (mPraisePresenter != null) {
            mPraisePresenter.registerPraiseBroadcast();
        }
        if (mPresenter != null) {
            mPresenter.registerDeleteTrendsBroadcast();
        }
        // Posting defers the first auto-refresh to a later message on the current thread's looper;
        // refreshOnStart checks isDestroyed because the view may be gone by then.
        new Handler().post(this::refreshOnStart);
        setPageGIO("\u8f66\u53cb\u4f1a\u52a8\u6001\u5217\u8868");
    }

    /**
     * Starting the refresh through the layout runs onRefreshBegin, which performs the actual
     * requests.
     */
    private void refreshOnStart() {
        if (isDestroyed) {
            return;
        }
        if (null != refreshLayout) {
            refreshLayout.autoRefresh(true);
        }
    }

    /**
     * One delegate per item kind: recommendation, title, pinned top, and posts with one, two or
     * three images.
     */
    private void initRecyclerView() {
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        mAdapter.addItemType(new SocialCarFriendCycleRecommendDelegate());
        mAdapter.addItemType(new SocialCarFriendCycleTitleDelegate());
        mAdapter.addItemType(new SocialCarFriendCycleTopDelegate());
        mAdapter.addItemType(new SocialCarFriendSignImgDelegate());
        mAdapter.addItemType(new SocialCarFriendTwoImgDelegate());
        mAdapter.addItemType(new SocialCarFriendThreeImgDelegate());

        // Only these child ids reach onItemChildClick; a new clickable view in a delegate must be
        // added here.
        mAdapter.addChildClickViewIds(R.id.tv_post, R.id.tv_post_essence, R.id.tv_filter, R.id.ll_praise,
                R.id.ll_share, R.id.iv_trends_img_one, R.id.iv_trends_img_two,
                R.id.iv_trends_img_three, R.id.tv_car_friend_tag);
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        mAdapter.getLoadMoreModule().setLoadMoreView(new PileLoadMoreView());
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Load-more reuses getCarFriendTrendList, which reads the current mPage, so paging works
        // only because a successful page advances mPage.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCarFriendTrendList());
    }

    /**
     * Showing asks for a fresh recommendation; hiding removes index 0 only when it really holds a
     * recommendation item.
     */
    public void isSHowFriendCycleRecommend(boolean isShow) {
        if (isShow) {
            getCarFriendRecommendList();
        } else {
            if (mAdapter != null && mAdapter.getItemOrNull(0) instanceof SocialCarFriendRecommendViewData) {
                mAdapter.removeAt(0);
            }
        }
    }

    /**
     * 获取广场列表推荐车友圈数据
     */
    void getCarFriendRecommendList() {
        // Once the user has joined a circle no recommendation is requested, so nothing is inserted
        // above the title.
        if (!hasAddCarCycle) {
            mCarFriendCyclePresenter.getRecommendCarCycleList();
        }
    }

    /**
     * 获取车友圈帖子列表
     */
    void getCarFriendTrendList() {
        // The request is built from the current fields, so any filter or page change must happen
        // before this call.
        CarCycleTrendsListRequest listRequest = getTrendListParamsRequest();
        if (mPresenter != null) {
            mPresenter.getSocialTrendsList(listRequest, mPage, mType);
        }
    }

    /**
     * 获取车友圈帖子列表参数
     *
     * @return 参数
     */
    private CarCycleTrendsListRequest getTrendListParamsRequest() {
        // Bundles every list filter into one request object: business type, page, limit, type,
        // order and essence status.
        CarCycleTrendsListRequest listRequest = new CarCycleTrendsListRequest();
        listRequest.setBusinessType(mBusinessType);
        listRequest.setPage(mPage);
        listRequest.setLimit(mLimit);
        listRequest.setType(mType);
        listRequest.setOrder(mOrder);
        listRequest.setEssenceStatus(mEssenceStatus);
        return listRequest;
    }

    /**
     * Opens the tapped post's detail page by its id; other item kinds are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A true result from the check skips this tap, as in onItemChildClick.
        if (SocialOnClickUtils.check()) {
            return;
        }
        if (mAdapter.getData() != null && mAdapter.getData().get(position) instanceof SocialCarFriendTrendsViewData) {
            SocialCarFriendTrendsViewData trendsViewData = (SocialCarFriendTrendsViewData) mAdapter.getData().get(position);
            if (null == trendsViewData) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("businessId", String.valueOf(trendsViewData.getId()));
            RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);
            // Items of type 6 also send a click event with the fixed label passed to setGIOClick.
            if (6 == trendsViewData.getItemType()) {
                setGIOClick("\u7f6e\u9876\u533a");
            }
        }
    }


    /**
     * Handles taps both from the adapter and from the pinned bar; title-item taps switch filters,
     * post taps handle praise, share, image preview and circle link.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (SocialOnClickUtils.check()) {
            return;
        }
        // The pinned bar can call in with a title index before any data is loaded; getItem then
        // yields null and the tap is dropped.
        if (null == mAdapter) {
            return;
        }
        IMultiItemViewData viewData = mAdapter.getItem(position);
        if (null == viewData) {
            return;
        }
        if (viewData instanceof SocialCarFriendTitleViewData) {
            // Filter changes are refused during a refresh so a second refresh cannot start with
            // half-switched filters.
            if (null != refreshLayout && refreshLayout.isRefreshing()) {
                return;
            }

            // Reads the layout's private mStatus field by name and continues only when it is boxed
            // byte 1; a different value or type ends the tap here.
            if (!MGPtrRefreshLayoutUtil.getValueByKey(refreshLayout, "mStatus").equals((byte) 1)) {
                return;
            }
            SocialCarFriendTitleViewData trendsTitleViewData = (SocialCarFriendTitleViewData) viewData;
            if (view.getId() == R.id.tv_post) {
                // Tapping the tab that is already active does nothing, so no request is repeated.
                if (!TextUtils.equals(mEssenceStatus, "0")) {
                    mEssenceStatus = "0";
                    switchEssence(trendsTitleViewData, position);
                    setPageGIO("\u8f66\u53cb\u4f1a\u52a8\u6001\u5217\u8868");
                }
            } else if (view.getId() == R.id.tv_post_essence) {
                if (!TextUtils.equals(mEssenceStatus, "1")) {
                    mEssenceStatus = "1";
                    switchEssence(trendsTitleViewData, position);
                    setPageGIO("\u7cbe\u534e\u5e16\u5217\u8868");
                }
            } else if (view.getId() == R.id.tv_filter) {
                showPopupWindow(view, trendsTitleViewData, position);
            }
            return;
        }
        // Recorded before the type check so the share permission callback can find the same item
        // later.
        mCurrentPosition = position;
        if (viewData instanceof SocialCarFriendTrendsViewData) {
            SocialCarFriendTrendsViewData trendsViewData = (SocialCarFriendTrendsViewData) viewData;
            if (null == trendsViewData) {
                return;
            }
            if (view.getId() == R.id.ll_praise) {
                // Praise needs a login; with no token the login page opens and nothing changes
                // locally.
                if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
                    RouterManager.navigation("/mgLogin/loginPage");
                    return;
                }
                // The request carries the state before the toggle; setPraiseStatus then flips the
                // item at once, and showPraiseFailed undoes it if the request fails.
                mPraisePresenter.praise(trendsViewData.isPraise(), trendsViewData.getId(),
                        LoginUserUtil.getUserId(), "1020");
                setPraiseStatus(trendsViewData, position);
            } else if (view.getId() == R.id.ll_share) {
                // Sharing waits for storage permissions; permissionGranted or permissionDenied
                // continues the flow.
                PermissionsUtil.requestPermission(getContext(), this, permissions);
            } else if (view.getId() == R.id.iv_trends_img_one) {
                // The image index 0, 1 or 2 tells the browser which photo to open first.
                openPictureBrowsePage(trendsViewData, 0, position);
            } else if (view.getId() == R.id.iv_trends_img_two) {
                openPictureBrowsePage(trendsViewData, 1, position);
            } else if (view.getId() == R.id.iv_trends_img_three) {
                openPictureBrowsePage(trendsViewData, 2, position);
            } else if (view.getId() == R.id.tv_car_friend_tag) {
                Bundle bundle = new Bundle();
                bundle.putString("businessId", trendsViewData.getCircleId());
                RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", bundle);
            }
        }
    }

    /**
     * Builds a two-option popup for the sort order and places it under the tapped view.
     */
    private void showPopupWindow(View view, SocialCarFriendTitleViewData trendsTitleViewData, int position) {
        popupWindow =
                new CarCycleTopMorePopupWindow.Builder(mContext)
                .setItemUpText("\u6700\u65b0\u53d1\u5e03")
                .setItemDwonText("\u6700\u65b0\u56de\u590d")
                .setUpOnClickListener(v -> {
                    onNewestPublishClicked(trendsTitleViewData, position, v);
                })
                .setDwonOnClickListener(
                        v -> {
                            onNewestReplyClicked(trendsTitleViewData, position, v);
                        })
                .create();
        // A fresh popup has not been laid out, so its content is measured unconstrained to get a
        // real width.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        // Half-width difference: a 200 px anchor and a 120 px popup give 40, the offset passed to
        // showPopupWindow.
        int offset = view.getWidth() / 2 - popupWidth / 2;
        popupWindow.showPopupWindow(view, offset);
    }

    /**
     * Switches to order "0" only if it is not already active, then refreshes and relabels the
     * pinned filter text; the popup closes either way.
     */
    private void onNewestPublishClicked(SocialCarFriendTitleViewData trendsTitleViewData, int position, View v) {
        if (!TextUtils.equals(mOrder, "0")) {
            mOrder = "0";
            switchHotOrNew(trendsTitleViewData, position);
            mTvfilter.setText("\u6700\u65b0\u53d1\u5e03");
            setGIOClick("\u6700\u65b0\u53d1\u5e03");
        }
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Same as onNewestPublishClicked but for order "2".
     */
    private void onNewestReplyClicked(SocialCarFriendTitleViewData trendsTitleViewData, int position, View v) {
        if (!TextUtils.equals(mOrder, "2")) {
            mOrder = "2";
            switchHotOrNew(trendsTitleViewData, position);
            mTvfilter.setText("\u6700\u65b0\u56de\u590d");
            setGIOClick("\u6700\u65b0\u56de\u590d");
        }
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Sends a click event with a fixed club-page value and the given button name.
     */
    private void setGIOClick(String name) {
        GIOTrackUtils.onEvent("mg_clubpage_click", (builder) -> {
            builder.setPG_ClubPage("\u8f66\u53cb\u4f1a\u52a8\u6001\u5217\u8868")
                    .setBT_Name(name);
        });
    }

    /**
     * Starts the photo browser with the post's photo list, the photo to show first and the item
     * position; ISLOCAL false marks the photos as not local.
     */
    private void openPictureBrowsePage(SocialCarFriendTrendsViewData trendsViewData, int imagePosition, int itemPosition) {
        Intent intent = new Intent(mContext, SocialTrendsPictureBrowseActivity.class);
        intent.putExtra("ISLOCAL", false);
        intent.putExtra("PREVIEW_IAMGE_POSITION", imagePosition);
        intent.putExtra("PREVIEW_IMAGE_MEDIA_SOURCE", trendsViewData.getTrendsPhotoList());
        intent.putExtra("FROM_KEY", 1029);
        intent.putExtra("KEY_TRENDS_DATA", trendsViewData);
        intent.putExtra("KEY_BUSINESS_TYPE", "1019");
        intent.putExtra("KEY_ITEM_POSITION", itemPosition);
        startActivity(intent);
    }

    /**
     * State 0 is the one also set by retry while the list is empty.
     */
    @Override
    public void showLoading() {
        if (null != binding) {
            binding.darkLoadingLayout.setState(0);
        }
    }

    /*车友圈推荐列表请求中*/
    @Override
    public void onRecommendCarCycleListLoading(SocialCarFriendRecommendViewData data) {
        // Only the first loading result is used; the item goes in at index 0 only if the list
        // already has rows and does not start with a recommendation.
        if (null == mRecommendCarCycleData) {
            mRecommendCarCycleData = data;
            // With an empty adapter the data stays cached in mRecommendCarCycleData, and the next
            // refresh build puts it at the front.
            if (mAdapter.getData().size() > 0) {
                IMultiItemViewData recyclerData = mAdapter.getItem(0);
                if (recyclerData instanceof SocialCarFriendRecommendViewData) {
                    return;
                } else {
                    mAdapter.addData(0, data);
                }
            }
        }
    }

    /**
     * No action: a failed recommendation leaves the list without that item.
     */
    @Override
    public void onRecommendCarCycleListFailed() {
    }

    /*车友圈推荐列表请求完成*/
    @Override
    public void showRecommendCarCycleListSuccess(SocialCarFriendRecommendViewData data) {
        // Cached even when the list is empty, so a later refresh can place it first.
        mRecommendCarCycleData = data;

        // An existing recommendation at index 0 is replaced instead of duplicated; otherwise the
        // new one is inserted before the title.
        if (mAdapter.getData().size() > 0) {
            IMultiItemViewData recyclerData = mAdapter.getItem(0);
            if (recyclerData instanceof SocialCarFriendRecommendViewData) {
                //列表已经添加车友圈，替换数据即可
                mAdapter.setData(0, data);
            } else {
                mAdapter.addData(0, data);
            }
        }
    }

    /*帖子列表刷新请求中，多布局混合数据*/
    @Override
    public void onSocialTrendListLoading(List<SocialCarFriendTrendsViewData> trendListData) {
        // Builds [recommendation?], title, posts from the first loading result only; an empty
        // result leaves mAllListData cleared.
        if (null == mTrendListData) {
            mTrendListData = new ArrayList<>();
            mAllListData.clear();
            if (null == trendListData || trendListData.size() <= 0) {
                return;
            }

            if (null != mRecommendCarCycleData) {
                mAllListData.add(mRecommendCarCycleData);
            }
            SocialCarFriendTitleViewData titleViewData = new SocialCarFriendTitleViewData();
            titleViewData.setIsHot(mOrder);
            titleViewData.setIsEssencePost(mEssenceStatus);
            mAllListData.add(titleViewData);
            mTrendListData.addAll(trendListData);
            mAllListData.addAll(mTrendListData);

            mAdapter.setList(mAllListData);
            rv.scheduleLayoutAnimation();
        }
    }

    /**
     * State 3 is the empty state; the adapter is emptied and any running refresh is closed.
     */
    @Override
    public void onShowSocialTrendListEmpty() {
        binding.darkLoadingLayout.setState(3);
        mAdapter.setList(null);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.completeRefresh();
        }
    }

    /**
     * the variable {@code refresh} means refreshing or not,
     * refresh means need to clear all list data and then add data;
     * or else, need to add data directly not clearing list at first.
     */
    @Override
    public void showSocialTrendListSuccess(List<SocialCarFriendTrendsViewData> trendListData, boolean refresh,
                                           boolean isOver) {
        binding.darkLoadingLayout.setState(1);
        // Read before setList so the layout animation plays only when the list was empty before
        // this result.
        boolean isFirst = (mAdapter.getData().size() == 0);

        binding.darkLoadingLayout.setState(1);

        if (refreshLayout.isRefreshing()) {
            refreshLayout.completeRefresh();
        }

        // On refresh the list is rebuilt from scratch; the title item gets the current order and
        // essence values so its tabs match the request.
        if (refresh) {
            mAllListData.clear();
            // The recommendation slot is skipped once the user has joined a circle, which keeps
            // the title at index 0 in that case.
            if (!hasAddCarCycle && null != mRecommendCarCycleData) {
                mAllListData.add(mRecommendCarCycleData);
            }
            SocialCarFriendTitleViewData titleViewData = new SocialCarFriendTitleViewData();
            titleViewData.setIsHot(mOrder);
            titleViewData.setIsEssencePost(mEssenceStatus);
            mAllListData.add(titleViewData);
            mAllListData.addAll(trendListData);
            mAdapter.setList(mAllListData);
            // Example: the first page after an empty list animates, later refreshes over a filled
            // list do not.
            if (isFirst) {
                rv.scheduleLayoutAnimation();
            }
            if (isOver) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
                setRefreshTipContent(trendListData);
            } else {
                setRefreshTipContent(trendListData);
                // Page 1 loaded and more exist, so the next load-more asks for page 2.
                mPage++;
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null page with isOver true still ends load-more, so the footer stops requesting.
            if (null == trendListData) {
                if (isOver) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
                return;
            }
            //论坛顶贴最后一个item去掉底部横线
            if (trendListData.get(0).isHasTopData() && mAllListData.size() > 0) {
                // The last row already shown is updated before the new page is appended.
                IMultiItemViewData topViewData = mAllListData.get(mAllListData.size() - 1);
                if (topViewData instanceof SocialCarFriendTrendsViewData) {
                    ((SocialCarFriendTrendsViewData) topViewData).setTopLast(false);
                    mAdapter.notifyItemChanged(mAllListData.size() - 1);
                }
            }
            // Later pages are appended without touching the recommendation or title rows.
            mAdapter.addData(trendListData);
            if (isOver) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
                setRefreshTipContent(trendListData);
            } else {
                mPage++;
                mAdapter.getLoadMoreModule().loadMoreComplete();
                setRefreshTipContent(trendListData);
            }
        }
    }

    /**
     * the variable {@code refresh} means refreshing or not,
     * refresh means need to check if has cache data in list,
     * if not has cache data, show failed;
     * or else, keep showing the cached data.
     */
    @Override
    public void showSocialTrendListFailed(Throwable error, boolean refresh) {
        // Whatever happens, a running refresh indicator is closed and the load-more footer reports
        // failure.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.completeRefresh();
        }
        // State 2 is shown only for a failed refresh with nothing cached; otherwise the cached
        // rows stay visible with state 1.
        if (refresh) {
            if (mAllListData == null || mAllListData.size() == 0) {
                mAdapter.setList(null);
                binding.darkLoadingLayout.setState(2);
            } else {
                binding.darkLoadingLayout.setState(1);
            }
        } else {
            binding.darkLoadingLayout.setState(1);
        }
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Runs each time the page becomes visible again; it does nothing until the adapter has data.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Nothing to sync before the first load.
        if (mAdapter == null || mAdapter.getData().size() <= 0) {
            return;
        }
        boolean needRefreshList = false;
        // After a publish the order is forced to "0" and the title item, found at index 0 or else
        // 1, is updated before refreshing.
        if (isScrollTop) {
            needRefreshList = true;
            isScrollTop = false;
            //after a post was published, show the newest published posts first
            mOrder = "0";
            IMultiItemViewData viewData = mAdapter.getItem(0);
            if (viewData instanceof SocialCarFriendTitleViewData) {
                SocialCarFriendTitleViewData titleViewData = (SocialCarFriendTitleViewData) viewData;
                titleViewData.setIsHot("0");
                titleViewData.setIsEssencePost(mEssenceStatus);
                mAdapter.setData(0, viewData);
            } else {
                viewData = mAdapter.getItem(1);
                if (viewData instanceof SocialCarFriendTitleViewData) {
                    SocialCarFriendTitleViewData titleViewData = (SocialCarFriendTitleViewData) viewData;
                    titleViewData.setIsHot("0");
                    titleViewData.setIsEssencePost(mEssenceStatus);
                    mAdapter.setData(1, viewData);
                }
            }
        }
        // A token change means a login or logout, so the list scrolls to the top and refreshes.
        if (!tokenCache.equals(LoginUserUtil.getUserToken())) {
            needRefreshList = true;
            tokenCache = LoginUserUtil.getUserToken();
            //if user refresh from login/logout, refresh the list to display the user properly.
            rv.scrollToPosition(0);
        }
        // At most one refresh is started even if both a publish and a login change happened.
        if (needRefreshList && null != refreshLayout) {
            refreshLayout.autoRefresh(true);
        }
    }


    /**
     * Only sets the flag; the refresh waits until onSupportVisible.
     */
    @Override
    public void onReceivePublishChanged() {
        isScrollTop = true;
    }

    /**
     * Removes each post whose id matches the deleted one.
     */
    @Override
    public void showDeleteTrendsSuccess(long deleteTrendsId) {
        if (mAdapter != null && mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) instanceof SocialCarFriendTrendsViewData) {
                    if (deleteTrendsId == ((SocialCarFriendTrendsViewData) mAdapter.getData().get(i)).getId()) {
                        mAdapter.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveUpdatePraiseChanged(SocialPraiseViewData socialPraiseViewData) {
        // The received praise is forwarded with the sender's userId. The local list then toggles
        // every item with the same id. The loop runs only when socialPraiseViewData is present.
        if (mPraisePresenter != null && socialPraiseViewData != null) {
            mPraisePresenter.praise(socialPraiseViewData.isPraise(), socialPraiseViewData.getId(),
                    socialPraiseViewData.getUserId(), "1020");
        }

        if (socialPraiseViewData != null && mAdapter != null && mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) instanceof SocialCarFriendTrendsViewData) {
                    SocialCarFriendTrendsViewData trendsViewData = (SocialCarFriendTrendsViewData) mAdapter.getData().get(i);
                    if (socialPraiseViewData.getId() == trendsViewData.getId()) {
                        setPraiseStatus(trendsViewData, i);
                    }
                }
            }
        }
    }

    /**
     * Adds or subtracts one comment on every matching post, then redraws it with a false payload.
     */
    @Override
    public void showUpdateCommentNum(long postId, boolean isAdd) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i) instanceof SocialCarFriendTrendsViewData) {
                    SocialCarFriendTrendsViewData trendsViewData = (SocialCarFriendTrendsViewData) mAdapter.getData().get(i);
                    if (trendsViewData.getId() == postId) {
                        // Example: a count of 5 becomes 6 when isAdd is true and 4 when it is
                        // false.
                        trendsViewData.setCommentNum(isAdd ? trendsViewData.getCommentNum() + 1 : trendsViewData.getCommentNum() - 1);
                        mAdapter.notifyItemChanged(i, false);
                    }
                }
            }
        }
    }


    /**
     * Blank ids are ignored; otherwise the share count update is forwarded to the presenter.
     */
    @Override
    public void onReceiveUpdateShareChanged(String postId) {
        if (mPresenter != null && !TextUtils.isEmpty(postId)) {
            mPresenter.updateShareCount(1020,
                    postId, LoginUserUtil.getUserId());
        }
    }

    /**
     * Same requests as a pull-to-refresh, but without the pull animation; loading state only while
     * the list is empty.
     */
    private void retry() {
        mPage = 1;
        getCarFriendRecommendList();
        getCarFriendTrendList();
        if (mAdapter.getData().size() == 0) {
            binding.darkLoadingLayout.setState(0);
        }
    }


    /**
     * mOrder is already set by the caller, so the refresh started here builds its request with the
     * new order; the title item is redrawn to match.
     */
    private void switchHotOrNew(SocialCarFriendTitleViewData trendsTitleViewData, int position) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        trendsTitleViewData.setIsHot(mOrder);
        mAdapter.notifyItemChanged(position, false);
    }

    /**
     * Like switchHotOrNew for the essence filter; setEssenceStyle also restyles the pinned bar's
     * two tabs.
     */
    private void switchEssence(SocialCarFriendTitleViewData trendsTitleViewData, int position) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        trendsTitleViewData.setIsEssencePost(mEssenceStatus);
        mAdapter.notifyItemChanged(position, false);
        setEssenceStyle();
    }

    /**
     * The active tab is 18sp in community_333333, the other 16sp in community_999999.
     */
    private void setEssenceStyle() {
        if (TextUtils.equals(mEssenceStatus, "0")) {
            mTvPost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTvPostEssence.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvPost.setTextColor(mTvPost.getResources().getColor(R.color.community_333333));
            mTvPostEssence.setTextColor(mTvPostEssence.getResources().getColor(R.color.community_999999));
        } else {
            mTvPost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvPostEssence.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTvPostEssence.setTextColor(mTvPostEssence.getResources().getColor(R.color.community_333333));
            mTvPost.setTextColor(mTvPost.getResources().getColor(R.color.community_999999));
        }
    }

    /**
     * Toggles the praise flag and moves the count by one; only the switch to praised sends the
     * tracking event.
     */
    private void setPraiseStatus(SocialCarFriendTrendsViewData trendsViewData, int position) {
        if (trendsViewData.isPraise()) {
            trendsViewData.setPraiseNum(trendsViewData.getPraiseNum() - 1);
            trendsViewData.setPraise(false);
        } else {
            trendsViewData.setPraiseNum(trendsViewData.getPraiseNum() + 1);
            trendsViewData.setPraise(true);
            SocialGIOUtils.praiseGioEvent(trendsViewData.getCircleName(), trendsViewData.getTopicName(),
                    String.valueOf(trendsViewData.getId()), "\u5e7f\u573a\u5e16\u5b50\u70b9\u8d5e");
        }
        mAdapter.notifyItemChanged(position, false);
    }

    /**
     * Restores the state from before a failed praise on every item with that id.
     */
    @Override
    public void showPraiseFailed(boolean isPraised, long PostId) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            IMultiItemViewData data = mAdapter.getData().get(i);
            if (data instanceof SocialCarFriendTrendsViewData) {
                SocialCarFriendTrendsViewData trendsViewData = (SocialCarFriendTrendsViewData) data;
                if (trendsViewData.getId() == PostId) {
                    // Setting the flag opposite to isPraised makes the next toggle land back on
                    // isPraised and move the count back by one.
                    trendsViewData.setPraise(!isPraised);
                    setPraiseStatus(trendsViewData, i);
                }
            }
        }
    }

    /**
     * Shares the post at the position saved by the last child click.
     */
    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        if (mAdapter != null && mAdapter.getData() != null) {
            share((SocialCarFriendTrendsViewData) mAdapter.getData().get(mCurrentPosition));
        }
    }

    /**
     * Opens the share sheet for one post, then reports the share to the presenter right away.
     */
    public void share(SocialCarFriendTrendsViewData trendsViewData) {
        String title = trendsViewData.getTopicName();
        if (TextUtils.isEmpty(title)) {
            title = trendsViewData.getContentTitle();
        }
        if (TextUtils.isEmpty(title)) {
            title = ShareTitleHelper.getDefaultTitle();
        }
        // Title falls back from topic name to content title to a default; the description falls
        // back to a string resource.
        final String url = Navigator.getTrendsDeepLinkUrl("" + trendsViewData.getId());
        String description = trendsViewData.getTrendsContent();
        if (TextUtils.isEmpty(description)) {
            description = getString(R.string.community_activity_shared_post);
        }
        // The first photo becomes the share image; a post without photos shares with an empty
        // image URL.
        String picUrl = "";
        if (trendsViewData.getTrendsPhotoList() != null && trendsViewData.getTrendsPhotoList().size() > 0) {
            picUrl = trendsViewData.getTrendsPhotoList().get(0);
        }
        ShareManager shareManager = new ShareManager(getActivity());
        // The mini-program path is the webview page path followed by the path ShareManager builds
        // from URL, title and image.
        shareManager.setWeChatMpParams(title, description, "/pages/webview/webview" + shareManager.getWeChatMPPath(url,
                title, picUrl, null, null), shareManager.getWxResizeImageUrl(picUrl), url);
        shareManager.goShare(url, title, description, picUrl,
                channel -> trackSharePictureBrowse(trendsViewData, channel));
        // The count update is sent right after the share sheet opens, before the chosen channel is
        // known.
        mPresenter.updateShareCount(1020,
                String.valueOf(trendsViewData.getId()), LoginUserUtil.getUserId());
    }

    /**
     * Sends a share event with the chosen channel and the post's circle, topic and id.
     */
    private static void trackSharePictureBrowse(SocialCarFriendTrendsViewData trendsViewData, String shareChannel) {
        GioTrackUtils.sharePictureBrowse(shareChannel, trendsViewData.getCircleName(), trendsViewData.getTopicName(),
                "" + trendsViewData.getId(),
                "\u5e7f\u573a\u5e16\u5b50\u5206\u4eab");
    }

    /**
     * Without storage permissions sharing stops and the user gets a long toast.
     */
    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        ToastUtils.showLong("请去设置界面添加相应权限");
    }

    /**
     * isDestroyed is set before presenters are destroyed so the posted refreshOnStart cannot start
     * a refresh after this.
     */
    @Override
    public void onDestroyView() {
        isDestroyed = true;
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mCarFriendCyclePresenter != null) {
            mCarFriendCyclePresenter.destroy();
        }
        if (mPraisePresenter != null) {
            mPraisePresenter.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Shows how many new posts arrived since the last first-page refresh under order "0"; other
     * orders and later pages return at once.
     */
    private void setRefreshTipContent(List<SocialCarFriendTrendsViewData> trendListData) {
        if (!"0".equalsIgnoreCase(mOrder) || mPage != 1) {
            return;
        }
        //获取刷新列表数据最新的时间戳
        long timeStamp = -1l;
        // Finds the newest publish time in this page; with an empty page it stays -1, so the next
        // call skips counting.
        for (int i = 0; i < trendListData.size(); i++) {
            IMultiItemViewData data = trendListData.get(i);
            if (data instanceof SocialCarFriendTrendsViewData) {
                long lTime = (TimeUtils.string2Millis(((SocialCarFriendTrendsViewData) data).getPublishTime()));
                timeStamp = Math.max(timeStamp, lTime);
            }
        }
        // Example: lastTimeStamp is 0 on the first refresh, so nothing is counted and only the
        // newest time is stored; the next refresh counts posts published after it.
        int refreshCount = 0;
        if (lastTimeStamp > 0) {
            for (int i = 0; i < trendListData.size(); i++) {
                IMultiItemViewData data = trendListData.get(i);
                if (data instanceof SocialCarFriendTrendsViewData) {
                    long lTime = (TimeUtils.string2Millis(((SocialCarFriendTrendsViewData) data).getPublishTime()));
                    if (lastTimeStamp < lTime) {
                        refreshCount++;
                    }
                }
            }
        }
        // The baseline moves forward even when no tip is shown.
        lastTimeStamp = timeStamp;
        if (refreshCount > 0) {
            // The colour span starts at character 5 and is as long as the count's digits; for 12
            // it covers characters 5 to 7.
            SpannableString content = new SpannableString(getResources().getString(R.string.community_refresh_tip_content, refreshCount));
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#E12013")), 5, String.valueOf(refreshCount).length() + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTipContent.setText(content);
            showOrHideAnimation();
        }
    }

    /**
     * Slides the tip from 36 dp above its place to 12 dp below, holds there, then slides back up
     * and hides it.
     */
    public void showOrHideAnimation() {
        float mHideTipLength = ConvertUtils.dp2px(36);
        // 12dp 竖直下降的位移
        float moveDownLength = ConvertUtils.dp2px(12);
        //向上移动36dp 向下移动12dp 隐藏
        ObjectAnimator animator = ObjectAnimator.ofFloat(llRefreshTip, "translationY", -mHideTipLength, moveDownLength, moveDownLength, -mHideTipLength);
        // Two seconds in total; the four values give three equal segments of about 667 ms each.
        animator.setDuration(2 * 1000);
        animator.start();
        // Made visible after start; the listener hides it again when the animation ends.
        llRefreshTip.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llRefreshTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the pageId argument boxed as Integer; a missing key gives 0.
     */
    @Override
    public Object getPageIdentifier() {
        return this.getArguments().getInt("pageId");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * True once the user has joined a circle or when the page number is above 1; then no
     * recommendation is requested or shown and the title sits at index 0.
     */
    boolean hasAddCarCycle = false;

    /**
     * Needs isRegisterEventBus returning true to receive events at all.
     */
    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        //加入车友圈成功，移除广场第一个加入车友圈的item
        if (event.getCode() == 65577) {
            // A Boolean payload updates hasAddCarCycle and then shows the recommendation when it
            // is false or removes it when it is true.
            if (event.getData() instanceof Boolean) {
                hasAddCarCycle = (Boolean) event.getData();
                isSHowFriendCycleRecommend(!(Boolean) event.getData());
            }
        } else if (event.getCode() == 65569) {
            // Any refresh started here also goes through onRefreshBegin and reloads page 1.
            if (mAdapter != null && null != refreshLayout) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
