/*
 * Shows the detail page of one community activity: an ARouter route injects the business id, the
 * view model loads the item, and the page shows a header list, an embedded web page for the
 * activity URL, and a bottom bar with like, sign-up and share actions. setUpView builds the views,
 * the scroll-driven toolbar fade and the click handlers. setUpData injects the route arguments,
 * looks up the login service and subscribes to the view model's result streams, each bound until
 * DESTROY. onLazyInited and several success handlers call loadInfo, and each detail success
 * replaces data, rebinds the views and posts a global sync event on EventBus.
 */
package com.obnonex.community.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.GioPageEntity;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMActivity;
import com.obnonex.community.databinding.CommunityActivityActivityDetailBinding;
import com.obnonex.community.databinding.CommunityActivityActivityDetailHeaderBinding;
import com.obnonex.community.manager.data.deprecated.IActivityItem;
import com.obnonex.community.manager.data.deprecated.transformer.GlobalSyncEntity;
import com.obnonex.community.widget.nested.activity.NestedScrollWebView;
import com.obnonex.community.widget.nested.activity.NestedWebViewRecyclerViewGroup;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.obnonex.widget.tagtext.TopicTextView;
import com.obnonex.widget.tagtext.spans.TextColorSpan;
import com.welreria.mgbase.base.BaseDsBridgeDelegate;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.manager.WebviewManager;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/community/ActivityDetailPage")
public class ActivityDetailActivity extends BaseMVVMActivity<CommunityActivityActivityDetailBinding, ActivityDetailViewModel> {

    /**
     * Raw route argument; getBusinessId turns it into a number and falls back to 0 when it is not
     * all digits.
     */
    @Autowired(name = "businessId")
    String id;

    @Autowired(name = "title")
    String detailTitle;

    /**
     * Like button: tapping toggles it locally, and server results then set its state.
     */
    private GoodView goodView;

    private RecyclerView rvHeader;
    private CommunityActivityActivityDetailHeaderBinding headerBinding;
    private TextView tvSign;
    private TopicTextView tvCount;

    /** 是否已经点过赞标志位 */
    private boolean isClickPraise;

    /**
     * Last successfully loaded item; it stays null until the first detail success, and the ERROR
     * branch uses that to decide whether to show the error state.
     */
    private IActivityItem data;
    private WebviewManager mWebManager;
    private boolean isSendGioPageTrack;

    int position = -1;

    private NestedScrollWebView mWebView;
    private NestedWebViewRecyclerViewGroup scrollGroup;

    /**
     * Makes the web view's max height get set only on the first detail success, not on later
     * reloads.
     */
    private boolean isFirstInit = false;

    /**
     * 初始化页面
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        StatusBarUtils.setImmersionBar(this, 0, false, true);
        StatusBarUtils.toolbarCompat(getViewDataBinding().activityToolbar);
        rvHeader = getViewDataBinding().rvHeader;
        RecyclerMultiItemTypeAdapter headAdapter = new RecyclerMultiItemTypeAdapter();
        rvHeader.setAdapter(headAdapter);
        rvHeader.setLayoutManager(new LinearLayoutManager(this));

        // The header layout is inflated on its own and added to the adapter as a header view, so
        // the RecyclerView shows it without any item data.
        headerBinding = CommunityActivityActivityDetailHeaderBinding.inflate(LayoutInflater.from(this));
        // Needed so bindings in the header layout can observe lifecycle-aware data.
        headerBinding.setLifecycleOwner(this);
        headAdapter.addHeaderView(headerBinding.getRoot());
        scrollGroup = getViewDataBinding().scrollGroup;
        goodView = getViewDataBinding().ivLike;
        tvSign = getViewDataBinding().tvSign;
        tvCount = headerBinding.tvCount;

        mWebView = getViewDataBinding().webview;
        mWebManager = new WebviewManager(this, mWebView, null);
        // The JS bridge delegate defined below is registered on the manager that drives this web
        // view.
        mWebManager.addDsBridgeDelegate(jsDelegate);

        // Scroll distance over which the toolbar fades from transparent to white.
        float scrollHeight = UIUtils.dp2px(this, 73.5f);

        // Starting look matches alpha 0: a transparent toolbar with a white back icon.
        getViewDataBinding().activityToolbar.setBackgroundColor(0);
        getViewDataBinding().ivBack.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        // The scroll offset maps to an alpha clamped to 0..1; with a density of 2, scrollHeight is
        // 147 px, so y = 73.5 gives 0.5 and any y above 147 gives 1.
        scrollGroup.setOnScrollListener(y -> {
            float alpha;
            if (y > scrollHeight) {
                alpha = 1.0f;
            } else if (y < 0) {
                alpha = 0.0f;
            } else {
                alpha = y / scrollHeight;
            }
            // At exactly 0 the page shows ivBack1 and hides ivBack, and any scroll swaps them; the
            // visibility checks skip redundant setVisibility calls on each scroll event.
            if (alpha == 0) {
                if (getViewDataBinding().ivBack1.getVisibility() != View.VISIBLE) {
                    getViewDataBinding().ivBack1.setVisibility(View.VISIBLE);
                }
                if (getViewDataBinding().ivBack.getVisibility() == View.VISIBLE) {
                    getViewDataBinding().ivBack.setVisibility(View.GONE);
                }
            } else {
                if (getViewDataBinding().ivBack1.getVisibility() == View.VISIBLE) {
                    getViewDataBinding().ivBack1.setVisibility(View.GONE);
                }
                if (getViewDataBinding().ivBack.getVisibility() != View.VISIBLE) {
                    getViewDataBinding().ivBack.setVisibility(View.VISIBLE);
                }
            }
            // Interpolating from transparent white to opaque white changes only alpha; the icon
            // tint goes white to black and the title goes transparent black to black at the same
            // rate.
            getViewDataBinding().activityToolbar.setBackgroundColor((int) ArgbEvaluatorCompat.getInstance().evaluate(alpha, 0x00FFFFFF, Color.WHITE));
            getViewDataBinding().ivBack.setImageTintList(ColorStateList.valueOf((int) ArgbEvaluatorCompat.getInstance().evaluate(alpha, Color.WHITE, Color.BLACK)));
            getViewDataBinding().tvTitle.setTextColor((int) ArgbEvaluatorCompat.getInstance().evaluate(alpha, 0x00000000, Color.BLACK));
        });

        //点赞
        RxUtils.clicks(goodView, 300, v -> {
            // Taps are ignored until setUpData has looked up the login service.
            if (null == loginService) {
                return;
            }
            if (getViewModel() != null) {
                String userToken = loginService.getUserToken();
                if (TextUtils.isEmpty(userToken)) {
                    // Users with no token go to the login page instead of liking.
                    RouterManager.navigation("/mgLogin/loginPage");
                } else {
                    // Finished activities ignore like taps; their button is also never updated
                    // from loaded data.
                    if (data.isActivityFinish()) {
                        return;
                    }
                    if (goodView != null) {
                        // The icon toggles before the pending check, so extra taps during a
                        // request still flip it locally, and the next like result resets it to the
                        // server's value.
                        goodView.toggle();
                    }
                    if (isClickPraise) {
                        return;
                    }
                    // Blocks further like requests until the like stream emits success, error or a
                    // throwable, each of which clears the flag.
                    isClickPraise = true;
                    getViewModel().changeLikeState(getBusinessId());
                }
            }
        });
        //签到
        RxUtils.clicks(tvSign, 1000L, view -> {
            if (null == loginService) {
                return;
            }
            if (getViewModel() != null) {
                String userToken = loginService.getUserToken();
                if (TextUtils.isEmpty(userToken)) {
                    RouterManager.navigation("/mgLogin/loginPage");
                } else {
                    if (data != null) {
                        // A sign status of 0 sends a sign request; any other value sends a cancel
                        // request.
                        if (data.getSignStatus() == 0) {
                            getViewModel().sign(getBusinessId());
                        } else {
                            getViewModel().cancelSign(getBusinessId());
                        }
                    }
                }
            }
        });
        //返回
        RxUtils.clicks(getViewDataBinding().ivBack, 1000L, view -> finish());
        //返回
        RxUtils.clicks(getViewDataBinding().ivBack1, 1000L, view -> finish());
        //分享
        RxUtils.clicks(getViewDataBinding().ivShare, 1000L, view -> {
            if (data != null) {
                ShareManager shareManager = new ShareManager(ActivityDetailActivity.this);
                // The mini-program share path is this web page path followed by the path that
                // ShareManager builds from the share URL, title and image.
                String webPath = "/pages/webview/webview";
                String mpPath = shareManager.getWeChatMPPath(data.getShareUrl(), data.getActivityTitle(), data.getShareImg(), null, null);
                String path = webPath + mpPath;
                String wxResizeImageUrl = shareManager.getWxResizeImageUrl(data.getShareImg());
                shareManager.setWeChatMpParams(data.getActivityTitle(), getString(R.string.community_activity_shared_activity), path, wxResizeImageUrl, data.getShareUrl());
                // The callback gets the chosen channel; "MODEL_CLIP" records nothing, and every
                // other channel reports the share to the view model with type 1003 and the current
                // user id, which may be null.
                shareManager.goShare(data.getShareUrl(), data.getActivityTitle(), getString(R.string.community_activity_shared_activity), data.getShareImg(), i -> {
                    if ("MODEL_CLIP".equals(i)) {
                    } else {
                        String userid = null == loginService ? null : loginService.getUserId();
                        getViewModel().share(1003, getBusinessId(), userid);
                    }
                });
            }
        });

        // Retry switches the binding back to state 0, the same state setUpData uses before the
        // first load, and requests the detail again.
        RxUtils.clicks(getViewDataBinding().defaultLoadingLayout.tvRetry, 1000L, view -> {
            getViewDataBinding().setState(0);
            getViewModel().loadInfo(getBusinessId());
        });
    }

    /**
     * Bridge delegate registered under the name "MGOpenCarDetail"; its callback does nothing with
     * the value it receives.
     */
    private BaseDsBridgeDelegate jsDelegate = new BaseDsBridgeDelegate() {

        @NonNull
        @Override
        public String getFunName() {
            return "MGOpenCarDetail";
        }

        @Override
        public void callback(Object o) {
        }
    };

    /**
     * 获取业务id
     */
    private long getBusinessId() {
        // Starts at 0 so that null, empty or non-digit ids, such as "12a", return 0, while "42"
        // returns 42. The emptiness check comes first because isDigitsOnly accepts an empty
        // string. A digit string too long for a long throws in parseLong, and the catch leaves 0.
        long businessId = 0L;
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            try {
                businessId = Long.parseLong(id);
            } catch (Exception e) {
            }
        }
        return businessId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume and pause on to the web view.
        if (mWebView != null) {
            mWebView.onResume();
        }
        // The page entity is built only once data has loaded, and the callback returns null before
        // that. page_type joins a category with an online or offline suffix, so a web activity
        // that is online gives "Web_Online", and an offline item matching no category gives just
        // "_Offline".
        GIOTrackUtils.onPage(this, () -> {
            if (data != null) {
                GioPageEntity pageEntity = new GioPageEntity();
                pageEntity.pageName = "All_ActiveDetail";
                pageEntity.pageMap.put("page_name", GioPageEntity.ActivityDetailPageName);
                StringBuilder pageType = new StringBuilder();
                if (data.isWebActivity()) {
                    pageType.append("Web");
                } else if (data.isWelfareActivity()) {
                    pageType.append("Welfare");
                } else if (data.isSignActivity()) {
                    pageType.append("Note");
                } else if (data.isContentActivity()) {
                    pageType.append("Content");
                }
                if (data.isOnlineActivity()) {
                    pageType.append("_Online");
                } else {
                    pageType.append("_Offline");
                }
                pageEntity.pageMap.put("page_type", pageType.toString());
                return pageEntity;

            }
            return null;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Fills id and detailTitle from the route extras, so getBusinessId returns 0 until this
        // has run.
        ARouter.getInstance().inject(this);
        // Click handlers read this field and stay inert while it is null.
        loginService = ARouter.getInstance().navigation(LoginService.class);
        getViewDataBinding().setState(0);

        // Emissions are dropped from DESTROY on, and the error consumer swallows stream failures,
        // so the loading state stays as it is.
        getViewModel().getActivityDetail().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            getViewDataBinding().setState(1);
                            getViewDataBinding().bottomBar.setVisibility(View.VISIBLE);
                            if (null != resource.data) {
                                data = resource.data;
                                if (mWebView != null) {
                                    // The max height comes from the scroll group's height at the
                                    // first success only, but loadUrl runs on every success, so
                                    // each reload after a like or sign action also reloads the
                                    // page.
                                    if (!isFirstInit) {
                                        mWebView.setMaxHeight(getViewDataBinding().scrollGroup.getHeight());
                                        isFirstInit = true;
                                    }
                                    mWebView.loadUrl(data.getActivityUrl());
                                }
                                getViewDataBinding().setActivityData(resource.data);
                                initHeader(resource.data);
                                if (tvCount != null) {
                                    // The span gets the count string and is placed at offset 0,
                                    // where content begins with that same count, so the number is
                                    // shown in this colour ahead of the suffix text.
                                    TextColorSpan colorSpan = new TextColorSpan(0xFFEB5040);
                                    // 线上活动显示感兴趣人数，其他显示报名人数
                                    String content;
                                    if (resource.data.isOnlineActivity()) {
                                        colorSpan.onContentChanged(resource.data.getActivityParticipantCountStr());
                                        content = resource.data.getActivityParticipantCountStr() + getString(R.string.community_activity_is_interested_people_count);
                                    } else {
                                        colorSpan.onContentChanged(resource.data.getSignNum() + "");
                                        content = resource.data.getSignNum() + getString(R.string.community_activity_is_sign_up_people_count);
                                    }
                                    tvCount.newTextBuilder(content)
                                            .set(colorSpan, 0)
                                            .build();
                                }
                                // Sets the like state without animation; finished activities keep
                                // whatever state the button already has.
                                if (goodView != null && !data.isActivityFinish()) {
                                    goodView.setState(resource.data.isLike(), false);
                                }
                                syncGlobalMessage();
                            }
                            break;
                        case ERROR:
                            // An error after content has loaded keeps the old content; only a
                            // failed first load hides the bottom bar and switches to state 2.
                            if (null == data) {
                                getViewDataBinding().bottomBar.setVisibility(View.INVISIBLE);
                                getViewDataBinding().setState(2);
                            }
                            break;
                    }
                }, throwable -> {
                });

        getViewModel().getLikeResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            // Clearing the flag lets the next tap send a new like request.
                            isClickPraise = false;
                            if (goodView != null) {
                                if (resource.data != null) {
                                    if (null != data) {
                                        if (getViewModel() != null) {
                                            // The reload refreshes counts, and its success in turn
                                            // reposts the global sync event.
                                            getViewModel().loadInfo(getBusinessId());
                                        }
                                    }
                                    // The server's praise flag overrides the optimistic toggle,
                                    // this time with animation.
                                    goodView.setState(resource.data.isPraise(), true);
                                }
                            }
                            break;
                        case ERROR:
                            isClickPraise = false;
                            break;
                    }
                }, throwable -> {
                    isClickPraise = false;
                });

        getViewModel().getSignResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            if (data != null) {
                                // The local status is set to 1 before the reload so the sign
                                // button updates at once; the reload then replaces the data.
                                data.setSignStatus(1);
                                if (getViewDataBinding() != null) {
                                    getViewDataBinding().setActivityData(data);
                                }
                                syncGlobalMessage();
                                // The success toast shows only when the result value is nonzero.
                                if (resource.data != 0) {
                                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.getDefaultMaker().show(getLayoutInflater().inflate(R.layout.community_activity_activity_detail_sign_success_toast, null));
                                }
                                if (getViewModel() != null) {
                                    getViewModel().loadInfo(getBusinessId());
                                }
                            }
                            break;
                    }
                }, throwable -> {
                });

        getViewModel().getCancelSignResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            if (data != null) {
                                data.setSignStatus(0);
                                if (getViewDataBinding() != null) {
                                    getViewDataBinding().setActivityData(data);
                                }
                                // Unlike signing, a cancel always shows its toast.
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.getDefaultMaker().show(getLayoutInflater().inflate(R.layout.community_activity_activity_detail_sign_cancel_toast, null));
                                syncGlobalMessage();
                                if (getViewModel() != null) {
                                    getViewModel().loadInfo(getBusinessId());
                                }
                            }
                            break;
                    }
                }, throwable -> {
                });

        getViewModel().getShareResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    // A share result only posts an event with code 65544 whose keys add 1 to the
                    // share count for this business id; the page itself is not reloaded.
                    if (resource.data != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("global_share_count", 1);
                        map.put("global_business_id", getBusinessId());
                        EventBus.getDefault().post(new MessageEvent<GlobalSyncEntity>(65544, new GlobalSyncEntity(map)));
                    }
                }, throwable -> {
                });
    }

    private void initHeader(IActivityItem entity) {
        if (null != entity && null != headerBinding) {
            headerBinding.setActivityData(entity);
        }
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // The first detail request is sent here, after lazy initialisation.
        getViewModel().loadInfo(getBusinessId());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        // A message with code 196608 makes the page reload its detail.
        if (196608 == event.getCode() && getViewModel() != null) {
            getViewModel().loadInfo(getBusinessId());
        }
    }

    private void syncGlobalMessage() {
        if (data != null) {
            Map<String, Object> map = new HashMap<>();
            // Other listeners receive sign status as a boolean, true only when the status is 1,
            // and the praise count is taken from the participant count.
            map.put("global_business_id", data.getId());
            map.put("global_activity_sign_status", data.getSignStatus() == 1);
            map.put("global_praise_status", data.isLike());
            map.put("global_praise_count", data.getActivityParticipantCount());
            map.put("global_praise_avatars", data.getUserAvatars());
            EventBus.getDefault().post(new MessageEvent<GlobalSyncEntity>(65544, new GlobalSyncEntity(map)));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing data makes any later handler take its no-data path.
        data = null;
        if (headerBinding != null) {
            headerBinding = null;
        }
        if (null != scrollGroup) {
            // The listener lambda holds this activity, so it is removed from the scroll group.
            scrollGroup.setOnScrollListener(null);
        }
        if (mWebManager != null) {
            // The web manager releases its web view before the reference is dropped.
            mWebManager.destory();
        }
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        // When the activity list is unavailable or this is its only activity, the main page opens
        // in a new task with tab "0" before this page finishes.
        if (ActivityUtils.getActivityList() == null || ActivityUtils.getActivityList().size() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("selected_tab_index", "0");
            RouterManager.navigationWithExtrasAndFlag(this, "/mgMain/MainPage", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.finish();
    }
}
