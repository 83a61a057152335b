/*
 * Builds the common request headers from the channel, device identifiers, app version, MAC address
 * and the stored login token and user id. getHeaders only adds the token and user id headers when
 * a non-empty value is found. The Interceptor entry point and the body helpers each call
 * SecureCallDispatcher.dispatch with a fixed numeric id, this and their arguments, then cast the
 * result to their return type.
 */
package com.obnonex.common.model.http.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obrevo.android.cht.DXChannelReader;
import com.rm.kit.identifier.IdentifierHelper;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.sp.SafeSharePreferenceHelper;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.security.inner.enhance.SecureCallDispatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求参数全局拦截处理
 */
public class GlobalRequestParamsInterceptor implements Interceptor {
    private static final String STRING_TABLE = "~Jg==~Mg==~UE9TVA==~YnJhbmRDb2Rl~ZGlkIG5vdCB3b3Jr~Zm9ybQ==~anNvbg==~bG9naW5fdXNlclRva2Vu~bWdfbWFpbl9zcA==~dGltZXN0YW1w~dG9rZW4=~";

    @Inject
    SharePreferenceHelper mSharePreferenceHelper;

    private Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // If the channel reader returns null or an empty string, the channel falls back to "MG",
        // so the channelID header is always present.
        String channel = DXChannelReader.getChannel(BaseApplication.getApp());
        if (TextUtils.isEmpty(channel)) {
            //我们默认给个参数
            channel = "MG";
        }
        // The same device id from IdentifierHelper is written under two keys, Uuid and DeviceID.
        headers.put(HttpHeaderConstant.HEADER_KEY_UUID, IdentifierHelper.getInstance().getDeviceId());
        headers.put(HttpHeaderConstant.HEADER_KEY_CLIENT_ID, HttpHeaderConstant.HeaderDefaultValue.HEADER_CLIENT_ID);
        headers.put("channelID", channel);
        // Concatenating with "" turns the int version code into a String, since the map holds only
        // String values.
        headers.put(HttpHeaderConstant.HEADER_KEY_VERSION_CODE, AppUtils.getAppVersionCode() + "");
        headers.put(HttpHeaderConstant.HEADER_KEY_MAC, DeviceUtils.getMacAddress());
        headers.put(HttpHeaderConstant.HEADER_KEY_DEVICE_ID, IdentifierHelper.getInstance().getDeviceId());
        headers.put(HttpHeaderConstant.HEADER_KEY_MODEL, HttpHeaderConstant.HeaderDefaultValue.HEADER_MODEL);
        // The token is read from the "mg_main_sp" store under "login_userToken" and passed through
        // getDecryptString; the token header is skipped when the result is null or empty.
        String token = SafeSharePreferenceHelper.getDecryptString(SPUtils.getInstance("mg_main_sp")
                .getString("login_userToken"));
        if(!TextUtils.isEmpty(token)){
            headers.put(HttpHeaderConstant.HEADER_KEY_TOKEN,token);
        }
        // The user id follows the same path under "login_userId", so a logged-out user sends
        // neither the token nor the userid header.
        String userId = SafeSharePreferenceHelper.getDecryptString(SPUtils.getInstance("mg_main_sp")
                .getString("login_userId"));
        if(!TextUtils.isEmpty(userId)){
            headers.put(HttpHeaderConstant.HEADER_KEY_USERID,userId);
        }
        return headers;
    }

    public GlobalRequestParamsInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The chain is handed to the dispatcher, and whatever it returns is cast to Response, so a
        // result of any other type fails here with ClassCastException.
        return (Response) SecureCallDispatcher.dispatch(33554465, this, chain);
    }

    private String bodyToString(RequestBody body) {
        // Each helper passes its body, plus the sign string where one is given, to the dispatcher
        // under its own id and casts the result.
        return (String) SecureCallDispatcher.dispatch(33554462, this, body);
    }

    private RequestBody processFormDataRequestBody(RequestBody body, String sign) {
        return (RequestBody) SecureCallDispatcher.dispatch(33554464, this, body, sign);
    }

    private RequestBody processApplicationJsonRequestBody(RequestBody body, String sign) {
        return (RequestBody) SecureCallDispatcher.dispatch(33554463, this, body, sign);
    }
}
