/*
 * Exposes native methods to page scripts through the JsApi base and lets a pluggable
 * BaseDsBridgeDelegate take over each call. A generic callNative entry looks up a method by name
 * on the delegate's class with reflection and invokes it with the arguments and completion
 * handler. Each named bridge method first offers the call to the delegate. It falls back to the
 * JsApi implementation only when no delegate is set or the delegate returns false. Until
 * addDsBridgeDelegate runs, callNative does nothing and every named method uses the base
 * behaviour.
 */
package com.welreria.mgbase.base;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.rm.lib.webview.core.CompletionHandler;
import com.rm.lib.webview.js.JsApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * dsbridge Java端接口, 供H5端调用native方法
 *
 */
public class BaseDsApi extends JsApi {
    private static final String TAG = "BaseDsApi";
    
    /**
     * Single delegate consulted by every bridge call; it is null until addDsBridgeDelegate runs,
     * and a later registration replaces the earlier one.
     */
    private BaseDsBridgeDelegate mBaseDsBridgeDelegate;

    /**
     * Passing null is simply stored, which sends all named methods back to the JsApi defaults and
     * turns callNative into a no-op.
     */
    public void addDsBridgeDelegate(BaseDsBridgeDelegate baseDsBridgeDelegate) {
        this.mBaseDsBridgeDelegate = baseDsBridgeDelegate;
    }

    /**
     * 供Javascript调用
     */
    @JavascriptInterface
    public void callNative(String method, JSONObject args, CompletionHandler handler) {
        // Dispatches a script call by name: with no delegate it logs and returns, otherwise it
        // reflectively invokes the delegate method of that name, passing the handler through
        // untouched so that completing it is up to the invoked method.
        Log.i(TAG, "call=" + method + ", " + args.toString());
        // The lookup asks for a method taking a JSONObject and a CompletionHandler.
        Class ownerClass = new String[0].getClass();
        // Returning here sends no reply through the handler.
        if (mBaseDsBridgeDelegate == null) {
            Log.e(TAG, "BaseDsBridgeDelegate instance is null");
            return;
        }
        try {
            // getDeclaredMethod sees only methods declared directly on the delegate's runtime
            // class, not inherited ones; for example callNative("scan", ...) needs
            // scan(JSONObject, CompletionHandler) declared in that class itself.
            Method pluginMethod = mBaseDsBridgeDelegate.getClass().getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
            pluginMethod.invoke(mBaseDsBridgeDelegate, args, handler);
        } catch (NoSuchMethodException e) {
            // Each failure (unknown name, exception thrown inside the target, inaccessible method)
            // is only printed; nothing is rethrown and the handler is not completed.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /*=======option dsbridge===========*/
    @Override
    @JavascriptInterface
    public void getToken(JSONObject info, CompletionHandler handler) throws JSONException {
        // Shared pattern for the named methods: a true return from the delegate means it handled
        // the call, while false or a missing delegate falls back to the JsApi version. The ||
        // short-circuits, so a null delegate is never dereferenced.
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.getToken(info, handler)) {
            super.getToken(info, handler);
        }

    }

    /**
     * Same delegate-first rule: when the delegate returns true, the JsApi version is skipped and
     * completing the handler is left to the delegate.
     */
    @Override
    @JavascriptInterface
    public void openWebView(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.openWebView(info, handler)) {
            super.openWebView(info, handler);
        }

    }

    @Override
    @JavascriptInterface
    public void closeWebView(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.closeWebView(info, handler)) {
            super.closeWebView(info, handler);
        }

    }

    @Override
    @JavascriptInterface
    public void serviceError(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.serviceError(info, handler)) {
            super.serviceError(info, handler);
        }

    }
    
    @Override
    @JavascriptInterface
    public void share(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.share(info, handler)) {
            super.share(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void shareComplete(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.shareComplete(info, handler)) {
            super.shareComplete(info, handler);
        }
    }

    /**
     * If a delegate returns false after it has already used the handler, the JsApi version still
     * runs with that same handler.
     */
    @Override
    @JavascriptInterface
    public void pay(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.pay(info, handler)) {
            super.pay(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void statistics(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.statistics(info, handler)) {
            super.statistics(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void getLocation(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.getLocation(info, handler)) {
            super.getLocation(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void copy(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.copy(info, handler)) {
            super.copy(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void scan(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.scan(info, handler)) {
            super.scan(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void openStore(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.openStore(info, handler)) {
            super.openStore(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void checkBill(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.checkBill(info, handler)) {
            super.checkBill(info, handler);
        }
    }

    /**
     * addressList through jumpToNativePage, and networkStatus, declare no JSONException. This
     * compiles only if neither the delegate method nor the JsApi method they call throws it as a
     * checked exception.
     */
    @Override
    @JavascriptInterface
    public void addressList(JSONObject info, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.addressList(info, handler)) {
            super.addressList(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void navigateToAddress(JSONObject info, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.navigateToAddress(info, handler)) {
            super.navigateToAddress(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void appointment(JSONObject info, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.appointment(info, handler)) {
            super.appointment(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void viewOrderDetails(JSONObject info, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.viewOrderDetails(info, handler)) {
            super.viewOrderDetails(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void sendMessageToNative(JSONObject info, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.sendMessageToNative(info, handler)) {
            super.sendMessageToNative(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void jumpToNativePage(JSONObject info, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.jumpToNativePage(info, handler)) {
            super.jumpToNativePage(info, handler);
        }
    }

    /**
     * getUserId, getNickName and getUserInfo follow the same fallback, so a delegate can supply
     * its own values or defer to JsApi.
     */
    @Override
    @JavascriptInterface
    public void getUserId(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.getUserId(info, handler)) {
            super.getUserId(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void getNickName(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.getNickName(info, handler)) {
            super.getNickName(info, handler);
        }
    }



    @Override
    @JavascriptInterface
    public void getUserInfo(JSONObject info, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.getUserInfo(info, handler)) {
            super.getUserInfo(info, handler);
        }
    }

    @Override
    @JavascriptInterface
    public void networkStatus(JSONObject info, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate == null || !mBaseDsBridgeDelegate.networkStatus(info, handler)) {
            super.networkStatus(info, handler);
        }
    }
    @JavascriptInterface
    public void disableBounce(JSONObject info, CompletionHandler handler) {
        // 不做处理
    }

}
