/*
 * Abstract fragment for a news detail page that shows the article and its comment list in a
 * WebView, with native comment, reply, delete and share flows driven from the page's JavaScript
 * bridge. Subclasses supply the WebView, progress bar, title view and news fields, and setUpView
 * finds the host activity's toolbar and builds a WebviewManager carrying jsDelegate. Comment input
 * windows are linked to the fragment through dialogTagCode: a send event on the EventBus is
 * handled only when its tag matches, and the result is posted back with the same tag.
 * NewsDetailViewModel results arrive as Rx streams subscribed in setUpData until the view is
 * destroyed. The isShare flag carries a finished share to the next onSupportVisible, which reports
 * it.
 */
package com.obnonex.community.ui.news;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.webview.core.CompletionHandler;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMFragment;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.IShareData;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.widget.news.NestedWebView;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.SaicSimpleDialog;
import com.welreria.mgbase.base.BaseDsBridgeDelegate;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.manager.WebviewManager;
import com.security.inner.enhance.SecureCallDispatcher;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class NewsDetailPageFragment<VB extends ViewDataBinding> extends BaseMVVMFragment<VB, NewsDetailViewModel> {

    /**
     * Created in intiWebView and destroyed and nulled in onDestroyView, so code that reloads
     * through it must check for null.
     */
    private WebviewManager webviewManager;
    private BaseDsBridgeDelegate baseDsBridgeDelegate;
    /**
     * Set when a share has been started and read and reset in onSupportVisible, so the share is
     * reported once when the fragment becomes visible again.
     */
    boolean isShare;
    /**
     * Hash code of the comment input window opened most recently; reply events and comment results
     * use it to match the window they belong to.
     */
    private int dialogTagCode;
    /**
     * These toolbar views are looked up in the host activity rather than the fragment's layout, so
     * any of them may be null; onWebScroll checks for that before using them.
     */
    private View toolbar;
    private TextView tvTitle;
    private AppCompatImageView ivBack;
    private AppCompatImageView ivBack1;

    /**
     * Passed to the WebviewManager constructor as its last argument; subclasses override it to
     * change how the URL is loaded.
     */
    protected boolean isLazyLoadUrl() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected Class<NewsDetailViewModel> getVMClassType() {
        return NewsDetailViewModel.class;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
        ((NewsDetailViewModel) getViewModel()).getCommentResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onCommentResult, NewsDetailPageFragment::onCommentError);
        ((NewsDetailViewModel) getViewModel()).getShareResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(NewsDetailPageFragment::onShareResult, NewsDetailPageFragment::onShareError);
        ((NewsDetailViewModel) getViewModel()).getDeleteResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onDeleteResult, NewsDetailPageFragment::onDeleteError);
    }

    protected abstract NestedWebView getWebView();

    protected abstract ProgressBar getProgressBar();

    protected abstract String getNewsUrl();

    protected abstract String getNewsId();

    protected abstract String getNewsTitle();

    protected abstract String getOpenCommentType();

    /**
     * A loading or other status is ignored. Either outcome is posted on the EventBus with code
     * 65538 and the current dialogTagCode, so only the input window with that tag reacts to it.
     */
    public void onCommentResult(Resource result) throws Throwable {
        switch (result.status) {
            case SUCCESS:
                // Success also carries the task status and energy from the returned comment, then
                // records a tracking event with the news title and level and asks the page to
                // redraw its comments.
                Map map = new HashMap();
                map.put("comment_msg_comment_result_is_success", true);
                map.put("comment_msg_dialog_tag", dialogTagCode);
                map.put("comment_msg_comment_task_status", ((ICommentItemData) result.data).getTaskStatus());
                map.put("comment_msg_comment_task_energy", ((ICommentItemData) result.data).getEnergy());
                EventBus.getDefault().post(new MessageEvent<>(65538, map));
                GioTrackUtils.commonSuccessEvent(getNewsTitle(), ((ICommentItemData) result.data).getLevel());
                if (getWebView() != null) {
                    getWebView().evaluateJavascript("refurbishComment()");
                }
                break;
            case ERROR:
                // The error map holds the server message only when it is non-empty, so listeners
                // must accept the key being absent.
                Map map2 = new HashMap();
                map2.put("comment_msg_comment_result_is_success", false);
                map2.put("comment_msg_dialog_tag", dialogTagCode);
                if (!TextUtils.isEmpty(result.message)) {
                    map2.put("comment_error_message", result.message);
                }
                EventBus.getDefault().post(new MessageEvent<>(65538, map2));
                break;
            default:
                break;
        }
    }

    static void onShareResult(final Resource o) throws Throwable {
        switch (o.status) {
            case SUCCESS:
                // The toast shows the energy value and appears only on a first share; a null
                // payload or a repeat share gives no feedback.
                if (o.data != null && ((IShareData) o.data).isFirstShare()) {
                    MGToast.showShortToast(Utils.getApp(), "分享成功，获取" + ((IShareData) o.data).getEnergy() + "MG Coin");
                }
                break;
            default:
                break;
        }
    }

    static void onShareError(final Throwable t) throws Throwable {
        t.printStackTrace();
    }

    public void onDeleteResult(Resource result) throws Throwable {
        // Returns early when the fragment is detached so no toast or script runs without an
        // activity.
        if (getActivity() == null) return;
        switch (result.status) {
            case SUCCESS:
                MGToast.showShortToast(Utils.getApp(), "删除成功");
                if (getWebView() != null) {
                    getWebView().evaluateJavascript("refurbishComment()");
                }
                break;
            case ERROR:
                MGToast.showErrorToast(Utils.getApp(), "删除失败");
                break;
            default:
                break;
        }
    }

    /**
     * JavaScript bridge delegate registered with the WebviewManager in intiWebView; its public
     * methods are the callbacks the page side reaches through the bridge.
     */
    private BaseDsBridgeDelegate jsDelegate = new BaseDsBridgeDelegate() {
        // Encoded string table
        private static final String STRING_TABLE = "~JnNhaWNEZWVwbGluaz0=~L2NvbW11bml0eS9OZXdzRGV0YWlsUGFnZQ==~L21nQmFzZS9iYXNlSW1hZ2VQYWdl~L21nTG9naW4vbG9naW5QYWdl~MA==~MQ==~NQ==~YnJvd3NlSW1hZ2U=~YnVzaW5lc3NJZA==~Y29udGVudA==~Y29udGVudFR5cGU=~Y3VzdG9taXpl~ZW5lcmd5~Z29Mb2dpbg==~aW1hZ2Vz~aW1nSW5kZXg=~aW1nVXJs~aXNGaXJzdEZpdmVUaW1lc3M=~aXNQcmFpc2U=~a2V5X2ltYWdlX2luZGV4~a2V5X2ltYWdlX3VybF9saXN0~bGlrZV9hcnRpY2xl~bWVzc2FnZQ==~bW9kZQ==~b3BlbkFsbENvbW1lbnQ=~b3BlbkVudGVyVXNlckluZm9WaWV3~b3BlbklucHV0RWRpdA==~b3Blbk5hdGl2ZVRvYXN0~cGl0bmFtZV92YXI=~cHJhaXNl~cHJhaXNlU3RhdHVz~dGl0bGU=~dG9hc3RUZXh0~dHlwZQ==~dXJs~dXRmLTg=~5b2T5YmN572R57uc5LiN5Y+v55So~";

        // Message handling is delegated to the protected dispatcher
        @Override
        public boolean sendMessageToNative(JSONObject object, CompletionHandler handler) {
            // Every bridge message goes to SecureCallDispatcher.dispatch together with this
            // delegate and the completion handler, and its boolean result is returned unchanged.
            return SecureCallDispatcher.dispatch(33554477, this, object, handler);
        }

        /**
         * 设置打开评论框的回调
         *
         * 当前默认的逻辑是：
         * 1.点击自己的评论是弹出删除按钮；
         * 2.点击别人的评论是弹出回复文本框；
         */
        public void onUserClick(ICommentItemData data, Integer index) throws Throwable {
            // The user ids are compared as strings; a null comment or a missing loginService falls
            // through to the input dialog, which then opens as a new top-level comment when data
            // is null.
            if (data != null && loginService != null && String.valueOf(data.getUserId()).equals(loginService.getUserId())) {
                showSelectDialog(data);
            } else {
                showInputDialog(data);
            }
        }

        /**
         * 点赞成功，出现Tips
         */
        public void onLikeSuccess(String energy) {
            // The toast is skipped when the activity is gone, destroyed or finishing, so a late
            // callback from the page cannot raise it on a dead screen.
            if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                MGToast.showShortToast(Utils.getApp(), "点赞成功，获取" + energy + "MG Coin");
            }
        }

        public void onShareToWechat(String title, String abstractContent, String imgUrl, String releaseDate, String cid) {
            if (mActivity != null && !mActivity.isDestroyed()) {
                ShareManager shareManager = new ShareManager(mActivity);
                // The mini-program path is the fixed webview page prefix followed by the query
                // that ShareManager builds from the title, summary and image URL; the image is
                // also passed through getWxResizeImageUrl before being set as a share parameter.
                String newUrl = "/pages/webview/webview" + shareManager.getWeChatMPPath(title, abstractContent, imgUrl, null, null);
                shareManager.setWeChatMpParams(abstractContent, releaseDate, newUrl, shareManager.getWxResizeImageUrl(imgUrl), title);
                shareManager.shareTo(title, abstractContent, releaseDate, imgUrl, cid, true);
                // The share is only counted when the fragment next becomes visible, in
                // onSupportVisible.
                isShare = true;
            }
        }

        // Same path and parameter setup as onShareToWechat, but the link is used as the image
        // source and the share panel reports back through onModelClip instead of setting isShare
        // directly.
        public void onGoShare(String title, String content, String mLink, String dateString) {
            if (mActivity != null && !mActivity.isDestroyed()) {
                ShareManager shareManager = new ShareManager(mActivity);
                String newUrl = "/pages/webview/webview" + shareManager.getWeChatMPPath(title, content, mLink, null, null);
                shareManager.setWeChatMpParams(content, dateString, newUrl, shareManager.getWxResizeImageUrl(mLink), title);
                shareManager.goShare(title, content, dateString, mLink, true, this::onModelClip);
            }
        }

        public void onError(Throwable e) throws Throwable {
        }

        public void onModelClip(String params) {
            // A MODEL_CLIP result does not count as a share; otherwise isShare is set only while
            // the view model and loginService exist.
            if ("MODEL_CLIP".equals(params)) {
                return;
            }
            if (getViewModel() == null || loginService == null) {
                return;
            }
            isShare = true;
        }
    };

    protected void intiWebView() {
        // Preconditions: a WebView, an attached activity and an activity of type BaseActivity,
        // otherwise this throws before any manager is built.
        Objects.requireNonNull(getWebView(), "webview is null");
        Objects.requireNonNull(getActivity(), "activity is null");
        if (!(getActivity() instanceof BaseActivity)) {
            throw new ClassCastException("activity can't cast to BaseActivity");
        }
        getWebView().setScrollListener(this::onWebScroll);
        // The manager receives the news URL, the constant 2 and the lazy-load flag; the progress
        // bar is optional and attached only when a subclass provides one.
        webviewManager = new WebviewManager((BaseActivity) getActivity(), getWebView(), getNewsUrl(), 2, isLazyLoadUrl());
        if (getProgressBar() != null) {
            webviewManager.setProgressBar(getProgressBar());
        }
        webviewManager.addDsBridgeDelegate(jsDelegate);
        webviewManager.setWebviewLoadListener(new BaseWebViewLoadListener() {
            @Override
            public void onLoadDone() {
                onWebLoadDone();
            }
        });
        // Load errors reach onWebReceivedError through onWebViewError; that hook does nothing
        // unless a subclass overrides it.
        webviewManager.setOnReceivedErrorListener(this::onWebViewError);
    }

    protected void onWebLoadDone() {
        // A page that finishes loading while the device is offline leads the BaseActivity host to
        // show its retry view; when online nothing happens.
        if (!NetworkUtils.isConnected()) {

            if (mActivity!=null && mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showRetry();
            }

        }
    }

    public void onWebViewError() {
        onWebReceivedError();
    }

    protected void onWebReceivedError() {

    }

    /**
     * 初始化控件
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        toolbar = getActivity().findViewById(R.id.tb_news_detail);
        tvTitle = getActivity().findViewById(R.id.tvTitle);
        ivBack = getActivity().findViewById(R.id.ivArrowBack);
        ivBack1 = getActivity().findViewById(R.id.ivArrowBack1);
        if (tvTitle != null) {
            // The title is set before the WebView is built, so it shows while the page loads.
            tvTitle.setText(getNewsTitle());
        }
        intiWebView();
        // An open-comment type of "2" opens an empty input window at once, giving a new top-level
        // comment with no reply target.
        if (String.valueOf(2).equals(getOpenCommentType())) {
            showInputDialog(null);
        }
    }

    final void showInputDialog(ICommentItemData content) {
        // Without loginService no window opens and dialogTagCode keeps its previous value.
        if (loginService == null) return;
        showInputDialogEvent();
        // The window receives the fragment's hash code and its own hash code becomes
        // dialogTagCode, which is how a later send event is matched back to this fragment.
        CommentInputWindow inputWindow = new CommentInputWindow(getContext(), content, hashCode());
        this.dialogTagCode = inputWindow.hashCode();
        inputWindow.show(getViewDataBinding().getRoot());
    }

    /**
     * 点击回复之后的Event
     *
     */
    public void showInputDialogEvent() {

    }

    /**
     * Shown for the user's own comment: the root and cancel clicks only dismiss, delete removes
     * the comment and reply reopens the input window for it.
     */
    protected void showSelectDialog(final ICommentItemData data) {
        if (getContext() == null) return;
        SaicSimpleDialog simpleDialog = new SaicSimpleDialog(getContext(), R.layout.community_dialog_delete);
        simpleDialog.addClickListener(R.id.dialog_root, NewsDetailPageFragment::onDialogRootClick);
        simpleDialog.addClickListener(R.id.tv_pop_delete, (dialog, view) -> onDeleteClick(data, dialog, view));
        simpleDialog.addClickListener(R.id.tv_pop_reply, (dialog, view) -> onReplyClick(data, dialog, view));
        simpleDialog.addClickListener(R.id.tv_pop_cancel, NewsDetailPageFragment::onCancelClick);
        simpleDialog.show();
        VdsAgent.showDialog(simpleDialog);
    }

    /**
     * Runs on the main thread after the delay set up in onReplyClick; unlike showInputDialog it
     * does not check loginService or call showInputDialogEvent.
     */
    public void onReplyDelayed(ICommentItemData data) throws Throwable {
        CommentInputWindow inputWindow = new CommentInputWindow(getContext(), data, hashCode());
        this.dialogTagCode = inputWindow.hashCode();
        inputWindow.show(getViewDataBinding().getRoot());
    }

    static void onReplyDelayError(final Throwable t) throws Throwable {
    }

    static void onCommentError(final Throwable t) throws Throwable {
    }

    static void onDeleteError(final Throwable t) throws Throwable {
    }

    /**
     * Maps the scroll offset onto a 0 to 1 fraction over twice the toolbar height. With a toolbar
     * 100 px high, y = 50 gives 50 / 200 = 0.25, and any y of 200 or more is capped at 1.
     */
    protected void onWebScroll(int x, int y, int lastX, int lastY) {
        if (toolbar == null || ivBack == null || tvTitle == null) return;
        float alpha = y * 1.0f / (toolbar.getHeight() * 2);
        if (alpha > 1f) {
            alpha = 1f;
        }
        // At the top (fraction 0) or an offset of exactly 1 px the alternate back icon ivBack1 is
        // shown and ivBack hidden; everywhere else the reverse applies.
        if (alpha == 0f || 1 == Math.abs(y)) {
            if (ivBack1 != null && ivBack1.getVisibility() != View.VISIBLE) {
                ivBack1.setVisibility(View.VISIBLE);
            }
            if (ivBack.getVisibility() == View.VISIBLE) {
                ivBack.setVisibility(View.GONE);
            }
        } else {
            if (ivBack1 != null && ivBack1.getVisibility() == View.VISIBLE) {
                ivBack1.setVisibility(View.GONE);
            }
            if (ivBack.getVisibility() != View.VISIBLE) {
                ivBack.setVisibility(View.VISIBLE);
            }
        }
        // Colors are blended by the same fraction: the toolbar goes from transparent white to
        // opaque white, the back icon tint from white to black and the title from transparent to
        // opaque black, so at 0.25 each is a quarter of the way to its end color.
        int toolbarColor = (int) ArgbEvaluatorCompat
                .getInstance()
                .evaluate(alpha, 0x00FFFFFF, 0xFFFFFFFF);
        int iconTintColor = (int) ArgbEvaluatorCompat
                .getInstance()
                .evaluate(alpha, 0xFFFFFFFF, 0xFF000000);
        int textColor = (int) ArgbEvaluatorCompat
                .getInstance()
                .evaluate(alpha, 0x00000000, 0xFF000000);
        toolbar.setBackgroundColor(toolbarColor);
        ivBack.setImageTintList(ColorStateList.valueOf(iconTintColor));
        tvTitle.setTextColor(textColor);
    }

    public void setDsBridgeDelegate(BaseDsBridgeDelegate baseDsBridgeDelegate) {
        this.baseDsBridgeDelegate = baseDsBridgeDelegate;
    }

    /**
     * 点击删除按钮的回调
     */
    public void onDeleteClick(ICommentItemData data, DialogInterface dialogInterface, View view) {
        // The dialog is dismissed first, then deletion is requested with the comment id and -1;
        // the result arrives through onDeleteResult.
        dialogInterface.dismiss();
        ((NewsDetailViewModel) getViewModel()).deleteComment(data.getCommentId(), -1);
    }

    /**
     *点击回复按钮的回调
     */
    public void onReplyClick(ICommentItemData data, DialogInterface dialogInterface, View view) {
        dialogInterface.dismiss();
        // The input window opens 300 ms after the select dialog is dismissed, on the main thread;
        // binding to DESTROY_VIEW cancels the delayed open if the view is destroyed first.
        Observable.just(data)
                .delay(300, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReplyDelayed,
                        NewsDetailPageFragment::onReplyDelayError);
    }

    static void onDialogRootClick(DialogInterface dialogInterface, View view) {
        dialogInterface.dismiss();
    }

    static void onCancelClick(DialogInterface dialogInterface, View view) {
        dialogInterface.dismiss();
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        super.onEventBusMessageEvent(messageEvent);
        // Code 65537 carries a comment to send; it is ignored unless its dialog tag equals
        // dialogTagCode, so windows belonging to other pages do not trigger a request here.
        if (messageEvent.getCode() == 65537 && messageEvent.getData() != null) {
            if (getViewModel() == null) return;
            Map map = (Map) messageEvent.getData();
            if ((int) map.get("comment_msg_dialog_tag") != dialogTagCode) return;
            String content = (String) map.get("comment_msg_send_content");
            boolean isLevel1 = (boolean) map.get("comment_msg_send_LEVEL1");
            String callIds = (String) map.get("comment_msg_send_call_ids");
            long newsId = 0;
            long userId = 0;
            // userId stays 0 when there is no logged-in id.
            if ( loginService != null &&!TextUtils.isEmpty(loginService.getUserId())) {
                userId = Long.parseLong(loginService.getUserId());
            }
            // A top-level reply sends only content and mentioned ids; a nested reply also reads
            // the target comment, target user, replied-to comment and first-level author ids from
            // the map.
            if (isLevel1) {
                if (!TextUtils.isEmpty(getNewsId())) {
                    try {
                        // An id that does not parse leaves newsId at 0 and the request is still
                        // sent; a request is sent only when getNewsId is non-empty.
                        newsId = Long.parseLong(getNewsId());
                    } catch (Exception e) {

                    }
                    ((NewsDetailViewModel) getViewModel()).replyNewsLevel1(newsId, userId, content,callIds);
                }
            } else {
                long comment2Id = (long) map.get("comment_msg_send_comment2Id");
                long comment2UserId = (long) map.get("comment_msg_send_comment2userId");
                long commentToCommentId = (long) map.get("comment_msg_send_commenttocommentId");
                long origReplyerUserId = (long) map.get("comment_msg_send_level1_userid");
                if (!TextUtils.isEmpty(getNewsId())) {
                    try {
                        newsId = Long.parseLong(getNewsId());
                    } catch (Exception e) {

                    }
                    ((NewsDetailViewModel) getViewModel()).replyNewsLevel2(newsId, userId, content, comment2Id, comment2UserId, commentToCommentId,callIds,origReplyerUserId);
                }
            }
        } else if (messageEvent.getCode() == 65541){
            // Code 65541 redraws the page's comments, and 65559 reloads the URL only while the
            // manager is still alive.
            if (getWebView() != null) {
                getWebView().evaluateJavascript("refurbishComment()");
            }
        } else if (messageEvent.getCode() == 65559) {
            if (webviewManager != null){
                webviewManager.reloadUrl();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onResume();
        // Records a page view named by the news title each time the fragment becomes visible.
        GIOTrackUtils.onPage(this, new PageAttributes() {
            @Override
            protected String pageName() {
                return getNewsTitle();
            }
        });
        // isShare is reset before the request, so a share is reported at most once per visible
        // transition; the request is skipped without a news id or loginService.
        if (isShare) {
            isShare = false;
            if (!TextUtils.isEmpty(getNewsId()) && loginService != null) {
                ((NewsDetailViewModel) getViewModel()).shareNew(1004, !TextUtils.isEmpty(getNewsId()) ? getNewsId() : "0", loginService.getUserId());
            }
        }
        if (getTitle() != null) {
            getTitle().setText(getNewsTitle());
        }
        // The WebView is resumed and the page's saicMgViewVisible() is called so the page can
        // react; onSupportInVisible mirrors this with pause and saicMgViewInVisible().
        if (getWebView() != null) {
            getWebView().onResume();
            getWebView().evaluateJavascript("saicMgViewVisible()");
        }

    }

    @Override
    public void onSupportInVisible() {
        super.onPause();
        if (getWebView() != null) {
            getWebView().onPause();
            getWebView().evaluateJavascript("saicMgViewInVisible()");
        }
    }

    protected abstract TextView getTitle();

    protected abstract String getReleaseDate();

    protected abstract String getPostTime();

    @Override
    public void onDestroyView() {
        // The load listener is cleared before destroy so no load callback reaches the fragment
        // during teardown, and the field is nulled so later reload events are skipped.
        if (webviewManager != null) {
            webviewManager.setWebviewLoadListener(null);
            webviewManager.destory();
            webviewManager = null;
        }
        if (getWebView() != null) {
            // The scroll listener is removed so the WebView no longer calls onWebScroll after the
            // fragment's view is gone.
            getWebView().setScrollListener(null);
        }
        super.onDestroyView();
    }
}
