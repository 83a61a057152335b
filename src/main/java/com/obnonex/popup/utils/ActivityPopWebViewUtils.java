/*
 * Splits a query string out of a JSON event's "pageType" into a "parameters" object, and hands web
 * view opening to x.z with the given JSON.
 */
package com.obnonex.popup.utils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.webview.WebViewManager;
import com.obnonex.common.util.LogUtil;
import com.security.inner.enhance.x;

import org.json.JSONObject;

public class ActivityPopWebViewUtils {

    private static final String encodedKeys = "~LyMv~L21nQmFzZS9iYXNlRHNCcmlkZ2VQYWdl~TUdQb3AtPg==~TmF2aWdhdGlvbmJhcg==~U2hvd0Nsb3Nl~a2V5X2RzX2xhbmRzY2FwZQ==~a2V5X2RzX25hdmlnYXRpb25fYmFy~a2V5X2RzX3Nob3dfY2xvc2U=~a2V5X2RzX3RpdGxl~a2V5X2RzX3VybA==~bGFuc2NhcGU=~bnVsbA==~b3BlbldlYlZpZXc6~c2hvd05hdkJhcg==~dGl0bGU=~dXJs~";

    public ActivityPopWebViewUtils() {
    }

    /**
     * Mutates and returns the same object. For example, "page?a=1&b=2" becomes pageType "page"
     * with parameters {"a":"1","b":"2"}. A "?" at index 0 is ignored. An existing "parameters"
     * value is kept, though pageType is still cut.
     */
    public static JSONObject parseParams(JSONObject eventParams) {
        String pageType = eventParams.optString("pageType");
        try {
            if (pageType.indexOf("?") > 0) {
                eventParams.put("pageType", pageType.split("\\?")[0]);
            }
            if (!eventParams.has("parameters") && pageType.indexOf("?") > 0) {
                String[] arr = pageType.split("\\?");
                String[] webViewString = arr[1].split("&");
                LogUtil.e("MGPop->", "webview_url_arg=>>" + arr[1]);
                JSONObject mapForInfo = new JSONObject();
                for (int i = 0; i < webViewString.length; i++) {
                    // A pair without "=" or with an empty value is dropped, and "u=a=b" keeps only
                    // "a".
                    String[] temp = webViewString[i].split("=");
                    if (temp.length > 1) {
                        mapForInfo.put(temp[0], temp[1]);
                    }
                }
                eventParams.put("parameters", mapForInfo);
                LogUtil.e("MGPop->", "mapinfo=>>" + NBSJSONObjectInstrumentation.toString(mapForInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventParams;
    }

    // 实现由加固模块的分发器执行
    public static boolean openWebView(final JSONObject openWebViewParams) {
        return x.z(67108865, openWebViewParams);
    }

    public static WebViewManager getWebViewManager(){
        return null;
    }
}
