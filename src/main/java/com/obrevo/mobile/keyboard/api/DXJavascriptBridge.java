/*
 * Links a custom keyboard to a page shown in a WebView. The keyboard manager reports each text
 * change, and the bridge keeps the real text in mData. It then pushes an equal-length string of
 * asterisks to the page's setText script function, posted to the WebView's thread. The three
 * script-callable methods pass their arguments to a dispatcher, each with its own integer id.
 * onDestory tears down the keyboard manager created in the constructor.
 */
package com.obrevo.mobile.keyboard.api;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obrevo.mobile.annotation.JXC_KEYBOARD;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.security.inner.enhance.SecureCallDispatcher;

import java.util.Set;
import java.util.TreeSet;

public class DXJavascriptBridge {
    private static final String SHOW_CHAR = "*";
    private WebView mWebView;
    private Context mContext;
    private Set<String> saKbdName;
    DXKeyboardManager mKbManager;
    /**
     * Put into the script unescaped as setText's first argument; a null value becomes the literal
     * text null.
     */
    private String mName;
    private String mType;
    /**
     * Holds the unmasked text last reported by the keyboard. Only the masked form is sent by
     * setText.
     */
    private String mData;
    private int mId;

    public DXJavascriptBridge(Context mContext, WebView mWebView) {
        this.mContext = mContext;
        this.mWebView = mWebView;
        this.saKbdName = new TreeSet<String>();
        // 393216 blocks focus from reaching the WebView's descendants
        this.mWebView.setDescendantFocusability(393216);
        this.mKbManager = new DXKeyboardManager();
        this.mKbManager.setListener(new IDXKeyboardListener() {

            public void onTextChange(CharSequence text) {
                // Example: the text "abc" stores "abc" here and sends "***" to the page.
                DXJavascriptBridge.this.mData = text.toString();
                DXJavascriptBridge.this.setText(DXJavascriptBridge.this.getCharStr(text.length()));
            }

            public void onShow() {
            }

            public void onKbHeightChange(int height) {
            }

            public void onHide() {
            }

            public void onClickFinish() {
            }
        });
    }

    /**
     * Returns len asterisks, for example 3 gives "***". Zero or a negative len gives an empty
     * string.
     */
    private String getCharStr(int len) {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < len; ++i) {
            result.append("*");
        }

        return result.toString();
    }

    private void setText(final String text) {
        // Posted rather than run at once, because the keyboard callback may not be on the
        // WebView's thread, and WebView calls must run there.
        this.mWebView.post(new Runnable() {
            {
            }

            public void run() {
                String url = "javascript:setText('" + DXJavascriptBridge.this.mName + "','" + text + "')";
                WebView webView = DXJavascriptBridge.this.mWebView;
                webView.loadUrl(url);
                VdsAgent.loadUrl((View) webView, url);
            }
        });
    }

    @JavascriptInterface
    @JXC_KEYBOARD
    public String getValue(String param1, String param2, String param3) {
        return (String) SecureCallDispatcher.l(150995013, this, param1, param2, param3);
    }

    public void onDestory() {
        // Only the keyboard manager is destroyed. The WebView and context references are kept.
        this.mKbManager.destroy();
    }

    @JavascriptInterface
    @JXC_KEYBOARD
    public void requestBlur(String param1, String param2, String param3) {
        SecureCallDispatcher.v(150995014, this, param1, param2, param3);
    }

    @JavascriptInterface
    @JXC_KEYBOARD
    public void requreFocus(String param1, String param2, String param3) {
        SecureCallDispatcher.v(150995015, this, param1, param2, param3);
    }

}
