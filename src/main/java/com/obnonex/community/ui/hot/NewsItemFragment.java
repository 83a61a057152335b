/*
 * Shows one hot-news item as a full-screen video page with like, comment, share, tag and detail
 * actions. setUpView configures the player, the description, the nav-bar-aware layout offsets and
 * the click handlers. setUpData subscribes to the view model's like, share and page-view results,
 * updates the item in place and rebinds it. The visibility callbacks drive playback: onLazyInited
 * starts play or defers it until the page is visible, and onSupportVisible resumes it. Shared
 * flags carry state between callbacks: a pending like request, a share waiting to be reported, a
 * deferred start, and whether the last pause was manual.
 */
package com.obnonex.community.ui.hot;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMFragment;
import com.obnonex.community.databinding.CommunityFragmentNewsItemBinding;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.api.Status;
import com.obnonex.community.manager.data.deprecated.IHotNewsItemData;
import com.obnonex.community.manager.data.deprecated.IPraiseResult;
import com.obnonex.community.manager.data.deprecated.IShareData;
import com.obnonex.community.manager.data.deprecated.transformer.GlobalSyncEntity;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.widget.JayiVideoPlayer;
import com.obnonex.community.widget.span.RecommendTagSpan;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The host must set data, position and the three display flags before setUpView runs, because
 * setUpView reads data without a null guard. Taps on the player reach onSingleClick and
 * onDoubleClick through the listener interface.
 */
public class NewsItemFragment extends BaseMVVMFragment<CommunityFragmentNewsItemBinding,
        NewsItemViewModel> implements JayiVideoPlayer.OnVideoPlayerClickListener {

    /**
     * The item on display. Like, share and page-view results change it in place and then rebind
     * it, and changeNewsData can swap it for another item.
     */
    protected IHotNewsItemData data;
    /**
     * Serves as the player's play position and, as a string, its play tag; position 3 gives the
     * tag "3".
     */
    protected int position;
    private JayiVideoPlayer video;
    private View ivBubble;
    /**
     * Chooses which sync event is posted after a like and which event code a double tap sends.
     */
    protected boolean isInList = false;
    /**
     * When true, the click area height and the bubble and action-group bottom margins each lose
     * the video nav height.
     */
    protected boolean isShowNavbar = false;
    protected boolean isShowStatusBar = false;
    /**
     * Set when lazy init finds a media URL while the page is hidden. The next onSupportVisible
     * clears it and starts playback.
     */
    private boolean canStartPrepared;
    private AnimationDrawable animatePraise;
    /**
     * Allows only one like request at a time. It is cleared on a success result, an error result
     * or a stream error.
     */
    private boolean isClickPraise;
    /**
     * Passed to onVideoResume on each visible event, then reset to true. It is false only if the
     * page left while the player state was 1 or 2.
     */
    private boolean isManualPause;
    /**
     * Set by the share channel callback and reported to the view model when the page becomes
     * visible again.
     */
    private boolean isShareClicked;
    /**
     * The first visible event skips the like and binding refresh, because setUpData has just bound
     * the data.
     */
    private boolean isFirst = true;
    /**
     * Set by onDestroyEvent. It makes onLazyInited return before releasing other videos or
     * starting this one.
     */
    private boolean isDestroy = false;

    /**
     * 初始化View
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        // ignoreFragment takes an Activity, so a context of any other type skips the call.
        if (getContext() instanceof Activity) {
            GrowingIO.getInstance().ignoreFragment((Activity) getContext(), this);
        }

        ivBubble = getViewDataBinding().ivBubble;

        video = getViewDataBinding().video;
        video.loadCoverImage(data.getCoverImage(), R.drawable.community_hot_background);
        video.setVideoInList(isInList, isShowNavbar, isShowStatusBar);
        video.setVideoSize(data.getVideoSize());
        video.setOnlyAudio(data.isOnlyAudio());
        // The volume control is shown only when the item has a media URL.
        video.setVolumeVisible(!TextUtils.isEmpty(data.getMediaUrl()));
        video.setLooping(true);
        video.setUpLazy(data.getMediaUrl(), true, null, null, "");
        TextView titleTextView = video.getTitleTextView();
        titleTextView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(titleTextView, View.GONE);
        video.getBackButton().setVisibility(View.GONE);
        video.setPlayTag(position + "");
        video.setPlayPosition(position);
        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认冲突的，不支持同时存在
        video.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        video.setReleaseWhenLossAudio(false);
        //全屏动画
        video.setShowFullAnimation(true);
        //小屏时不触摸滑动
        video.setIsTouchWiget(false);
        video.setNeedShowWifiTip(true);
        video.setKeepScreenOn(true);
        video.setOnVideoPlayerClickListener(this);
        // Builds the collapsed-text suffix: "... " is 4 characters long, so the tag span covers
        // positions 4 up to 4 plus the tag content length.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("... ");
        int start = spannableString.length();
        RecommendTagSpan span = new RecommendTagSpan(getContext(), "详情", 10.0F, Color.WHITE, R.drawable.community_shape_recomend_tag);
        spannableString.append(span.getContent());
        spannableString.setSpan(span, start, start + span.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Newlines are removed from the description before it is shown with the suffix.
        getViewDataBinding().epDesc.setText(data.getDescription().replaceAll("\n", ""), "", spannableString);

        // With the nav bar shown, the height is the click area dimension minus the nav height, so
        // the area sits above the nav bar; otherwise the full dimension is used.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getViewDataBinding().llClickArea.getLayoutParams();
        if (layoutParams != null) {
            if (isShowNavbar) {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.community_news_item_click_area_height) - getResources().getDimensionPixelSize(R.dimen.community_video_nav_height);
            } else {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.community_news_item_click_area_height);
            }
            getViewDataBinding().llClickArea.setLayoutParams(layoutParams);
        }

        // The bubble and the action group below are offset the same way, with the nav height taken
        // off their bottom margins.
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) getViewDataBinding().ivBubble.getLayoutParams();
        if (layoutParams1 != null) {
            if (isShowNavbar) {
                layoutParams1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.community_news_bubble_margin_bottom) - getResources().getDimensionPixelSize(R.dimen.community_video_nav_height);
            } else {
                layoutParams1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.community_news_bubble_margin_bottom);
            }
            getViewDataBinding().ivBubble.setLayoutParams(layoutParams1);
        }

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) getViewDataBinding().llActionGroup.getLayoutParams();
        if (layoutParams2 != null) {
            if (isShowNavbar) {
                layoutParams2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.community_news_item_group_margin_bottom) - getResources().getDimensionPixelSize(R.dimen.community_video_nav_height);
            } else {
                layoutParams2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.community_news_item_group_margin_bottom);
            }
            getViewDataBinding().llActionGroup.setLayoutParams(layoutParams2);
        }
        getViewDataBinding().setShowSystemNav(isShowNavbar);

        // The initial like state is set with false as the second argument; a successful like
        // result passes true.
        getViewDataBinding().ivLike.setState(data.isLike(), false);
        // Clicks are ignored when there is no login service. Without a user token the user goes to
        // the login route instead of liking.
        RxUtils.clicks(getViewDataBinding().ivLike, 5L, aLong -> {
            if (loginService == null) {
                return;
            }
            if (TextUtils.isEmpty(loginService.getUserToken())) {
                //跳转登录页面
                RouterManager.navigation("/mgLogin/loginPage");
            } else {
                performClickLike();
            }

        });

        RxUtils.clicks(getViewDataBinding().ivComment, 1000L, aLong -> {
            if (data == null) {
                return;
            }
            // The fifth argument is 2 when the item has no comments and 1 otherwise.
            Navigator.navToRecommendDetailActivity(data.getMappingId(), data.getIndexId(), 0L, data.getItemType(), data.getCommentCount() == 0 ? 2 : 1, false, data.getTitle(), data.getJumpUrl(), data.isShowNavBar(), true);
        });

        RxUtils.clicks(getViewDataBinding().ivShare, 1000L, aLong -> {
            if (data != null) {
                getViewDataBinding().setNewsData(data);
                // Items with index type 2 are shared without a thumbnail, so both the mini-program
                // path and the image URL get null.
                String thumb = data.getIndexType() == 2 ? null : data.getCoverImage();
                ShareManager shareManager = new ShareManager(mActivity);
                String path = "/pages/webview/webview" + shareManager.getWeChatMPPath(data.getShareUrl(), data.getTitle(), thumb, null, null);
                shareManager.setWeChatMpParams(data.getTitle(), data.getShareSubTitle(), path, shareManager.getWxResizeImageUrl(thumb), data.getShareUrl());
                // A "MODEL_CLIP" channel does not count as a share. Every other channel marks the
                // share for reporting in onSupportVisible.
                shareManager.goShare(data.getShareUrl(), data.getTitle(), data.getShareSubTitle(), thumb, true, channel -> {
                    if (data != null && getViewModel() != null) {
                        if ("MODEL_CLIP".equals(channel)) {
                            return;
                        }
                        isShareClicked = true;
                    }
                });
            }

        });

        RxUtils.clicks(getViewDataBinding().llClickArea, 1000L, aLong -> {
            if (data == null) {
                return;
            }
            // A page view is counted only for item type 1003 with a jump URL, which is the same
            // rule onSingleClick uses.
            if (!TextUtils.isEmpty(data.getJumpUrl()) && data.getItemType() == 1003 && getViewModel() != null) {
                getViewModel().addPageViews(String.valueOf(data.getMappingId()));
            }
            Navigator.navToRecommendDetailActivity(data.getMappingId(), data.getIndexId(), 0L, data.getItemType(), 0, true, data.getTitle(), data.getJumpUrl(), data.isShowNavBar(), true);
        });

        // Each tag button opens the tag list for its index: 0 for the first tag and 1 for the
        // second.
        RxUtils.clicks(getViewDataBinding().tvTag1, 1000L, aLong -> {
            if (data == null) {
                return;
            }
            Navigator.navToTagList(data.getTagIdWithIndex(0), data.getTagTextWithIndex(0));
        });

        RxUtils.clicks(getViewDataBinding().tvTag2, 1000L, aLong -> {
            if (data == null) {
                return;
            }
            Navigator.navToTagList(data.getTagIdWithIndex(1), data.getTagTextWithIndex(1));
        });
    }

    /**
     * 初始化Data
     */
    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
        getViewDataBinding().setNewsData(data);

        // Each subscription here ends at DESTROY_VIEW, so results that arrive after the view is
        // gone are dropped.
        getViewModel().getLikeResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(listResource -> {
                    switch (listResource.status) {
                        case SUCCESS:
                            isClickPraise = false;
                            if (data != null) {
                                data.setLikeStatus(listResource.data.isPraise());
                                // The count moves by one toward the new status: 10 becomes 11 on a
                                // like result and 9 on an unlike result.
                                data.setPraiseCount(listResource.data.isPraise() ? data.getPraiseCount() + 1 : data.getPraiseCount() - 1);
                                getViewDataBinding().setNewsData(data);
                            }
                            getViewDataBinding().ivLike.setState(listResource.data.isPraise(), true);

                            // Event 65544 carries the new like status keyed by the business id to
                            // other screens; the list variant is built with an extra leading 1.
                            Map<String, Object> params = new HashMap<>();
                            params.put("global_business_id", data.getMappingId());
                            params.put("global_praise_status", data.isLike());
                            if (isInList) {
                                EventBus.getDefault().post(new MessageEvent<>(65544, new GlobalSyncEntity(1, params)));
                            } else {
                                EventBus.getDefault().post(new MessageEvent<>(65544, new GlobalSyncEntity(params)));
                            }
                            break;
                        case ERROR:
                            isClickPraise = false;
                            if (data != null) {
                                // The error branch resets the icon to the stored like status,
                                // which undoes the toggle made when the user tapped.
                                getViewDataBinding().ivLike.setState(data.isLike(), false);
                            }
                            break;
                        default:
                    }
                }, throwable -> {
                    isClickPraise = false;
                });

        getViewModel().getShareResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(listResource -> {
                    // A share result with data raises the item's share count by one. The first
                    // share also shows a toast with the energy amount.
                    if (listResource.data != null) {
                        if (data != null) {
                            data.addShareCount();
                            if (getViewDataBinding() != null) {
                                getViewDataBinding().setNewsData(data);
                            }
                        }
                        if (listResource.data.isFirstShare()) {//mgCoin增加提示
                            MGToast.showShortToast(mActivity, getString(R.string.community_share_success_get_mg_coin, String.valueOf
                                    (listResource.data.getEnergy())));
                        }
                    }
                }, throwable -> {
                });

        getViewModel().getPageViewsResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Resource>() {
                    @Override
                    public void accept(Resource listResource) {
                        // On success the web page view count rises by one and the data is rebound.
                        if (listResource.status == Status.SUCCESS) {
                            if (data != null) {
                                data.setWebPageViews(data.getWebPageViews() + 1);
                                if (getViewDataBinding() != null) {
                                    getViewDataBinding().setNewsData(data);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        // Leaving while the player state is 1 or 2 clears isManualPause, so the next resume is not
        // treated as a manual pause.
        if (video.getPlayerState() == 2 ||
                video.getPlayerState() == 1) {
            isManualPause = false;
        }
        if (video != null) {
            video.onVideoPause();
        }
    }

    public void onDestroyEvent() {
        isDestroy = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A share made while the page was hidden is reported once, on return, with a null user id
        // when there is no login service.
        if (isShareClicked) {
            isShareClicked = false;
            getViewModel().share(data.getItemType(), data.getMappingId(), loginService == null ? null : loginService.getUserId());
        }
        if (data != null && !isFirst) {
            getViewDataBinding().ivLike.setState(data.isLike(), false);
            getViewDataBinding().setNewsData(data);
        } else {
            isFirst = false;
        }
        // A start deferred by onLazyInited takes priority. Otherwise playback restarts only if the
        // video has played before and the current state is 0.
        if (canStartPrepared) {
            canStartPrepared = false;
            video.clickStart();
        } else if (video != null && video.isHadPlay() && video.getCurrentState() == 0) {
            canStartPrepared = false;
            video.clickStart();
        }
        if (video != null) {
            video.onVideoResume(false, isManualPause);
        }
        // Resets the flag to true after every resume.
        isManualPause = true;
    }

    /**
     * Only the like icon is refreshed here; the binding gets the new item on the next visible
     * event or result.
     */
    public void changeNewsData(IHotNewsItemData data) {
        this.data = data;
        if (getViewDataBinding().ivLike != null) {
            getViewDataBinding().ivLike.setState(data.isLike(), false);
        }
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // The show type is set before the isDestroy check, so it applies even when lazy init
        // returns early.
        GSYVideoType.setShowType(1);
        if (isDestroy) {
            return;
        }
        // All other videos are released before this page's player starts.
        GSYVideoManager.releaseAllVideos();
        if (!TextUtils.isEmpty(data.getMediaUrl())) {
            if (isSupportVisible()) {
                video.clickStart();
            } else {
                canStartPrepared = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (video != null) {
            video.setOnVideoPlayerClickListener(null);
        }
        super.onDestroyView();
    }

    private void performClickLike() {
        SharePreferenceHelper sharePreferenceHelper = getAppComponent().getDataManager().getSharePreferenceHelper();
        // The hint bubble appears once, only for item type 1004, and the stored flag stops it from
        // appearing again.
        if (sharePreferenceHelper != null && data.getItemType() == 1004 && !sharePreferenceHelper.getBoolean("isFirstBubble", false)) {//第一次点赞，显示气泡
            sharePreferenceHelper.putBoolean("isFirstBubble", true);
            if (ivBubble != null) {
                ivBubble.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ivBubble, View.VISIBLE);
                // The bubble hides after 2 seconds on the main thread; the timer is disposed if
                // the view is destroyed first.
                Observable.just(2).delay(2, TimeUnit.SECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (ivBubble != null) {
                                ivBubble.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(ivBubble, View.GONE);
                            }
                        });
            }
        }
        if (data == null || getViewModel() == null) {
            return;
        }
        // The icon toggles on every tap, even while a request is pending, and the result or error
        // later sets it to the real state.
        getViewDataBinding().ivLike.toggle();

        if (isClickPraise) {
            return;
        }

        isClickPraise = true;

        // The user id is parsed as a long. The item's current like status is sent so the view
        // model can tell an add from a cancel.
        getViewModel().addOrCancel(data.getMappingId(), Long.parseLong(loginService.getUserId()), data.getItemType(), data.isLike());
    }

    @Override
    public void onSingleClick() {
        // A single tap on an item with media opens nothing; for other items it opens the detail
        // page, like the click area does.
        if (!TextUtils.isEmpty(data.getMediaUrl())) {
            return;
        }
        if (data == null) {
            return;
        }
        //增加PV
        if (!TextUtils.isEmpty(data.getJumpUrl()) && data.getItemType() == 1003 && getViewModel() != null) {
            getViewModel().addPageViews(String.valueOf(data.getMappingId()));
        }
        Navigator.navToRecommendDetailActivity(data.getMappingId(), data.getIndexId(), 0L, data.getItemType(), 0, true, data.getTitle(), data.getJumpUrl(), data.isShowNavBar(), true);
    }

    @Override
    public void onDoubleClick() {
        if (data == null) {
            return;
        }
        if (loginService == null) {
            return;
        }
        if (TextUtils.isEmpty(loginService.getUserToken())) {
            //跳转登录页面
            RouterManager.navigation("/mgLogin/loginPage");
        } else {
            // A double tap can only like and never unlike. The list or page event is still posted
            // even when no like request is made.
            if (!data.isLike() && !isClickPraise) {
                performClickLike();
            }
            if (isInList) {
                EventBus.getDefault().post(new MessageEvent<>(65553));
            } else {
                EventBus.getDefault().post(new MessageEvent<>(65554));
            }
        }

    }
}
