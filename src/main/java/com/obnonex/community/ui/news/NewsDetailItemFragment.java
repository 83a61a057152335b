/*
 * Shows one news article or vertical video inside a web view on one page of the news detail
 * ViewPager, and connects that page to native comment, share and delete flows. newInstance stores
 * the arguments, and setUpData reads them and subscribes to the view model's comment, share and
 * delete results. setUpView then builds the WebviewManager with a URL chosen from the screen type
 * and openCommentType, and wires the scroll callbacks. Pulling past the header or footer turns the
 * ViewPager, and scrolling the page fades the host activity's toolbar. Comment text returns over
 * EventBus and is matched to the open input window by dialogTagCode before the view model sends
 * it; results are rebroadcast on EventBus and pushed into the page through evaluateJavascript.
 */
package com.obnonex.community.ui.news;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.webview.core.CompletionHandler;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMFragment;
import com.obnonex.community.databinding.CommunityFragmentNewsDetailItemBinding;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.INewsDetailItemData;
import com.obnonex.community.manager.data.deprecated.transformer.GlobalSyncEntity;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.widget.news.FooterLayout;
import com.obnonex.community.widget.news.HeaderLayout;
import com.obnonex.community.widget.news.NestedWebView;
import com.obnonex.community.widget.news.NewsTouchScrollingLayout;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.SaicSimpleDialog;
import com.welreria.mgbase.base.BaseDsBridgeDelegate;
import com.welreria.mgbase.callBack.OnWebviewLoadListener;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.manager.WebviewManager;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.security.inner.enhance.x;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The binding type is this page's layout; NewsDetailViewModel performs the comment, reply, delete
 * and share requests whose results setUpData observes.
 */
public class NewsDetailItemFragment extends
        BaseMVVMFragment<CommunityFragmentNewsDetailItemBinding, NewsDetailViewModel> {

    private NestedWebView mWebView;
    private NewsTouchScrollingLayout scrollingLayout;
    private INewsDetailItemData newsData;
    /**
     * A value of 1 marks a vertical video; isVerticalVideo and showLastOneToast both test for it.
     */
    private int screenType;
    /**
     * Business id of the item, copied from newsData. It is used in the page URL, the reply and
     * share requests, and every GlobalSyncEntity this fragment posts.
     */
    private long id_2;
    String title;
    /**
     * 2 opens the comment input as soon as the view is set up, 1 adds jump=1 to the page URL, and
     * any other value loads the plain URL.
     */
    private int openCommentType;
    private WebviewManager webviewManager;
    /**
     * True for the last item. The footer then shows the end-of-list text instead of a prompt for
     * the next article.
     */
    private boolean isBottom;
    private boolean isVisible;// 是否正在展示
    private String postTime;
    private boolean isTop;
    /**
     * Holds the hashCode of the most recent CommentInputWindow and stays 0 until one is created.
     * Results are tagged with it, and send requests carrying any other tag are ignored.
     */
    private int dialogTagCode;// 键盘的唯一标识
    /**
     * Set by the share callbacks in jsDelegate and cleared in onSupportVisible, which is where the
     * share is reported to the view model.
     */
    boolean isShare;
    private int energy;
    private int commentCount;
    private int praiseCount;
    /**
     * Local copy of the share count. It is incremented on each successful share result and
     * broadcast, and it is never reloaded from the server.
     */
    private int shareCount;
    private String preTitle;
    private String nextTitle;
    /**
     * Blocks repeated retry taps until the page either reports it is ready (showToolbar) or
     * reports an error.
     */
    private boolean isClickRestart;
    private NetInfoModule mNetInfoModule;
    /**
     * Connection type string kept current by the NetInfoModule callback and mapped to a code by
     * getCurrentNetType.
     */
    private String mNetSate;
    /**
     * This view and the four after it belong to the host activity, not to this fragment's layout.
     * They are looked up in setUpView and set to null in onDestroyView.
     */
    private ViewPager viewPager;
    private View toolbar;
    private TextView tvTitle;
    private AppCompatImageView ivBack;
    private AppCompatImageView ivBack1;
    CommentVerticalVideoPopView commentVerticalVideoPopView;
    /**
     * Network codes passed as netType in vertical-video URLs; getCurrentNetType returns 0 when
     * neither applies.
     */
    private static final int NET_TYPE_OF_4G = 1;
    private static final int NET_TYPE_OF_WIFI = 2;

    /**
     * The argument keys written here must match the ones setUpData reads. The data object travels
     * as a Serializable, so setUpData gets it back from the Bundle rather than through a field.
     */
    public static NewsDetailItemFragment newInstance(boolean isTop, boolean isBottom,
            INewsDetailItemData data, String preNewsTitle, String nextNewsTitle,
            int openCommentType) {
        Bundle args = new Bundle();
        args.putBoolean("isTop", isTop);
        args.putBoolean("isBottom", isBottom);
        args.putSerializable("KEY_ITEM_DATA", data);
        args.putString("pre_news_title", preNewsTitle);
        args.putString("next_news_title", nextNewsTitle);
        args.putInt("KEY_SHOW_COMMENT_INPUT", openCommentType);
        NewsDetailItemFragment fragment = new NewsDetailItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checked again on every visibility change, so the last-item toast appears when the last
        // vertical video is swiped to.
        showLastOneToast();
    }

    private void showLastOneToast() {
        // Shows only for a vertical video that is the last item, while the fragment is resumed and
        // visible to the user.
        if ((screenType == 1) && isBottom && isResumed() && getUserVisibleHint()) {
            MGToast.showShortToast(Utils.getApp(), R.string.community_hot_news_list_last_video_item);
        }
    }

    /**
     * Must run before setUpView, which uses id_2, openCommentType and the neighbour titles.
     * newsData must be non-null, or getBusinessId throws. All three subscriptions end at
     * DESTROY_VIEW, and their error handlers discard the throwable.
     */
    @Override
    protected void setUpData() {
        super.setUpData();
        isTop = (getArguments()).getBoolean("isTop");
        isBottom = getArguments().getBoolean("isBottom");
        openCommentType = getArguments().getInt("KEY_SHOW_COMMENT_INPUT");
        newsData =  (INewsDetailItemData) getArguments()
                .getSerializable("KEY_ITEM_DATA");
        id_2 = newsData.getBusinessId();
        title = newsData.getNewsTitle();
        postTime = newsData.getPostTime();
        preTitle = getArguments().getString("pre_news_title");
        nextTitle = getArguments().getString("next_news_title");
        praiseCount = newsData.getPrasiseCount();
        shareCount = newsData.getShareCount();
        commentCount = newsData.getCommentCount();
        screenType = newsData.getScreenType();
        getViewModel().getCommentResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(result -> {
                    switch (result.status) {
                        case SUCCESS:
                            // The result map carries the dialog tag so that only the input window
                            // that sent the comment reacts to it.
                            Map<String, Object> map = new HashMap<>();
                            map.put("comment_msg_comment_result_is_success", true);
                            map.put("comment_msg_dialog_tag", dialogTagCode);

                            map.put("comment_msg_comment_task_status",
                                    result.data.getTaskStatus());
                            map.put("comment_msg_comment_task_energy", result.data.getEnergy());
                            GioTrackUtils.commonSuccessEvent(title, result.data.getLevel());
                            EventBus.getDefault()
                                    .post(new MessageEvent(65538,
                                            map));
                            MessageEvent messageEvent = new MessageEvent<Integer>(
                                    65541,
                                    3);
                            // Handed straight to this fragment's own handler instead of being
                            // posted, and that handler makes this page's web view reload its
                            // comments.
                            onEventBusMessageEvent(messageEvent);
                            Map<String, Object> map_open = new HashMap<>();
                            map_open.put("global_is_comment_add", true);
                            map_open.put("global_business_id", id_2);
                            EventBus.getDefault().post(new MessageEvent<Object>(
                                    65544,
                                    new GlobalSyncEntity(map_open)
                            ));
                            break;
                        case ERROR:
                            Map<String, Object> map_error = new HashMap<>();
                            map_error.put("comment_msg_comment_result_is_success", false);
                            map_error.put("comment_msg_dialog_tag", dialogTagCode);
                            // The error text is added only when the server sent one, so receivers
                            // must allow the key to be missing.
                            if (!TextUtils.isEmpty(result.message)) {
                                map_error.put("comment_error_message", result.message);
                            }
                            EventBus.getDefault()
                                    .post(new MessageEvent(65538,
                                            map_error));
                            break;
                        default:
                            break;
                    }

                }, throwable -> {
                });
        getViewModel().getShareResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(result -> {
                    switch (result.status) {
                        case SUCCESS:
                            // Counts the share only when the result has data. The incremented
                            // total is broadcast so other screens showing this business id stay in
                            // step.
                            if (result.data != null) {
                                shareCount = shareCount + 1;
                                Map<String, Object> map = new HashMap<>();
                                map.put("global_share_count", shareCount);
                                map.put("global_business_id", id_2);
                                EventBus.getDefault().post(new MessageEvent<Object>(
                                        65544,
                                        new GlobalSyncEntity(map)));
                                // Only the first share shows the reward toast, with the energy
                                // amount taken from the result.
                                if (result.data.isFirstShare()) {
                                    MGToast.showShortToast(Utils.getApp(),
                                            "分享成功，获取" + result.data.getEnergy()
                                                    + "MG Coin");
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                });
        getViewModel().getDeleteResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(result -> {
                    // Delete results that arrive after the fragment has left its activity are
                    // dropped, so no toast or event follows.
                    if (getActivity() == null) {
                        return;
                    }
                    switch (result.status) {
                        case SUCCESS:
                            MessageEvent messageEvent = new MessageEvent<Integer>(
                                    65541,
                                    4);
                            // Posted to every subscriber, this fragment included; its handler
                            // treats code 65541 as a signal to refresh comments in the page.
                            EventBus.getDefault().post(messageEvent);
                            MGToast.showShortToast(Utils.getApp(),
                                    "删除成功");
                            Map<String, Object> map_open = new HashMap<>();
                            map_open.put("global_is_comment_add", false);
                            map_open.put("global_business_id", id_2);
                            EventBus.getDefault().post(new MessageEvent<Object>(
                                    65544,
                                    new GlobalSyncEntity(map_open)
                            ));
                            break;
                        case ERROR:
                            MGToast.showErrorToast(Utils.getApp(),
                                    "删除失败");
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                });
    }

    private boolean isVerticalVideo() {
        // Derived from screenType; no other value means vertical video.
        return screenType == 1;
    }

    /**
     * Maps mNetSate case-insensitively: "mobile" gives 1, "wifi" gives 2, and anything else,
     * including null, gives 0.
     */
    private int getCurrentNetType() {
        if ("mobile".equalsIgnoreCase(mNetSate)) {
            return NET_TYPE_OF_4G;
        } else if ("wifi".equalsIgnoreCase(mNetSate)) {
            return NET_TYPE_OF_WIFI;
        }
        return 0;
    }

    /**
     * Expects getActivity() to be non-null, because the toolbar, title, back icons and ViewPager
     * are looked up in the activity's layout.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        mWebView = getViewDataBinding().webView;
        scrollingLayout = getViewDataBinding().scrollingLayout;
        viewPager = getActivity().findViewById(R.id.viewpager);
        toolbar = getActivity().findViewById(R.id.tb_news_detail);
        tvTitle = getActivity().findViewById(R.id.tvTitle);
        ivBack = getActivity().findViewById(R.id.ivArrowBack);
        ivBack1 = getActivity().findViewById(R.id.ivArrowBack1);
        // Retry taps are throttled to one per second by RxUtils and are also blocked by
        // isClickRestart until the reload either succeeds or fails.
        RxUtils.clicks(getViewDataBinding().defaultLoadingLayout.tvRetry, 1000, o -> {
            if (isClickRestart) {
                return;
            }
            isClickRestart = true;
            if (webviewManager != null) {
                webviewManager.restart();
            }
        });
        // State 1 is the same value set after a successful load; state 2 is set when loading
        // fails.
        getViewDataBinding().setState(1);
        mNetInfoModule = new NetInfoModule(getContext().getApplicationContext(), netType -> {
            mNetSate = netType;
        });
        // Read now, so the URL built below already carries the current network type before any
        // change callback arrives.
        mNetSate = mNetInfoModule.getCurrentConnectionType();
        // The URL is chosen from two inputs. Vertical videos use the vervideo path and add
        // netType; other items use the news path. Type 1 adds jump=1. For example, a vertical
        // video with id 42 on wifi and type 1 gives the query id=42&jump=1&netType=2.
        if (openCommentType == 2) {
            if (isVerticalVideo()) {
                webviewManager = new WebviewManager((BaseActivity) getActivity(), mWebView,
                        "https://social.portal.example/h5ui/vervideo?id=" + id_2 + "&netType=" + getCurrentNetType(),
                        2);
            } else {
                webviewManager = new WebviewManager((BaseActivity) getActivity(), mWebView,
                        "https://social.portal.example/h5ui/news?id=" + id_2,
                        2);
            }
            // With a null comment the input window starts a top-level comment on the item, and
            // dialogTagCode is set before any send event can arrive.
            showInputDialog(null);
        } else if (openCommentType == 1) {
            if (isVerticalVideo()) {
                webviewManager = new WebviewManager((BaseActivity) getActivity(), mWebView,
                        "https://social.portal.example/h5ui/vervideo?id=" + id_2 + "&jump=1" + "&netType=" + getCurrentNetType(),
                        2);
            } else {
                webviewManager = new WebviewManager((BaseActivity) getActivity(), mWebView,
                        "https://social.portal.example/h5ui/news?id=" + id_2 + "&jump=1",
                        2);
            }
        } else {
            if (isVerticalVideo()) {
                webviewManager = new WebviewManager((BaseActivity) getActivity(), mWebView,
                        "https://social.portal.example/h5ui/vervideo?id=" + id_2 + "&netType=" + getCurrentNetType(),
                        2);
            } else {
                webviewManager = new WebviewManager((BaseActivity) getActivity(), mWebView,
                        "https://social.portal.example/h5ui/news?id=" + id_2,
                        2);
            }
        }
        webviewManager.setProgressBar(getViewDataBinding().progressBar);
        // Routes bridge calls from the page to jsDelegate below.
        webviewManager.addDsBridgeDelegate(jsDelegate);
        webviewManager.setWebviewLoadListener(new OnWebviewLoadListener() {

            @Override
            public void onWebviewLoadStart() {

            }

            @Override
            public void onWebviewLoadDone(boolean isSuccess) {
                if (isSuccess && getViewDataBinding() != null) {
                    // State goes back to 1 only on success; failures are handled by the error
                    // listener further down.
                    getViewDataBinding().setState(1);
                }
            }

            @Override
            public void onWebviewProgressChanged(int newProgress) {

            }

            // Serves here as the signal that the page is ready. It re-enables retry and sets the
            // footer text that matches isBottom.
            @Override
            public void showToolbar(boolean isShow) {
                isClickRestart = false;
                if (isBottom) {
                    mWebView.evaluateJavascript(
                            "saicNewsBottomTextChange(\"已经到底部了~~\",\"\",0)");
                } else if (mWebView != null) {
                    mWebView.evaluateJavascript(
                            "saicNewsBottomTextChange(\"上拉阅读下一篇\",\""
                                    + getEllipsisText(nextTitle,
                                    13) + "\",0)");
                }
            }
        });
        // A load error shows state 2 and allows the retry button to work again.
        webviewManager.setOnReceivedErrorListener(() -> {
            isClickRestart = false;
            if (getViewDataBinding() != null) {
                getViewDataBinding().setState(2);
            }
        });

        scrollingLayout.registerNestScrollChildCallback(new NewsTouchScrollingLayout.INestChildScrollChange() {

            // isDrag and time are kept in this callback object, so they last for the life of the
            // registration.
            boolean isDrag = false;
            long time = 0;

            @Override
            public void onNestChildScrollChange(float dirction, float scrollY, int offsetY,
                    int headerLayoutHeight) {
                if (isBottom) {
                    // On the last item the end-of-list text is pushed at most once every 500ms,
                    // however often the scroll events arrive.
                    if (System.currentTimeMillis() - time < 500) {
                        return;
                    }
                    time = System.currentTimeMillis();
                    if (mWebView != null) {
                        mWebView.evaluateJavascript(
                                "saicNewsBottomTextChange(\"已经到底部了~~\",\"\",0)");
                    }
                } else {
                    // A negative direction means pulling up past the footer. The label changes to
                    // "release to read next" once the pull exceeds the header height. isDrag makes
                    // sure each JavaScript call happens only when that threshold is crossed, not
                    // on every event.
                    if (dirction < 0) {
                        if (Math.abs(dirction) > (headerLayoutHeight)) {
                            if (!isDrag) {
                                isDrag = true;
                                if (mWebView != null) {
                                    mWebView.evaluateJavascript(
                                            "saicNewsBottomTextChange(\"松开阅读下一篇\",\""
                                                    + getEllipsisText(nextTitle,
                                                    13) + "\",0)");
                                }
                            }
                        } else {
                            if (isDrag) {
                                isDrag = false;
                                if (mWebView != null) {
                                    mWebView.evaluateJavascript(
                                            "saicNewsBottomTextChange(\"上拉阅读下一篇\",\""
                                                    + getEllipsisText(nextTitle,
                                                    13) + "\",0)");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNestScrollingState(int status) {

            }

            @Override
            public void onNestChildHorizationScroll(MotionEvent e, float disY, float disX) {

            }

            // Release changes the page. A positive pull beyond whenLastTitleVisible goes back one
            // page if one exists, and a negative pull beyond whenNextTitleVisible goes forward if
            // the adapter has another page. Anything else stays put. For example, at index 0 a
            // downward pull gives -1, so the page does not change.
            @Override
            public void onNestChildScrollRelease(float dirction, int currentTitleIndex,
                    int whenLastTitleVisible,
                    int whenNextTitleVisible) {
                isDrag = false;
                // The layout is reset before any page change, so the next page does not open with
                // an offset header or footer.
                scrollingLayout.recover(0);
                if (viewPager != null && viewPager.getAdapter() != null) {
                    int index = viewPager.getCurrentItem();
                    if (dirction > 0 && (dirction > whenLastTitleVisible) && (index - 1) >= 0) {
                        index--;
                        viewPager.setCurrentItem(index);
                    } else if (dirction < 0 && Math.abs(dirction) > whenNextTitleVisible) {
                        index++;
                        if (index < viewPager.getAdapter().getCount()) {
                            viewPager.setCurrentItem(index);
                        } else {
                            scrollingLayout.recover(0);
                        }
                    } else {
                        scrollingLayout.recover(0);
                    }
                } else {
                    scrollingLayout.recover(0);

                }

            }

            @Override
            public void onFingerUp(float scrollY) {

            }
        });
        // The header and footer receive isTop/isBottom and the neighbour titles, which decide what
        // text they show.
        scrollingLayout.addHeader(new HeaderLayout(getContext(), isTop, preTitle));
        scrollingLayout.addFooter(new FooterLayout(getContext(), isBottom, nextTitle));

        mWebView.setScrollListener((scrollX, scrollY, oldX, oldY) -> {
            if (toolbar != null && ivBack != null && tvTitle != null) {
                // Progress equals scrollY divided by twice the toolbar height, capped at 1. With a
                // 100px toolbar and scrollY 50, f is 0.25, a quarter of the way through the fade.
                float f = 1.0f * scrollY / (toolbar.getHeight() * 2);
                if (f > 1f) {
                    f = 1f;
                }
                // A scrollY of 1 counts as the top, the same as 0, to match the one-pixel nudge
                // made in onLazyInited. At the top, ivBack1 is shown; after scrolling, ivBack is
                // shown instead.
                if (f == 0 || 1 == Math.abs(scrollY)) {
                    if (ivBack1.getVisibility() != View.VISIBLE) {
                        ivBack1.setVisibility(View.VISIBLE);
                    }
                    if (ivBack.getVisibility() == View.VISIBLE) {
                        ivBack.setVisibility(View.GONE);
                    }
                } else {
                    if (ivBack1.getVisibility() == View.VISIBLE) {
                        ivBack1.setVisibility(View.GONE);
                    }
                    if (ivBack.getVisibility() != View.VISIBLE) {
                        ivBack.setVisibility(View.VISIBLE);
                    }
                }
                // The background starts from fully transparent white, so it fades to opaque white
                // without passing through grey.
                int toolbarMiddleColor = (int) ArgbEvaluatorCompat.getInstance()
                        .evaluate(f, 0x00FFFFFF, Color.WHITE);
                // The back icon tint and the title colour go from white and transparent to black
                // at the same rate.
                int toolbarEndColor = (int) ArgbEvaluatorCompat.getInstance()
                        .evaluate(f, Color.WHITE, Color.BLACK);
                int toolbarTitleEndColor = (int) ArgbEvaluatorCompat.getInstance()
                        .evaluate(f, Color.TRANSPARENT, Color.BLACK);

                toolbar.setBackgroundColor(toolbarMiddleColor);
                ivBack.setImageTintList(ColorStateList.valueOf(toolbarEndColor));
                tvTitle.setTextColor(toolbarTitleEndColor);
            }

        });
    }

    /**
     * Scrolling back to 0 also puts the toolbar in its top look the next time the scroll listener
     * fires.
     */
    public void webScrollToTop() {
        if (mWebView != null) {
            mWebView.scrollTo(0, 0);
        }
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // The title stays hidden until scrolling fades it in through the scroll listener.
        if (tvTitle != null) {
            tvTitle.setTextColor(Color.TRANSPARENT);
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
            // 下一帧将网页滚动 1 像素
            new Handler().post(() -> {
                if (mWebView != null) {
                    mWebView.scrollTo(0, 1);
                }

            });
        }
    }

    /**
     * The manager is released and the listeners and activity view references are dropped before
     * super, so no callback can reach views that no longer exist. The scrolling layout also loses
     * its callback and child views.
     */
    @Override
    public void onDestroyView() {
        if (webviewManager != null) {
            webviewManager.setWebviewLoadListener(null);
            webviewManager.destory();
            webviewManager = null;
        }
        viewPager = null;
        if (mWebView != null) {
            mWebView.setScrollListener(null);
        }
        if (toolbar != null) {
            toolbar = null;
        }
        if (ivBack != null) {
            ivBack = null;
        }
        if (ivBack1 != null) {
            ivBack1 = null;
        }
        if (tvTitle != null) {
            tvTitle = null;
        }
        if (scrollingLayout != null) {
            scrollingLayout.removeAllViews();
            scrollingLayout.clearNestScrollChildCallback();
        }
        super.onDestroyView();
    }

    public void openVideoCommentPopView(long businessId, int type) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(() -> {
        });
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Page-tracking fields for this item. If building the map throws, null is returned.
        GIOTrackUtils.onPage(this, new GIOTrackUtils.IVariable() {
            @Override
            public Map<String, Object> variableMap() {
                try {

                    Map<String, Object> map = new HashMap<>();
                    map.put("resourceID", id_2 + "");
                    map.put("resourceName", title);
                    map.put("resourceTime", newsData.getPostTime());
                    map.put("interestTag", "");
                    map.put("themeTag", "");
                    map.put("resType", "story");
                    return map;
                } catch (Exception e) {
                    return null;
                }
            }
        });
        isVisible = true;
        // A pending share flag is consumed here, when the user returns from the share target, and
        // reported to the view model using the current user id.
        if (isShare) {
            isShare = false;
            if (newsData != null) {
                getViewModel().share(1004,
                        newsData != null ? newsData.getBusinessId() : 0,
                        loginService.getUserId());
            }

        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (mWebView != null) {
            // Tells the page it is now in view; onSupportInVisible makes the matching call when it
            // leaves.
            mWebView.evaluateJavascript("saicMgViewVisible()");
        }
    }

    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        isVisible = false;
        if (mWebView != null) {
            mWebView.evaluateJavascript("saicMgViewInVisible()");
        }
    }

    /**
     * Returns the text in quotation marks, shortened to fit 200dp at the given size in dp; null or
     * empty text gives "". Short text is returned whole. Otherwise characters are removed from the
     * end until text plus the quoted ellipsis fits, and "..." is added. For example, with the
     * ellipsis at 20 and the text at 230, trimming stops once the text is 180 or less.
     */
    private String getEllipsisText(String text, int textSize) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Paint paint = new Paint();
        paint.setTextSize(UIUtils.dp2px(getContext(), textSize));
        float textWidth = paint.measureText(text);
        // Measured once with the quotation marks included, so the width check covers everything
        // that will be added around the text.
        float point5Width = paint.measureText("“...”");
        float finalTextMaxWidth = UIUtils.dp2px(getContext(), 200);
        if ((textWidth + point5Width) < finalTextMaxWidth) {
            return "“" + text + "”";
        }
        SpannableStringBuilder finalString = new SpannableStringBuilder(text);
        while ((finalTextMaxWidth - textWidth - point5Width) < 0) {
            finalString = (SpannableStringBuilder) finalString
                    .subSequence(0, finalString.length() - 1);
            textWidth = paint.measureText(finalString.toString());
        }
        if (finalString != null) {
            return "“" + finalString.toString() + "...”";
        } else {
            return "";
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        // A send request must carry a map whose dialog tag matches the window this fragment opened
        // last; any other tag belongs to another page's input and is ignored.
        if (event.getCode() == 65537 && event.getData() != null) {
            if (getViewModel() != null) {
                Map<String, Object> map = (Map<String, Object>) event.getData();
                int callBackCode = (int) map.get("comment_msg_dialog_tag");
                if (callBackCode != dialogTagCode) {
                    return;
                }
                String content = (String) map.get("comment_msg_send_content");
                boolean isLEVEL = (boolean) map.get("comment_msg_send_LEVEL1");
                String callIds = (String) map.get("comment_msg_send_call_ids");
                long userId = 0;
                // The user id is 0 when no one is logged in or the id is empty; parseLong throws
                // if the id is not numeric.
                if (loginService != null && !TextUtils.isEmpty(loginService.getUserId())) {
                    userId = Long.parseLong(loginService.getUserId());
                }
                // Level-1 sends a top-level comment. Otherwise the four level-2 keys must all be
                // present as Long values, because the casts unbox them.
                if (isLEVEL) {
                    getViewModel().replyNewsLevel1(id_2, userId, content, callIds);
                } else {
                    long comment2Id = (long) map.get("comment_msg_send_comment2Id");
                    long comment2userId = (long) map.get("comment_msg_send_comment2userId");
                    long commenttocommentId = (long) map
                            .get("comment_msg_send_commenttocommentId");
                    long level1_userid = (long) map.get("comment_msg_send_level1_userid");
                    getViewModel().replyNewsLevel2(id_2, userId, content, comment2Id, comment2userId,
                            commenttocommentId, callIds, level1_userid);
                }
            }
        } else if (event.getCode() == 65541) {
            if (mWebView != null) {
                mWebView.evaluateJavascript("refurbishComment()");
            }
        }
    }


    /**
     * Does nothing without a login service. The window is given this fragment's hashCode, and its
     * own hashCode becomes dialogTagCode, so only the newest window's sends are handled.
     */
    final void showInputDialog(ICommentItemData commentData) {
        if (loginService == null) {
            return;
        }
        CommentInputWindow inputWindow = new CommentInputWindow(getContext(), commentData,
                this.hashCode());
        dialogTagCode = inputWindow.hashCode();
        inputWindow.show(getViewDataBinding().getRoot());
    }

    /**
     * Offered for the user's own comments: tapping outside or cancel closes it, delete asks the
     * view model to delete the comment with -1 as the second argument, and reply opens the input
     * window.
     */
    protected void showSelectDialog(ICommentItemData commentData) {
        if (getContext() == null) {
            return;
        }
        SaicSimpleDialog selectDialog = new SaicSimpleDialog(getContext(),
                R.layout.community_dialog_delete);
        selectDialog.addClickListener(R.id.dialog_root, (dialog, widget) -> {
            dialog.dismiss();
        });
        selectDialog.addClickListener(R.id.tv_pop_delete, (dialog, widget) -> {
            dialog.dismiss();
            getViewModel().deleteComment(commentData.getCommentId(), -1);
        });
        selectDialog.addClickListener(R.id.tv_pop_reply, (dialog, widget) -> {
            dialog.dismiss();
            // The input window opens 300ms after the dialog closes and is shown on the main
            // thread. The subscription ends at DESTROY_VIEW, so it never shows after the view is
            // gone.
            Observable.just(commentData)
                    .delay(300, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        CommentInputWindow inputWindow = new CommentInputWindow(getContext(), data,
                                this.hashCode());
                        dialogTagCode = inputWindow.hashCode();
                        inputWindow.show(getViewDataBinding().getRoot());
                    }, throwable -> {
                    });


        });
        selectDialog.addClickListener(R.id.tv_pop_cancel, (dialog, widget) -> {
            dialog.dismiss();
        });
        selectDialog.show();
        VdsAgent.showDialog(selectDialog);
    }

    /**
     * Keys are business ids as strings. A true value for this item makes the page reload its
     * comment count. If the map has no entry for this item, a false "bottomPopView" entry closes
     * the vertical-video comment pop view. Nothing happens while id_2 is 0 or negative.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasCommentRefreshCount(Map<String, Boolean> map) {
        if (map != null && id_2 > 0) {
            String key = String.valueOf(id_2);
            if (map.containsKey(key)) {
                if (map.get(key) != null && map.get(key)) {
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("saicCommentChange()");
                    }
                }
            } else if (map.containsKey("bottomPopView") && !map.get("bottomPopView")) {
                if (commentVerticalVideoPopView != null) {
                    commentVerticalVideoPopView.dismiss();
                }
            }
        }
    }

    private BaseDsBridgeDelegate jsDelegate = new BaseDsBridgeDelegate() {
        private static final String STRING_TABLE = "~JnNhaWNEZWVwbGluaz0=~L2NvbW11bml0eS9OZXdzRGV0YWlsUGFnZQ==~L21nQmFzZS9iYXNlSW1hZ2VQYWdl~L21nTG9naW4vbG9naW5QYWdl~YnJvd3NlSW1hZ2U=~YnVzaW5lc3NJZA==~Y29tbWVudE51bWJlcg==~Y29udGVudA==~Z2xvYmFsX2J1c2luZXNzX2lk~Z2xvYmFsX3ByYWlzZV9jb3VudA==~Z2xvYmFsX3ByYWlzZV9zdGF0dXM=~Z29Mb2dpbg==~aW1hZ2Vz~aW1nSW5kZXg=~aW1nVXJs~aXNQcmFpc2U=~a2V5X2ltYWdlX2luZGV4~a2V5X2ltYWdlX3VybF9saXN0~bWVzc2FnZQ==~bW9kZQ==~b3BlbkFsbENvbW1lbnQ=~b3BlbklucHV0RWRpdA==~b3Blbk5hdGl2ZVRvYXN0~cHJhaXNl~cHJhaXNlQ291bnQ=~dGl0bGU=~dG9hc3RUZXh0~dHlwZQ==~dXJs~dXRmLTg=~";

        // Only handles a pageType of "NewsLbael" whose parameters hold a non-empty id, and routes
        // to the tag list page with that id and title. Missing keys or other types return false.
        // The local title hides the fragment's title field.
        @Override
        public boolean jumpToNativePage(final JSONObject jsonObject,
                CompletionHandler completionHandler) {
            if (jsonObject.has("pageType")) {
                String pageType = jsonObject.optString("pageType");
                String id = null;
                String title = "";
                if (jsonObject.has("parameters")) {
                    JSONObject obj = jsonObject.optJSONObject("parameters");
                    if (obj.has("id")) {
                        id = obj.optString("id");
                    }
                    if (obj.has("title")) {
                        title = obj.optString("title");
                    }
                    if (TextUtils.isEmpty(id)) {
                        return false;
                    }
                    switch (pageType) {
                        case "NewsLbael":
                            Bundle bundle = new Bundle();
                            bundle.putString("tagID", id);
                            bundle.putString("title", title);
                            RouterManager
                                    .navigation("/community/HotTagListDetailPage", bundle);
                            return true;

                    }
                }
            }
            return false;
        }

        @Override
        public boolean sendMessageToNative(JSONObject jsonObject, CompletionHandler handler) {
            // 由加固库代为执行
            return x.z(33554476, this, jsonObject, handler);
        }

        // A comment whose user id matches the logged-in user opens the delete/reply dialog. Any
        // other comment, or a null one, opens the input window to reply.
        public void onCommentItemClick(ICommentItemData commentData, Integer result) {
            if (commentData != null && loginService != null
                    && String.valueOf(commentData.getUserId()).equals(loginService.getUserId())) {
                showSelectDialog(commentData);
            } else {
                showInputDialog(commentData);
            }
        }

        // Shares to one platform with mini-program parameters built from the same URL, title and
        // image, then sets isShare so onSupportVisible reports the share when the user comes back.
        public void shareDirectly(String url, String title, String imageUrl, String description,
                String platform) {
            if (mActivity != null && !mActivity.isDestroyed()) {
                ShareManager manager = new ShareManager(mActivity);
                manager.setWeChatMpParams(title, description,
                        "/pages/webview/webview" + manager.getWeChatMPPath(url, title, imageUrl, null, null),
                        manager.getWxResizeImageUrl(imageUrl), url);
                manager.shareTo(url, title, description, imageUrl, platform, true);
                isShare = true;
            }
        }

        public void shareWithPanel(String url, String title, String imageUrl, String description) {
            if (mActivity != null && !mActivity.isDestroyed()) {
                ShareManager manager = new ShareManager(mActivity);
                manager.setWeChatMpParams(title, description,
                        "/pages/webview/webview" + manager.getWeChatMPPath(url, title, imageUrl, null, null),
                        manager.getWxResizeImageUrl(imageUrl), url);
                // The "MODEL_CLIP" channel is not counted as a share. Any other channel sets
                // isShare when both a view model and a login service exist.
                manager.goShare(url, title, description, imageUrl, true, channel -> {
                    if ("MODEL_CLIP".equals(channel)) {
                        return;
                    }
                    if (getViewModel() != null && loginService != null) {
                        isShare = true;
                    }
                });
            }
        }

        // This override and every one after it ignore their arguments and return false.
        @Override
        public boolean getNickName(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean getToken(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean getUserId(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean getUserInfo(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean getLocation(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean navigateToAddress(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean checkBill(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean share(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean scan(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean statistics(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean openStore(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean closeWebView(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean copy(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean pay(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean appointment(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean serviceError(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean addressList(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean openWebView(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }

        @Override
        public boolean viewOrderDetails(JSONObject jsonObject, CompletionHandler handler) {
            return false;
        }
    };

}
