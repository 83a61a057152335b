/*
 * Shows an activity pop-up as a full-screen activity that hosts a local HTML page in a rounded,
 * fixed-ratio WebView. ARouter injects the activity's data bean and ButterKnife binds the views.
 * The container is then sized, and a web view manager with a JS bridge delegate loads the page
 * from the bean's index path on disk. When the page reports it has loaded, the bean's activity
 * info is serialized with Gson and passed once into the page's sendMessageToJs function. The
 * lifecycle overrides wrap the superclass calls in performance-tracing hooks.
 */
package com.obnonex.popup.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.webview.WebViewListener;
import com.rm.lib.webview.WebViewManager;
import com.rm.lib.webview.core.ExpandWebView;
import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.R;
import com.obnonex.popup.R2;
import com.obnonex.popup.base.BaseJsBridgeActivity;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.obnonex.popup.mvp.contract.PopContract;
import com.obnonex.popup.base.ActivityPopJsBridgeDelegate;
import com.obnonex.popup.utils.ActivityPopWebViewUtils;
import com.obnonex.popup.view.widget.RoundLinearLayout;
import com.obnonex.popup.view.widget.RoundWebView;

import org.json.JSONObject;

public class ActivityPopActivity extends BaseJsBridgeActivity implements PopContract.View {

    /**
     * Tracing handle for the instrumentation hooks. Nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled by ARouter.inject in onCreate. It supplies the on-disk index path that gets loaded
     * and the activity info that gets sent to the page.
     */
    @Autowired
    ActivityInfoManageBean mActivityInfoManageBean;
    @BindView(R2.id.web_view)
    RoundWebView mWebView;
    @BindView(R2.id.webView_container)
    RoundLinearLayout mWebViewContainer;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    /**
     * Set once the activity info has been sent. A later load-done callback, such as one for a
     * reload, then does not send it again.
     */
    boolean dataTransferred = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypop_activity);

        // Views must be bound before setUpView runs, because setUpView dereferences mIvBack and
        // mWebViewContainer.
        ButterKnife.bind(this);
        // Injection must come before initContent, which reads mActivityInfoManageBean to decide
        // whether to load anything.
        ARouter.getInstance().inject(this);

        setUpView();
        initContent();
        NBSAppInstrumentation.activityCreateEndIns();
    }



    protected void initContent() {
        webViewManager = initWebViewManager();
        ExpandWebView webView = initWebView();
        if (webViewManager != null && webView != null) {
            webViewManager.setWebViewContainer(this, webView);
        }
        // Nothing is loaded when the bean is absent or has an empty index path. The WebView then
        // stays as the layout declares it, since only the load-done callback makes it visible.
        if (mActivityInfoManageBean != null && !TextUtils.isEmpty(mActivityInfoManageBean.getIndexPath())) {
            String url = "file://" + mActivityInfoManageBean.getIndexPath();
            LogUtil.e("MGPop->", "load path:" + url);
            webViewManager.setBridgeDelegate(new ActivityPopJsBridgeDelegate(mActivityInfoManageBean));
            loadUrl(url);
        }
    }

    protected void setUpView() {
        mIvBack.setOnClickListener(v -> finish());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // The WebView takes 295/375 of the screen width at a 295:403 aspect ratio. For example, a
        // 1080x2340 screen gives 1080*295/375 = 849 (integer division) and 849*403/295 = 1159,
        // which fits.
        int webViewWidth = screenWidth * 295 / 375;
        int webViewHeight = webViewWidth * 403 / 295;

        // If that height would fill the screen, the size is recomputed from the height instead. A
        // 2000x1200 screen first gives 1573x2148, then 1200*403/667 = 725 high and 725*295/403 =
        // 530 wide.
        if (webViewHeight >= screenHeight) {
            webViewHeight = screenHeight * 403 / 667;
            webViewWidth = webViewHeight * 295 / 403;
        }

        // The cast requires the container's parent in the layout to be a LinearLayout. Any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebViewContainer.getLayoutParams();
        layoutParams.width = webViewWidth;
        layoutParams.height = webViewHeight;
        mWebViewContainer.setLayoutParams(layoutParams);
        mWebViewContainer.setRadiusInDp(8);

    }



    @Override
    public WebViewManager initWebViewManager() {
        WebViewManager webViewManager =ActivityPopWebViewUtils.getWebViewManager();
        webViewManager.setListener(new WebViewListener.OnWebViewLoadListener() {
            @Override
            public void onWebviewLoadStart() {
                LogUtil.e("MGPop->", "onWebviewLoadStart~~~~~~~~~~~~~~~");
            }

            @Override
            public void onWebviewLoadDone(boolean isH5) {
                LogUtil.e("MGPop->", "onWebviewLoadDone " + isH5);
                // The WebView is shown only once loading finishes, so a blank page never appears.
                // The extra call reports the visibility change to the analytics agent.
                mWebView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
                if(!dataTransferred){
                    // The activity pushes the data as soon as loading is done. It does not wait
                    // for a message from the page, unlike the dialog variant.
                    invokeJs(GsonUtils.toJson(mActivityInfoManageBean.getActivityInfo()));
                    dataTransferred = true;
                }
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
    private void invokeJs(String data) {
        // JSONObject.quote wraps the JSON text in a quoted, escaped JS string literal. Quotes or
        // newlines inside the data then cannot break the generated script. The page receives a
        // string, not an object.
        mWebView.evaluateJavascript("javascript:sendMessageToJs(" + JSONObject.quote(data) + ");", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtil.e("MGPop->", "evaluateJavascript callback " + value);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
