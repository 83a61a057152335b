/*
 * Shows the same activity pop-up page as a dialog instead of an activity, with a transparent,
 * dimmed, title-less window and a rounded, fixed-ratio WebView. The constructor applies the window
 * theme, and onCreate inflates and sizes the content with the same 295:403 rules as the activity.
 * setUiBeforeShow installs a JS bridge delegate and loads the local index page. Through that
 * delegate the page can open another WebView, close the dialog, jump to one of the main page's
 * tabs, or send messages. A "loadComplete" message makes the dialog push the bean's activity info
 * back via invokeJs. A "setNotShowAgain" message stores that flag through ActivityCacheManager.
 */
package com.obnonex.popup.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.webview.WebViewListener;
import com.rm.lib.webview.WebViewManager;
import com.rm.lib.webview.core.CompletionHandler;
import com.rm.lib.webview.core.ExpandWebView;
import com.rm.lib.webview.js.BaseDsBridgeDelegate;
import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.R;
import com.obnonex.popup.base.BaseWebViewDialog;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.obnonex.popup.manager.ActivityCacheManager;
import com.obnonex.popup.manager.ActivityPopWebViewManager;
import com.obnonex.popup.utils.ActivityPopWebViewUtils;
import com.obnonex.popup.view.widget.RoundLinearLayout;
import com.obnonex.popup.view.widget.RoundWebView;
import com.welreria.mgbase.util.RouterManager;

import org.json.JSONObject;

public class ActivityInfoDialog extends BaseWebViewDialog {


    /**
     * Used for inflating, reading display metrics and resolving the host Activity. It is expected
     * to be an Activity, though getAppActivity tolerates other contexts.
     */
    Context mContext;
    RoundLinearLayout mWebViewContainer;
    RoundWebView mWebView;

    ActivityInfoManageBean mActivityInfoManageBean;


    public ActivityInfoDialog(Context context, ActivityInfoManageBean ActivityInfoManageBean) {
        super(context);
        // Window features must be requested before any content is set, and onCreate sets content
        // later, so this runs in the constructor.
        setDialogTheme();
        mContext = context;
        mActivityInfoManageBean = ActivityInfoManageBean;
        // Tapping outside does not close the dialog. It closes only through the close button or
        // the page's closeWebView call.
        setCanceledOnTouchOutside(false);

    }

    /**
     * 透明无边框设置
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // A fully transparent background lets only the rounded container show, while
            // FLAG_DIM_BEHIND darkens the screen underneath.
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }


    public View onCreateView() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        View inflate = View.inflate(mContext, R.layout.activitypop_dialog_activity_info, null);
        mWebViewContainer = inflate.findViewById(R.id.webview_container);
        mWebView = inflate.findViewById(R.id.web_view);

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        int webViewWidth = screenWidth * 295 / 375;
        int webViewHeight = webViewWidth * 403 / 295;

        // The fallback is the same as in ActivityPopActivity. When the width-based height reaches
        // the screen height, the size is recomputed from 403/667 of the height and the width is
        // scaled back to 295:403.
        if (webViewHeight >= screenHeight) {
            webViewHeight = screenHeight * 403 / 667;
            webViewWidth = webViewHeight * 295 / 403;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebViewContainer.getLayoutParams();
        layoutParams.width = webViewWidth;
        layoutParams.height = webViewHeight;
        mWebViewContainer.setLayoutParams(layoutParams);
        mWebViewContainer.setRadiusInDp(8);
        inflate.findViewById(R.id.acpop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityInfoDialog.this.dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforeShow() {
        // The method returns without loading when there is no manager, no bean or an empty index
        // path. The dialog can still be shown, but the WebView stays as laid out.
        if (webViewManager == null) {
            return;
        }

        if (mActivityInfoManageBean == null || TextUtils.isEmpty(mActivityInfoManageBean.getIndexPath())){
            return;
        }

        String url = "file://" + mActivityInfoManageBean.getIndexPath();
        LogUtil.e("MGPop->", "webview load url path:" + url);
        webViewManager.setBridgeDelegate(new BaseDsBridgeDelegate() {
            @Override
            public boolean openWebView(JSONObject object, CompletionHandler handler) {
                return ActivityPopWebViewUtils.openWebView(object);
            }

            @Override
            public boolean closeWebView(JSONObject object, CompletionHandler handler) {
                LogUtil.e("MGPop->","closeWebView");
                // The isShowing check makes a repeated close request from the page harmless. It
                // still reports success.
                if (isShowing()) dismiss();
                return true;
            }

            @Override
            public boolean jumpToNativePage(JSONObject object, CompletionHandler handler) {
                // optString yields an empty string for a missing key, so the switch never sees
                // null. An unknown or empty type falls through to the base handler.
                String pageType = object.optString("pageType");
                Bundle bundle = new Bundle();
                // Each known page type opens the main page with a tab index. Community is 0,
                // social 1, vehicle info 2, service 3 and profile 4.
                switch (pageType) {
                    case "/mgCommunity/showHomeTabPage":
                        bundle.putString("selected_tab_index", "0");
                        RouterManager.navigation("/mgMain/MainPage", bundle);
                        return true;
                    case "/mgCarControl/showVehicleInfoTabPage":
                        // 我的车
                        bundle.putString("selected_tab_index", "2");
                        RouterManager.navigation("/mgMain/MainPage", bundle);
                        return true;
                    case "/mgService/showServiceTabPage":
                        bundle.putString("selected_tab_index", "3");
                        RouterManager.navigation("/mgMain/MainPage", bundle);
                        return true;
                    case "/mgCommunitySocial/showSocialTabPage":
                        bundle.putString("selected_tab_index", "1");
                        RouterManager.navigation("/mgMain/MainPage", bundle);
                        return true;
                    case "/mgProfile/showProfileTabPage":
                        // 个人中心
                        bundle.putString("selected_tab_index", "4");
                        RouterManager.navigation("/mgMain/MainPage", bundle);
                        return  true;
                }
                // For other page types, the parameters are normalized by
                // ActivityPopWebViewUtils.parseParams before the base handler gets them.
                return super.jumpToNativePage(ActivityPopWebViewUtils.parseParams(object),handler);
            }

            @Override
            public boolean sendMessageToNative(JSONObject jsonObject, CompletionHandler handler) {
                LogUtil.e("MGPop->", " sendMessageToNative：" + jsonObject);
                // A null payload or one without a "message" object is ignored. It is still
                // acknowledged with true.
                JSONObject message = jsonObject == null ? null : jsonObject.optJSONObject("message");
                if (message != null) {
                    // type = "loadComplete"：表示h5页面渲染完成，通知native发初始化数据给h5
                    // type = "setNotShowAgain"：设置不再显示
                    String type = message.optString("type");
                    if (TextUtils.equals(type, "setNotShowAgain")) {
                        LogUtil.e("MGPop->","invoke not showAgain~");
                        // The flag is set on the in-memory bean and then written through the cache
                        // manager, so the choice persists beyond this dialog.
                        mActivityInfoManageBean.setNotShowAgain(true);
                        ActivityCacheManager.getInstance().onlyUpdateActivityInfo(mActivityInfoManageBean);
                        return true;
                    } else if (TextUtils.equals(type, "loadComplete")) {
                        // The dialog sends its data only when the page says it has rendered. The
                        // page's handler therefore exists before sendMessageToJs is called.
                        invokeJs(GsonUtils.toJson(mActivityInfoManageBean.getActivityInfo()));
                    }

                }

                return true;
            }
        });
        loadUrl(url);

    }

    @Override
    public Activity getAppActivity() {
        // This returns null when the dialog was built with a non-Activity context, such as an
        // application context.
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    @Override
    public WebViewManager initWebViewManager() {
        // Each dialog creates its own manager instance instead of the one the activity gets from
        // ActivityPopWebViewUtils. Unlike the activity, its load-done callback only reveals the
        // WebView and sends no data.
        WebViewManager webViewManager = new ActivityPopWebViewManager();
        webViewManager.setListener(new WebViewListener.OnWebViewLoadListener() {
            @Override
            public void onWebviewLoadStart() {
                LogUtil.e("MGPop->", "onWebviewLoadStart~~~~~~~~~~~~~~~");
            }

            @Override
            public void onWebviewLoadDone(boolean isH5) {
                LogUtil.e("MGPop->", "onWebviewLoadDone " + isH5);
                mWebView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
            }

            @Override
            public void onWebviewProgressChanged(int i) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return false;
            }

            @Override
            public void showToolbar(boolean b) {

            }
        });
        return webViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        return mWebView;
    }

    /**
     * js传递信息
     */
    final void invokeJs(String data) {
        LogUtil.e("MGPop->", "invokeJs   data:" + data);
        // The data is quoted as a JS string literal, as in the activity. No result callback is
        // used, so any value the script returns is dropped.
        mWebView.evaluateJavascript("javascript:sendMessageToJs(" + JSONObject.quote(data) + ");");
    }
}
