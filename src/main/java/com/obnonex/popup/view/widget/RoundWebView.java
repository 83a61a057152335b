package com.obnonex.popup.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rm.lib.webview.core.ExpandWebView;

/**
 * 弹窗中的 WebView（圆角由外层 RoundLinearLayout 裁剪）
 */
public class RoundWebView extends ExpandWebView {

    public RoundWebView(Context context) {
        super(context);
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 执行 js，不关心返回值
     */
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }
}
