/*
 * Turns a request object into the parameter map sent on the wire plus a sign value. It serializes
 * the request with fastjson, walks the keys in their serialized order and concatenates each key
 * and value into one string. That string goes to the SecurityGuard secure signature component.
 * getFieldMap is the entry point, and it rebuilds fieldMap on every call before adding sign.
 */
package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TopSignRequest<T> {

    private T baseRequest;
    private int retryCount;

    public TopSignRequest(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setBaseRequest(T baseRequest) {
        this.baseRequest = baseRequest;
    }

    /**
     * Filled by getSignString, so it holds data only after getFieldMap has run.
     */
    private Map<String, String> fieldMap;

    private String getSignString() {
        StringBuilder sb = new StringBuilder();
        String jsonStr = JSON.toJSONString(baseRequest);
        fieldMap = new HashMap<>();
        try {
            // OrderedField keeps the serialized key order, and that order fixes the order of the
            // concatenated sign input.
            JSONObject jsonObject = JSON.parseObject(jsonStr, Feature.OrderedField);
            for (String key : jsonObject.keySet()) {
                String value = jsonObject.getString(key);
                // Keys other than the six common parameters count as business parameters. On a
                // retry each one must parse as a JSON object, and a value that does not parse
                // throws into the catch below.
                if (!key.equals("app_key") && !key.equals("method") && !key.equals("format") && !key.equals("sign_method") && !key.equals("timestamp") && !key.equals("v")) {
                    if (retryCount != 0) {
                        JSONObject textObject = JSON.parseObject(value);
                        textObject.put("trace_id", UUID.randomUUID().toString());
                        textObject.put("time", String.valueOf(System.currentTimeMillis()));
                        value = JSON.toJSONString(textObject);
                    }
                }
                sb.append(key);
                sb.append(value);
                fieldMap.put(key, value);
                // Logs app_key, method and the business parameters, but not format, sign_method,
                // timestamp or v.
                if (!key.equals("format") && !key.equals("sign_method") && !key.equals("timestamp") && !key.equals("v")) {
                    LogUtils.i("BMHttp", key + ": " + value);
                }
            }
        } catch (Throwable e) {
            // On any parse failure the whole JSON text is appended after whatever was already
            // built, and fieldMap keeps only the keys processed so far.
            sb.append(jsonStr);
        }
        try {
            ISecureSignatureComponent component = SecurityGuardManager.getInstance(BMFramework.getAppContext()).getSecureSignatureComp();
            Map<String, String> signParams = new HashMap<String, String>();
            signParams.put("INPUT", sb.toString());
            SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
            paramContext.appKey = BMSdkConfig.TOP_APP_KEY;
            paramContext.paramMap = signParams;
            paramContext.requestType = 2;
            return component.signRequest(paramContext, BMSdkConfig.TOP_AUTH_CODE);
        } catch (SecException e) {
            e.printStackTrace();
        }
        // Reached only when signing throws SecException, and then the unsigned concatenation is
        // used as the sign.
        return sb.toString();
    }

    @JSONField(serialize = false)
    public Map<String, String> getFieldMap() {
        String sign = getSignString();
        fieldMap.put("sign", sign);
        return fieldMap;
    }

}
