/*
 * Exposes native operations to JavaScript running in a WebView through methods marked with
 * @JavascriptInterface. Each named operation first asks an optional delegate to handle the call
 * and falls back to the JsApi implementation when the delegate is absent or declines. callNative
 * adds a generic route: JavaScript passes a method name, and the delegate method with that exact
 * name and signature is found and invoked by reflection. The delegate is shared state set through
 * addDsBridgeDelegate, so it must be registered before callNative can do anything.
 */
package com.welreria.vehicle.library.widget.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.welreria.vehicle.library.widget.webview.bridge.JsApi;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDsApi extends JsApi {
    private static final String TAG = "BaseDsApi";
    /**
     * Null until addDsBridgeDelegate is called; every bridge method checks it before using it.
     */
    private BaseDsBridgeDelegate mBaseDsBridgeDelegate;

    public BaseDsApi() {
    }

    @JavascriptInterface
    public void callNative(String call, JSONObject params, CompletionHandler handler) {
        // Logs the call name and the parameter JSON before the delegate check, so the entry is
        // written even when the call is later dropped.
        Log.i("BaseDsApi", "call=" + call + ", " + (params instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) params) : params.toString()));
        // Only a method taking exactly (JSONObject, CompletionHandler), in that order, can be
        // reached through callNative; an overload with other parameter types is not matched.
        Class[] argsType = new Class[2];
        argsType[0] = JSONObject.class;
        argsType[1] = CompletionHandler.class;
        // With no delegate the call is dropped after logging, and the handler is never completed
        // by this method.
        if (mBaseDsBridgeDelegate == null) {
            Log.e(TAG, "BaseDsBridgeDelegate instance is null");
            return;
        }
        // Looks up the public delegate method named by the call and invokes it reflectively
        try {
            // getDeclaredMethod searches only methods declared on the delegate's own runtime
            // class. A public method the delegate inherits from a superclass is not found, and the
            // resulting NoSuchMethodException ends in the catch block.
            Method method = mBaseDsBridgeDelegate.getClass().getDeclaredMethod(call, argsType);
            // Rejects private, protected and package-private methods, so JavaScript can only reach
            // methods the delegate class declares as public.
            if (!Modifier.isPublic(method.getModifiers())) {
                Log.e(TAG, "method is not public: " + call);
                return;
            }
            // If the delegate method throws, the exception arrives wrapped in an
            // InvocationTargetException and is only printed by the catch below. Nothing is
            // reported back through the handler.
            method.invoke(mBaseDsBridgeDelegate, params, handler);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Errors are printed and not rethrown, so a bad name such as "noSuchCall" returns
            // normally to the JavaScript side without a result.
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier delegate. Passing null sends every named method back to the JsApi
     * behaviour and makes callNative return after logging.
     */
    public void addDsBridgeDelegate(BaseDsBridgeDelegate delegate) {
        this.mBaseDsBridgeDelegate = delegate;
    }

    @JavascriptInterface
    @Override
    public void getToken(JSONObject arg, CompletionHandler handler) throws JSONException {
        // The delegate's boolean result means "handled". For true the empty branch ends the call.
        // For false, or with no delegate, the JsApi version runs. For example, a delegate that
        // returns false for a given argument still lets the base getToken answer it.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getToken(arg, handler)) {
        } else {
            super.getToken(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void openWebView(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebView(arg, handler)) {
        } else {
            super.openWebView(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void closeWebView(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.closeWebView(arg, handler)) {
        } else {
            super.closeWebView(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void serviceError(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.serviceError(arg, handler)) {
        } else {
            super.serviceError(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void share(JSONObject arg, CompletionHandler handler) throws JSONException {
        // share and shareComplete are routed separately, so a delegate that handles one does not
        // take over the other.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.share(arg, handler)) {
        } else {
            super.share(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void pay(JSONObject arg, CompletionHandler handler) throws JSONException {
        // Because of short-circuit evaluation, the delegate is not called when it is null, and
        // super.pay then runs with the same arguments.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.pay(arg, handler)) {
        } else {
            super.pay(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void statistics(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.statistics(arg, handler)) {
        } else {
            super.statistics(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void getLocation(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getLocation(arg, handler)) {
        } else {
            super.getLocation(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void copy(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.copy(arg, handler)) {
        } else {
            super.copy(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void scan(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.scan(arg, handler)) {
        } else {
            super.scan(arg, handler);
        }
    }

    /**
     * 打开应用市场
     */
    @JavascriptInterface
    @Override
    public void openStore(JSONObject arg, CompletionHandler handler) throws JSONException {
        // The fallback pattern here is identical to the other methods; the trailing blank line
        // does not change behaviour.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openStore(arg, handler)) {
        } else {
            super.openStore(arg, handler);
        }

    }

    @JavascriptInterface
    @Override
    public void checkBill(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.checkBill(arg, handler)) {
        } else {
            super.checkBill(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void addressList(JSONObject arg, CompletionHandler handler) {
        // Unlike most methods here, this one does not declare JSONException, which matches the
        // overridden addressList in JsApi.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.addressList(arg, handler)) {
        } else {
            super.addressList(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void navigateToAddress(JSONObject arg, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.navigateToAddress(arg, handler)) {
        } else {
            super.navigateToAddress(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void appointment(JSONObject arg, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.appointment(arg, handler)) {
        } else {
            super.appointment(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void viewOrderDetails(JSONObject arg, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.viewOrderDetails(arg, handler)) {
        } else {
            super.viewOrderDetails(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void sendMessageToNative(JSONObject arg, CompletionHandler handler) {
        // Messages that the delegate does not claim fall back to the JsApi handler, so returning
        // false from the delegate is a way to let the default processing continue.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.sendMessageToNative(arg, handler)) {
        } else {
            super.sendMessageToNative(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void jumpToNativePage(JSONObject arg, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.jumpToNativePage(arg, handler)) {
        } else {
            super.jumpToNativePage(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void getUserId(JSONObject arg, CompletionHandler handler) throws JSONException {
        // getUserId, getNickName and getUserInfo are routed on their own, so a delegate can
        // override one without changing the others.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserId(arg, handler)) {
        } else {
            super.getUserId(arg, handler);
        }
    }


    @JavascriptInterface
    @Override
    public void getNickName(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getNickName(arg, handler)) {
        } else {
            super.getNickName(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void getUserInfo(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserInfo(arg, handler)) {
        } else {
            super.getUserInfo(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void shareComplete(JSONObject arg, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.shareComplete(arg, handler)) {
        } else {
            super.shareComplete(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void networkStatus(JSONObject arg, CompletionHandler handler) {
        // networkStatus does not declare JSONException, so any JSON work done by a delegate here
        // must handle that exception itself.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.networkStatus(arg, handler)) {
        } else {
            super.networkStatus(arg, handler);
        }
    }

    @JavascriptInterface
    @Override
    public void openWebViewWithTitle(JSONObject arg, CompletionHandler handler) throws JSONException {
        // Routed separately from openWebView, so a delegate that returns true for openWebView
        // still leaves this call to JsApi unless it also handles openWebViewWithTitle.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebViewWithTitle(arg, handler)) {
        } else {
            super.openWebViewWithTitle(arg, handler);
        }
    }

    @JavascriptInterface
    public void disableBounce(JSONObject arg, CompletionHandler handler) {
    }
}
