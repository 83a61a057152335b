package com.welreria.mgbase.manager;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obnonex.common.base.BaseActivity;
import com.rm.lib.webview.core.CompletionHandler;
import com.rm.lib.webview.core.ExpandWebView;
import com.welreria.mgbase.R;
import com.welreria.mgbase.base.BaseDsApi;
import com.welreria.mgbase.base.BaseDsBridgeDelegate;
import com.welreria.mgbase.callBack.OnWebviewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内 H5 页面的管理：加载地址、进度条、标题/出错/加载回调，以及页面可调用的原生方法（BaseDsBridgeDelegate）
 * type 为页面类型（2：普通 H5 页面）
 */
public class WebviewManager {

    public enum StatusBarColor {
        transparent, black, white
    }

    public enum StatusBarFontColor {
        black, white
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }

    public interface OnReceivedErrorListener {
        void onReceivedError();
    }

    public final BaseActivity mActivity;
    /**
     * 当前 JS 调用的回调
     */
    public CompletionHandler handler;
    /**
     * 选择联系人（addressList）的回调
     */
    public CompletionHandler addressListHandler;

    private final ExpandWebView mWebView;
    private final String mUrl;
    private final int mType;
    private final List<BaseDsBridgeDelegate> mDelegates = new ArrayList<>();
    /**
     * 页面可调用的原生接口，交给最后加入的 BaseDsBridgeDelegate
     */
    private final BaseDsApi mDsApi = new BaseDsApi();
    private ProgressBar mProgressBar;
    private boolean mShowProgress = true;
    private OnWebviewLoadListener mLoadListener;
    private OnReceivedErrorListener mErrorListener;
    private OnReceivedTitleListener mTitleListener;
    private boolean mLoaded;
    private boolean mLoadFailed;

    public WebviewManager(BaseActivity activity, ExpandWebView webView, String url) {
        this(activity, webView, url, 2, false);
    }

    public WebviewManager(BaseActivity activity, ExpandWebView webView, String url, int type) {
        this(activity, webView, url, type, false);
    }

    /**
     * 页面布局中的 R.id.fl_wv_parent 容器里放一个新的 WebView
     */
    public WebviewManager(BaseActivity activity, String url, int type) {
        this(activity, createWebView(activity), url, type, false);
    }

    /**
     * @param lazyLoad 为 true 时不立即加载，等 reloadUrl/restart
     */
    public WebviewManager(BaseActivity activity, ExpandWebView webView, String url, int type, boolean lazyLoad) {
        mActivity = activity;
        mWebView = webView;
        mUrl = url;
        mType = type;
        mWebView.addJavascriptInterface(mDsApi, "_dsbridge");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLoadFailed = false;
                if (mLoadListener != null) {
                    mLoadListener.onWebviewLoadStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mLoadListener != null) {
                    mLoadListener.onWebviewLoadDone(!mLoadFailed);
                }
                if (mLoadListener instanceof WebviewLoadListener) {
                    ((WebviewLoadListener) mLoadListener).onLoadFinish(view);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                }
                if (request.isForMainFrame() && mErrorListener != null) {
                    mErrorListener.onReceivedError();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null && mShowProgress) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
                if (mLoadListener != null) {
                    mLoadListener.onWebviewProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mTitleListener != null) {
                    mTitleListener.onReceivedTitle(title);
                }
            }
        });
        if (!lazyLoad) {
            reloadUrl();
        }
    }

    private static ExpandWebView createWebView(BaseActivity activity) {
        ExpandWebView webView = new ExpandWebView(activity);
        ViewGroup parent = activity.findViewById(R.id.fl_wv_parent);
        if (parent != null) {
            parent.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return webView;
    }

    public ExpandWebView getWebView() {
        return mWebView;
    }

    public int getType() {
        return mType;
    }

    public void addDsBridgeDelegate(BaseDsBridgeDelegate delegate) {
        mDelegates.add(delegate);
        mDsApi.addDsBridgeDelegate(delegate);
    }

    public List<BaseDsBridgeDelegate> getDsBridgeDelegates() {
        return mDelegates;
    }

    public BaseDsApi getDsApi() {
        return mDsApi;
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
    }

    public void setWebviewLoadListener(OnWebviewLoadListener listener) {
        mLoadListener = listener;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnReceivedTitleListener(OnReceivedTitleListener listener) {
        mTitleListener = listener;
    }

    /**
     * 加载（或重新加载）页面地址
     */
    public void reloadUrl() {
        if (mUrl != null) {
            mLoaded = true;
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * 已加载过则刷新当前页，否则加载地址
     */
    public void restart() {
        if (mLoaded) {
            mWebView.reload();
        } else {
            reloadUrl();
        }
    }

    /**
     * 页面发起的选择（文件等）结果；没有待处理的选择时返回 false，交给页面处理
     */
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public void hideFullView() {
    }

    public void destory() {
        mDelegates.clear();
        mLoadListener = null;
        mErrorListener = null;
        mTitleListener = null;
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.destroy();
    }
}
