package com.welreria.mgbase.interceptor;

import com.rm.lib.webview.core.CompletionHandler;

import org.json.JSONObject;

/**
 * ClassName: JsBridgeInterceptor
 * Description: JsBridge拦截，区别与其它的拦截，其它的拦截解决跳转权限问题，这个拦截解决JsBridge消息派发的权限控制和消息携带业务参数问题
 */
public interface JsBridgeInterceptor {

    /**
     *  JsBridge发送消息到原生，这个类用于处理拦截或者转交
     * @return 是否拦截处理，可以返回false，然后让jsBridge继续分发处理
     */
    default  boolean sendMessageToNative(JSONObject params, CompletionHandler handler) { return false;}

    /**
     * 在jsBridge的页面显示的时候，回调到这个生命周期
     */
    default  void onResume(){};

}
