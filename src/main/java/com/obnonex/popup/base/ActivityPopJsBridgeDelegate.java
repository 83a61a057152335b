/*
 * JS bridge for a popup web page, bound to the single ActivityInfoManageBean it is given. Requests
 * to open a web view go to ActivityPopWebViewUtils. Native page jumps are logged and passed to the
 * base class. A message whose type is "setNotShowAgain" marks the bound bean so it is not shown
 * again and writes the bean back through ActivityCacheManager.
 */
package com.obnonex.popup.base;

import android.text.TextUtils;

import com.rm.lib.webview.core.CompletionHandler;
import com.rm.lib.webview.js.BaseDsBridgeDelegate;
import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.obnonex.popup.manager.ActivityCacheManager;
import com.obnonex.popup.utils.ActivityPopWebViewUtils;

import org.json.JSONObject;

/**
 * desc   : 弹窗的js桥调用
 */
public class ActivityPopJsBridgeDelegate extends BaseDsBridgeDelegate {

    ActivityInfoManageBean mActivityInfoManageBean;

    public ActivityPopJsBridgeDelegate(ActivityInfoManageBean activityInfoManageBean) {
        mActivityInfoManageBean = activityInfoManageBean;
    }

    @Override
    public boolean openWebView(JSONObject data, CompletionHandler<JSONObject> handler) {
        return ActivityPopWebViewUtils.openWebView(data);
    }

    @Override
    public boolean jumpToNativePage(JSONObject pathData, CompletionHandler<String> handler) {
        LogUtil.e("MGPop->", "jumpToNativePage:" + pathData);

        return super.jumpToNativePage(pathData, handler);
    }

    @Override
    public boolean sendMessageToNative(JSONObject messageData, CompletionHandler<String> handler) {

        LogUtil.e("MGPop->", " sendMessageToNative：" + messageData);
        JSONObject dataJsonObject = null;
        // A null messageData, or one without a "message" object, leaves dataJsonObject null, so
        // nothing is changed.
        if (messageData != null) {
            dataJsonObject = messageData.optJSONObject("message");
        }

        if (dataJsonObject != null) {
            String type = dataJsonObject.optString("type");
            // Any other message type is ignored.
            if (TextUtils.equals(type, "setNotShowAgain")) {
                LogUtil.e("MGPop->", "invoke not showAgain~");

                // The flag is set before the cache update, so the stored copy already carries
                // notShowAgain.
                mActivityInfoManageBean.setNotShowAgain(true);
                ActivityCacheManager.getInstance().onlyUpdateActivityInfo(mActivityInfoManageBean);
            }
        }

        // Returns true for every message, including null or unrecognized ones.
        return true;
    }
}
