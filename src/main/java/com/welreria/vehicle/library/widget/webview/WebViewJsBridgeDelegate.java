/*
 * Carries out the native side of calls that a web page makes through the JS bridge. Each handler
 * reaches the current Activity or Context through the shared WebViewManager and its
 * webViewContainer, reads its inputs from the page's JSONObject and, where it replies, passes a
 * hand-built JSON string with success and message fields to the CompletionHandler. Contact picking
 * and location reply asynchronously: the contact result comes back through a
 * ContractResultCallback registered on the container, and location waits first for a permission
 * grant and then for a location fix.
 */
package com.welreria.vehicle.library.widget.webview;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.library.util.permission.PermissionsUtil;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.library.widget.webview.bean.AmapLocationRequestBean;
import com.welreria.vehicle.library.widget.webview.bridge.JsBridgeDelegate;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;
import com.welreria.vehicle.library.widget.webview.util.MapCorrelationUtils;
import com.welreria.vehicle.library.widget.webview.util.WebViewUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private, so only code in this package can create it; its only state is the manager
 * reference, and every call reads the container through it at call time.
 */
class WebViewJsBridgeDelegate implements JsBridgeDelegate {
    /**
     * 得到WebViewManager的this对象
     */
    final WebViewManager webViewManager;

    /**
     * <p>
     *     构造方法
     * </p>
     *
     * @param webViewManager 需要WebViewManager的this对象
     */
    WebViewJsBridgeDelegate(WebViewManager webViewManager){
        this.webViewManager = webViewManager;
    }

    /**
     * 预约
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewAppointment(JSONObject data, CompletionHandler handler) {

    }

    /**
     * 关闭webview
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewClose(JSONObject data, CompletionHandler handler) {
        // With no Activity the call does nothing, and in both cases the handler is never
        // completed.
        if (webViewManager.webViewContainer.getAppActivity() != null) {
            webViewManager.webViewContainer.getAppActivity().finish();
        }
    }

    /**
     * 打开webview
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewOpen(JSONObject data, CompletionHandler handler) {
    }

    /**
     * 分享
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewShare(JSONObject data, CompletionHandler handler) {

    }

    /**
     * 跳转目标页面
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewJumpToNativePage(JSONObject data, CompletionHandler handler) {
        // optString gives an empty string when pageType is absent, and that empty path is still
        // passed to ARouter below.
        String pageType = data.optString("pageType");
        JSONObject jsonObject = null;
        Bundle bundle = null;
        try {
            // getJSONObject throws when "parameters" is missing or is not an object; the exception
            // is only printed, so jsonObject stays null and the else branch routes without extras.
            jsonObject = data.getJSONObject("parameters");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            //判断跳转到系统浏览器
            String parameterSchemeUrl = webViewManager.getParameterSchemeUrl();
            // The browser check only runs when parameters were present, and pageType must equal
            // the manager's configured value exactly; for example, if both are "x", the system
            // browser opens and routing is skipped.
            if (!TextUtils.isEmpty(parameterSchemeUrl) && parameterSchemeUrl.equals(pageType)) {
                // 系统浏览器url
                String schemeUrl = jsonObject.optString("schemeUrl");
                // 想要打开的应用包名
                String packageName = jsonObject.optString("packageName");
                if (webViewManager.webViewContainer.getAppActivity() != null) {
                    // This is the only path in this method that hands the page's handler on; the
                    // ARouter paths below never reply.
                    WebViewUtil.startSystemWebViewWithCallBack(webViewManager.webViewContainer.getAppActivity(), schemeUrl, packageName, handler);
                }
                return;
            }

            // Every parameter is copied as a string, so the number 5 arrives as "5" and a nested
            // object arrives as its JSON text; the Bundle is created only on the first key, so an
            // empty parameters object leaves it null.
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                String key = iterator.next();
                String value = jsonObject.optString(key);
                bundle.putString(key, value);
            }

            // bundle is null here when parameters was an empty object.
            ARouter.getInstance()
                    .build(pageType)
                    .with(bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build(pageType)
                    .navigation();
        }
    }

    /**
     *  获取当前网路状态
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewRequestNetworkStatus(JSONObject data, CompletionHandler handler) {
        // Only three results exist: Wi-Fi connected gives "WIFI", any other active connection is
        // reported as "4G" whatever its real type, and no connection gives "None".
        String network = NetworkUtils.isWifiConnected() ? "WIFI" : NetworkUtils.isConnected() ? "4G" : "None";
        // Plain concatenation is enough because network is always one of the three literals above.
        handler.complete("{\"success\":true,\"message\":\"请求成功\",\"networkStatus\":\"" + network + "\"}");
    }

    /**
     * 获取用户信息
     *
     * @param handler 回调函数
     */
    @Override
    public void webviewGetUserInfo(CompletionHandler handler) {

    }

    /**
     * 拷贝文本到系统剪贴板
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewCopy(JSONObject data, CompletionHandler handler) {
        // Without a Context nothing is copied and the handler is never called, so the page gets no
        // reply.
        if (webViewManager.webViewContainer.getAppContext() != null) {
            // A missing "value" key copies an empty string.
            String trim = data.optString("value");
            ClipboardManager systemService = (ClipboardManager) webViewManager.webViewContainer.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", trim);
            systemService.setPrimaryClip(clipData);
            handler.complete("{\"success\":true,\"message\":\"请求成功\"}");
        }
    }

    /**
     * 获取用户昵称
     *
     * @param handler 回调函数
     */
    @Override
    public void webviewGetNickName(CompletionHandler handler) {

    }

    /**
     * 服务异常识别
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewServiceError(JSONObject data, CompletionHandler handler) {

    }

    /**
     * 扫码
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewScan(JSONObject data, CompletionHandler handler) {

    }

    /**
     * 查看账单
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewCheckBill(JSONObject data, CompletionHandler handler) {

    }

    /**
     * 拉取联系人
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewContact(JSONObject data, CompletionHandler handler) {

        // The callback is created and registered with the container only once per manager; later
        // calls reuse it and just swap in the newest handler, so if two requests overlap, only the
        // later handler can get the picked contact.
        if (WebViewManager.getContractResultCallback(webViewManager) == null) {
            WebViewManager.setContractResultCallback(webViewManager, webViewManager.new ContractResultCallback());
            webViewManager.webViewContainer.registerResultCallback(WebViewManager.getContractResultCallback(webViewManager));
        }
        WebViewManager.getContractResultCallback(webViewManager).setHandler(handler);
        // This method does not deliver the picked contact itself; the result returns to the
        // Activity and goes through the registered callback holding the handler set above.
        PermissionsUtil.requestPermission(webViewManager.webViewContainer.getAppActivity(), new PermissionsUtil.PermissionSubmit() {
            @Override
            public void onPermissionGranted() {
                Intent contractIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                // The picker is started from the Activity with AppConstant.REQUEST_CODE, so its
                // result comes back to that Activity's result handling.
                webViewManager.webViewContainer.getAppActivity().startActivityForResult(contractIntent, AppConstant.REQUEST_CODE);
            }

            @Override
            public void onPermissionDenied() {
                VehicleToast.showShortToast(webViewManager.webViewContainer.getAppActivity(), "未授权联系人权限");
                // On denial the page gets an immediate failure reply and no picker is shown.
                handler.complete("{\"success\":false,\"message\":\"未授权联系人权限，请前往APP-【设置】-【应用权限】，勾选“联系人”\"}");
            }
        }, Manifest.permission.READ_CONTACTS);

    }

    /**
     * 支付
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewGoToPay(JSONObject data, CompletionHandler handler) {

    }

    /**
     * 跳转订单详情
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewOrderDetail(JSONObject data, CompletionHandler handler) {

    }

    /**
     * 获取用户ID
     *
     * @param handler 回调函数
     */
    @Override
    public void webviewGetUserId(CompletionHandler handler) {

    }

    /**
     * 获取手机当前位置信息
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewGetLocation(JSONObject data, CompletionHandler handler) {
        // Fine and coarse location are requested together in one permission call.
        PermissionsUtil.requestPermission(webViewManager.webViewContainer.getAppActivity(), new PermissionsUtil.PermissionSubmit() {
            @Override
            public void onPermissionGranted() {
                // With no Context, nothing starts and the handler is never completed.
                if (webViewManager.webViewContainer.getAppContext() != null) {
                    if (AMapUtil.isGPSEnable(webViewManager.webViewContainer.getAppContext())) {
                        AmapLocationManager amapLocationManager = AmapLocationManager.getInstance(webViewManager.webViewContainer.getAppContext());
                        // Coordinates are requested in the GPS coordinate system.
                        amapLocationManager.startLocation(CoordinateSystem.GPS, new AmapLocationManager.AmapLocationListener() {
                            @Override
                            public void onLocationChanged(AmapLocation amapLocation) {
                                // Updates stop at the first non-null fix, so the handler completes
                                // only once; null fixes are ignored and updates keep running.
                                if (amapLocation != null) {
                                    amapLocationManager.stopLocation();
                                    double latitude = amapLocation.getLatitude();
                                    double longitude = amapLocation.getLongitude();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("{");
                                    sb.append("\"success\":true,");
                                    sb.append("\"message\":\"请求成功\",");
                                    // Latitude and longitude go out as JSON strings rather than
                                    // numbers; for example, 31.2 becomes "latitude":"31.2".
                                    sb.append("\"latitude\":\"" + latitude + "\",");
                                    sb.append("\"longitude\":\"" + longitude + "\"");
                                    sb.append("}");
                                    handler.complete(sb.toString());
                                }
                            }
                        });
                    } else {
                        // With GPS off, no location request starts; the user sees a toast and the
                        // page gets a failure reply.
                        VehicleToast.showShortToast(webViewManager.webViewContainer.getAppContext(), "GPS定位处于未开启状态");
                        handler.complete("{\"success\":false,\"message\":\"GPS定位处于未开启状态\"}");
                    }
                }
            }

            @Override
            public void onPermissionDenied() {
                VehicleToast.showShortToast(webViewManager.webViewContainer.getAppContext(), "未授权定位权限");
                handler.complete("{\"success\":false,\"message\":\"未授权定位权限，请前往APP-【设置】-【应用权限】，勾选“位置”\"}");
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 获取token
     *
     * @param handler 回调函数
     */
    @Override
    public void webviewGetToken(CompletionHandler handler) {

    }

    /**
     * 跳转到地图导航
     *
     * @param data 参数
     * @param handler 回调函数
     */
    @Override
    public void webviewNaviToAddress(JSONObject data, CompletionHandler handler) {
        // Returns without replying to the page when the container or Activity is missing,
        // finishing or destroyed, so no map app is started from an Activity that is closing.
        if (webViewManager.webViewContainer == null || webViewManager.webViewContainer.getAppActivity() == null || webViewManager.webViewContainer.getAppActivity().isFinishing()|| webViewManager.webViewContainer.getAppActivity().isDestroyed()) {
            return;
        }

        // The whole request object is parsed into the bean through Gson, so latitude, longitude
        // and destination are read as top-level keys of data.
        AmapLocationRequestBean bean = GsonUtils.fromJson(data.toString(), AmapLocationRequestBean.class);
        // All three fields must be non-empty; for example, a request with coordinates but no
        // destination gets the "no navigation data" failure reply.
        if (bean == null || TextUtils.isEmpty(bean.getLatitude()) || TextUtils.isEmpty(bean.getLongitude()) || TextUtils.isEmpty(bean.getDestination())) {
            VehicleToast.showShortToast(Utils.getApp(), "没有获取到导航数据");
            handler.complete("{\"success\":false,\"message\":\"没有获取到导航数据\"}");
            return;
        }

        // The install check and the toasts use the application context from Utils.getApp(), while
        // navi gets the Activity, an empty string, false and the handler, which it uses to report
        // the outcome.
        if (MapCorrelationUtils.isInstalledAnyMap(Utils.getApp())) {
            MapCorrelationUtils.navi(webViewManager.webViewContainer.getAppActivity(), bean.getLatitude(), bean.getLongitude(), bean.getDestination(), "", false, handler);
        } else {
            // In this branch the failure reply is sent before the toast is shown.
            handler.complete("{\"success\":false,\"message\":\"您的手机没有安装地图导航软件\"}");
            VehicleToast.showShortToast(Utils.getApp(), "您的手机没有安装地图导航软件，请安装！");
        }
    }

}
