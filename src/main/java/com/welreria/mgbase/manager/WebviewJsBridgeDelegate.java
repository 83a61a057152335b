/*
 * Serves as the native side of a web page's JavaScript bridge: each override receives the page's
 * call, usually with a JSON parameter object and a CompletionHandler. It either answers through
 * the handler with a JSON string that carries success and message fields, or it opens a native
 * screen through RouterManager. Shared state lives on the WebviewManager given to the constructor.
 * Its activity hosts the dialogs, permission requests and navigation, and its fields (share data,
 * coordinates, the scan and contact handlers) are written here so that later callbacks can read
 * them. Several answers arrive later, through permission results, a broadcast, lifecycle events or
 * an Rx network call, not before the method returns.
 */
package com.welreria.mgbase.manager;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.lib.util.GsonUtils;
import com.rm.lib.webview.core.CompletionHandler;
import com.rm.lib.webview.js.JsBridgeDelegate;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.charge.QRRequest;
import com.obnonex.common.model.http.HttpHelper;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.api.IWebviewApi;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.MapCorrelationUtils;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.WebViewUtil;
import com.security.inner.enhance.x;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state of its own; anything a delayed callback needs is read from or written
 * onto the WebviewManager.
 */
class WebviewJsBridgeDelegate implements JsBridgeDelegate {
    /**
     * Entries are delimited by tildes, with one tilde at each end of the string.
     */
    private static final String encodedKeys = "~LyMv~L21nQmFzZS9iYXNlRHNCcmlkZ2VQYWdl~TmF2aWdhdGlvbmJhcg==~U2hvd0Nsb3Nl~a2V5X2RzX2xhbmRzY2FwZQ==~a2V5X2RzX25hdmlnYXRpb25fYmFy~a2V5X2RzX3Nob3dfY2xvc2U=~a2V5X2RzX3RpdGxl~a2V5X2RzX3VybA==~bGFuc2NhcGU=~c2hvd05hdkJhcg==~dGl0bGU=~dXJs~";

    /**
     * Mutated by several bridge methods; lambdas posted to the UI thread read these fields when
     * they run, not when they are posted.
     */
    final WebviewManager webviewManager;

    WebviewJsBridgeDelegate(WebviewManager webviewManager) {
        this.webviewManager = webviewManager;
    }

    @Override
    public void webviewGetToken(CompletionHandler webviewGetTokenHandler) {
        webviewGetTokenHandler.complete("{\"success\":true,\"message\":\"请求成功\",\"token\":\"" + LoginUserUtil.getUserToken() + "\",\"url\":\"www.baidu.com\"}");
    }

    @Override
    public void webviewClose(JSONObject params, CompletionHandler webviewCloseHandler) {
        try {
            String to = params.getString("to");
            if (TextUtils.equals(to, "root")) {
                RouterManager.navigation("/mgMain/MainPage");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webviewManager.mActivity.finish();
    }

    @Override
    public void webviewShare(JSONObject params, CompletionHandler webviewShareHandler) {
        try {
            if (params.has("url")) {
                webviewManager.url = params.getString("url");
            }
            if (params.has("title")) {
                webviewManager.title = params.getString("title");
            }
            if (params.has("content")) {
                webviewManager.content = params.getString("content");
            }
            if (params.has("imgUrl")) {
                webviewManager.imgUrl = params.getString("imgUrl");
            }
            // Because mode is kept on the manager, a page that once sends mode "x" makes every
            // later call without mode still take the shareTo branch.
            if (params.has("mode")) {
                webviewManager.mode = params.getString("mode");
            }
            String shareType = null;
            if (params.has("shareType")) {
                shareType = params.getString("shareType");
            }
            ShareManager manager = new ShareManager(webviewManager.mActivity);
            // optString returns an empty string when the key is absent, so no mini-program map is
            // set in that case.
            String mpParams = params.optString("mpParams");
            if (!TextUtils.isEmpty(mpParams)) {
                Map<String, String> map = GsonUtils.json2Map(mpParams);
                manager.setWechatMpMap(map);
            }

            if (TextUtils.isEmpty(webviewManager.mode)) {
                // The lambda needs an effectively final copy, because shareType is reassigned
                // above.
                String finalShareType = shareType;
                webviewManager.mActivity.runOnUiThread(() -> manager.goShare(webviewManager.url, webviewManager.title, webviewManager.content, webviewManager.imgUrl, finalShareType));
            } else {
                webviewManager.mActivity.runOnUiThread(() -> manager.shareTo(webviewManager.url, webviewManager.title, webviewManager.content, webviewManager.imgUrl, webviewManager.mode));
            }
            // A new receiver is registered on each share call, and it completes this call's
            // handler when a result broadcast with this action arrives.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WX_CALL_BACK_ACTION");
            webviewManager.mActivity.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing error-code extra defaults to 404, so only an explicit 0 reports
                    // success; any other value reports failure.
                    int errorCode = intent.getIntExtra(WebviewConstant.WEBVIEW_KEY_ERROR_CODE, 404);
                    if (errorCode == 0) {
                        webviewShareHandler.complete("{\"success\":true,\"message\":\"请求成功\"}");
                    } else {
                        webviewShareHandler.complete("{\"success\":false,\"message\":\"请求失败\"}");
                    }
                }
            }, intentFilter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webviewServiceError(JSONObject params, CompletionHandler webviewServiceErrorHandler) {
        try {
            String code = params.getString("code");
            switch (code) {
                case "14108":
                case "14101":
                    RouterManager.navigation("/mgLogin/loginPage");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webviewGetLocation(JSONObject params, CompletionHandler webviewGetLocationHandler) {
        // Both location permissions are requested together. The page is answered only when no
        // entry in the result map is false and the stored position has a non-empty address. A
        // denial shows a toast, and an empty address sends no answer.
        RxPermissionUtils.applyPermissions(webviewManager.mActivity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Map<String, Boolean>>() {
            @Override
            public void accept(Map<String, Boolean> permissions) {
                if (!permissions.containsValue(false)) {
                    String address = LoginUserUtil.getCurrentPosition().getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        webviewGetLocationHandler.complete("{\"success\":true,\"message\":\"请求成功\",\"address\":\"" + address + "\"}");
                    }
                } else {
                    MGToast.showShortToast(Utils.getApp(), "请打开定位功能");
                }
            }
        });
    }

    @Override
    public void webviewCopy(JSONObject params, CompletionHandler webviewCopyHandler) {
        // A missing "value" copies an empty string, and the call still reports success.
        String value = params.optString("value");
        ClipboardManager myClipboard = (ClipboardManager) webviewManager.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", value);
        myClipboard.setPrimaryClip(myClip);
        webviewCopyHandler.complete("{\"success\":true,\"message\":\"请求成功\"}");
    }

    @Override
    public void webviewScan(JSONObject params, CompletionHandler webviewScanHandler) {
        // The handler is stored on the manager before launching, because this method returns
        // without an answer; the scan result must find the handler there.
        webviewManager.handler = webviewScanHandler;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("smartsaic://mg/pilecontrol");
        intent.setData(content_url);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector leaves the launch to be resolved from the URI,
        // action and browsable category alone.
        intent.setComponent(null);
        intent.setSelector(null);

        QRRequest request = new QRRequest(true, false, "将条码/二维码放入框内即可开始扫描", 7);
        intent.putExtra("serializable_QRRequest", request);

        // With a negative request code no activity result is returned. startActivityIfNeeded
        // returns false without launching when the calling activity would itself be the target.
        webviewManager.mActivity.startActivityIfNeeded(intent,  -1);
    }

    @Override
    public void webviewCheckBill(JSONObject params, CompletionHandler webviewCheckBillHandler) {
        // A missing token opens login instead. Otherwise a missing "orderId" throws and is caught,
        // and no navigation happens; the handler is not completed either way.
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
            RouterManager.navigation("/mgLogin/loginPage");
        } else {
            Bundle invoiceData = new Bundle();
            try {
                String orderId = params.getString("orderId");
                invoiceData.putString("invoice_key_order_id", orderId);
                RouterManager.navigation("/mgOrder/myInvoiceListPage", invoiceData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void webviewContact(JSONObject params, CompletionHandler webviewContactHandler) {
        // The handler is kept on the manager and also registered with EventBusHelper under a
        // generated request code.
        webviewManager.addressListHandler = webviewContactHandler;
        RxPermissionUtils.applyPermissions(webviewManager.mActivity, Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Map<String, Boolean>>() {
            @Override
            public void accept(Map<String, Boolean> permissions) {
                if (!permissions.containsValue(Boolean.FALSE)) {
                    int requestCode = EventBusHelper.generationRequestCode(
                                EventBusHelper.EVENT_WEBVIEW_CONTACT,webviewContactHandler);
                    // The event carrying the request code is sent before the address list page is
                    // opened, so the code is already out when that page starts.
                    EventBusHelper.send(EventBusHelper.EVENT_WEBVIEW_CONTACT,requestCode);
                    RouterManager.navigation(WebviewConstant.ROUTER_COMMON_ADDRESS_LIST_PAGE);
                } else {
                    MGToast.showShortToast(Utils.getApp(), "请授予获取通讯录权限");
                }
            }
        });
    }

    /**
     * These are compared with webviewManager.mapType to pick whose lifecycle dismisses the map
     * dialog: 0 uses the activity's destroy event and 1 uses the fragment's view-destroy event.
     */
    private static final int MAP_INSIDE = 0;
    private static final int MAP_OUTSIDE = 1;

    @Override
    public void webviewNaviToAddress(JSONObject params, CompletionHandler webviewNaviToAddressHandler) {
        // Both coordinates must be present. If "destination" is missing, getString throws after
        // the coordinates are already stored, so the previous destination is kept and navigation
        // still goes ahead.
        if (params.has("latitude") && params.has("longitude")) {
            try {
                webviewManager.dLatitude = params.getString("latitude");
                webviewManager.dLongitude = params.getString("longitude");
                webviewManager.destination = params.getString("destination");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When a map app is installed, the dialog returned by navi is kept on the manager so a
            // lifecycle event can dismiss it. Otherwise navi is still called and its return value
            // is dropped.
            if (MapCorrelationUtils.isInstalledAnyMap(webviewManager.mActivity)) {
                webviewManager.mapListAlertDialog = MapCorrelationUtils.navi(webviewManager.mActivity, webviewManager.dLatitude, webviewManager.dLongitude, webviewManager.destination, "", false);
                //设置dialog随生命周期的变化
                if (webviewManager.mapType == MAP_INSIDE) {
                    // Each call adds a new lifecycle subscription. A mapType other than 0 or 1
                    // gets no subscription, and the dialog is then not dismissed here.
                    webviewManager.mActivity.lifecycle().subscribe(lifecycleEvent -> {
                        switch (lifecycleEvent) {
                            case DESTROY:
                                if (webviewManager.mapListAlertDialog != null) {
                                    webviewManager.mapListAlertDialog.dismiss();
                                }
                                break;
                            default:
                                break;
                        }
                    });
                } else if (webviewManager.mapType == MAP_OUTSIDE) {
                    // For mapType 1, the dialog is dismissed when the fragment's view is
                    // destroyed, which can happen before the activity itself is destroyed.
                    webviewManager.webViewBaseFragment.lifecycle().subscribe(lifecycleEvent -> {
                        switch (lifecycleEvent) {
                            case DESTROY_VIEW:
                                if (webviewManager.mapListAlertDialog != null) {
                                    webviewManager.mapListAlertDialog.dismiss();
                                }
                                break;
                            default:
                                break;
                        }
                    });
                }

            } else {
                MapCorrelationUtils.navi(webviewManager.mActivity, webviewManager.dLatitude, webviewManager.dLongitude, webviewManager.destination, "", false);
            }
        } else {
            MGToast.showShortToast(Utils.getApp(), "没有获取到导航数据");
        }
    }

    @Override
    public void webviewOrderDetail(JSONObject params, CompletionHandler webviewOrderDetailHandler) {
        try {
            String orderType = params.getString("orderType");
            if (!TextUtils.isEmpty(orderType)) {
                switch (orderType) {
                    case "900100":
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void webviewJumpToNativePage(JSONObject params, CompletionHandler webviewJumpToNativePageHandler) {
        // The compat handler gets the first chance; this fallback runs only when it returns false.
        if (!WebviewManagerCompat.jumpToNativePage(params)) {
            String pageType = params.optString("pageType");
            JSONObject jsonObject = null;
            try {
                // A missing or non-object "parameters" throws and is caught, leaving jsonObject
                // null, so the plain pageType navigation below is used.
                jsonObject = params.getJSONObject("parameters");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //如果有参数，则传递对应参数
            if (jsonObject != null) {

                // The browser route is handled directly: it opens the scheme URL with the given
                // package and passes the handler on, so that path can complete it.
                if ("/mgWebView/jumpToBrowser".equals(pageType)) {
                    String schemeUrl = jsonObject.optString("schemeUrl");
                    String packageName = jsonObject.optString("packageName");
                    WebViewUtil.startSystemWebViewWithCallBack(webviewManager.mActivity, schemeUrl, packageName, webviewJumpToNativePageHandler);
                } else {
                    Map<String, Object> map = null;
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        // The map is created lazily, so an empty parameters object {} leaves it
                        // null, and navigationForResult receives null.
                        map = map == null ? new HashMap<>() : map;
                        String keyString = (String) iterator.next();

                        Object value = jsonObject.opt(keyString);
                        // An activityCallback entry whose value reads "true" in any case is
                        // dropped. For example, {"id":5,"activityCallback":"TRUE"} is forwarded as
                        // {id=5}, while activityCallback "false" is kept.
                        if (keyString.equalsIgnoreCase("activityCallback")
                                && "true".equalsIgnoreCase(String.valueOf(value))) {
                            continue;
                        }
                        map.put(keyString, value);
                    }
                    RouterManager.navigationForResult(webviewManager.mActivity,pageType,map,1345);
                }
            }  else {//没有参数，则直接传递pageType
                // optString gives an empty string when "pageType" is absent, and that empty string
                // is what gets navigated to.
                RouterManager.navigation(pageType);
            }

        }
    }

    @Override
    public void webviewRequestNetworkStatus(JSONObject params, CompletionHandler webviewRequestNetworkStatusHandler) {
        String networkStatus = "";
        // Wi-Fi is checked first. Any other active connection is reported as "4G" whatever its
        // real type, and no connection is reported as "None".
        if (NetworkUtils.isWifiConnected()) {
            networkStatus = "WIFI";
        } else if (NetworkUtils.isConnected()) {
            networkStatus = "4G";
        } else {
            networkStatus = "None";
        }
        webviewRequestNetworkStatusHandler.complete("{\"success\":true,\"message\":\"请求成功\",\"networkStatus\":\"" + networkStatus + "\"}");
    }

    @Override
    public void webviewGetUserId(CompletionHandler webviewGetUserIdHandler) {
        // Both the token and the user id are required. The soft keyboard is hidden first, so it
        // does not stay over the login page.
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken()) || TextUtils.isEmpty(LoginUserUtil.getUserId())) {
            if (KeyboardUtils.isSoftInputVisible(webviewManager.mActivity)) {
                KeyboardUtils.hideSoftInput(webviewManager.mActivity);
            }
            RouterManager.navigation("/mgLogin/loginPage");
        } else {
            HttpHelper helper = new HttpHelper(webviewManager.mActivity);
            IWebviewApi iWebviewApi = helper.createApi(IWebviewApi.class, "https://mp.vendor.example/app-mp/");
            final Observable<BaseResponseBean<String>> call = iWebviewApi.getUserId(LoginUserUtil.getUserToken(), LoginUserUtil.getUserId());
            // bindToLifecycle lets the activity's lifecycle end the request. The request runs on
            // the IO scheduler and is answered on the main thread, so complete is called from the
            // UI thread.
            call.compose(webviewManager.mActivity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getUserIdResponseBean -> {
                        Log.d("getUserId", "getUserIdResponseBean=" + getUserIdResponseBean.toString());
                        webviewGetUserIdHandler.complete("{\"success\":true,\"message\":\"请求成功\",\"userId\":\"" + getUserIdResponseBean.getData().toString() + "\"}");
                    }, exception -> {
                        Log.d("getUserId", "exception=" + exception.getLocalizedMessage());
                    });
        }
    }

    @Override
    public void webviewGetNickName(CompletionHandler webviewGetNickNameHandler) {
        // Only the token is checked here, unlike the user-id call. The nickname comes from the
        // manager field, and a null value is written as the text null.
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
            if (KeyboardUtils.isSoftInputVisible(webviewManager.mActivity)) {
                KeyboardUtils.hideSoftInput(webviewManager.mActivity);
            }
            RouterManager.navigation("/mgLogin/loginPage");
        } else {
            webviewGetNickNameHandler.complete("{\"success\":true,\"message\":\"请求成功\",\"nickName\":\"" + webviewManager.nickName + "\"}");
        }
    }

    @Override
    public void webviewGetUserInfo(CompletionHandler webviewGetUserInfoHandler) {
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
            if (KeyboardUtils.isSoftInputVisible(webviewManager.mActivity)) {
                KeyboardUtils.hideSoftInput(webviewManager.mActivity);
            }
            RouterManager.navigation("/mgLogin/loginPage");
        } else {
            // This reply is serialised with GsonUtils.map2Json rather than built by string
            // concatenation, so quotes inside nickName or headUrl are escaped.
            Map<String, Object> map = new HashMap<>();
            map.put("success", true);
            map.put("message", "请求成功");
            map.put("nickName", webviewManager.nickName);
            map.put("headUrl", LoginUserUtil.getHeadUrl());
            webviewGetUserInfoHandler.complete(GsonUtils.map2Json(map));
        }
    }

    @Override
    public void webviewAppointment(JSONObject params, CompletionHandler webviewAppointmentHandler) {
    }

    @Override
    public void webviewGoToPay(JSONObject params, CompletionHandler webviewGoToPayHandler) {
    }

    @Override
    public void webviewOpen(JSONObject params, CompletionHandler webviewOpenHandler) {
        x.v(117440521, this, params, webviewOpenHandler);
    }

    @Override
    public void webviewSendMessageToNative(JSONObject params, CompletionHandler webviewSendMessageToNativeHandler) {

    }

    @Override
    public void webviewStoreDetail(JSONObject params, CompletionHandler webviewStoreDetailHandler) {

    }
}
