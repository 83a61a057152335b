/*
 * Header names and default header values shared by the HTTP layer. getHeaders in
 * GlobalRequestParamsInterceptor reads UUID, client id, version code, MAC, device id, model, token
 * and userid from here, while its channel header key is written as a literal.
 */
package com.obnonex.common.model.http.interceptor;

public interface HttpHeaderConstant {

    /**
     * HEADER_CLIENT_ID and HEADER_MODEL are sent as the values of the client id and Model headers.
     */
    interface HeaderDefaultValue {
        String HEADER_APP_TYPE = "mgapp";

        String HEADER_CLIENT_ID = "APP";

        String HEADER_MODEL = "ehs";
    }

    String HEADER_APP_KEY = "appKey";

    String HEADER_KEY_BRAND_CODE = "brandCode";

    String HEADER_KEY_TOKEN = "token";

    String HEADER_KEY_USERID = "userid";

    String HEADER_KEY_VERSION_CODE = "versionCode";

    String HEADER_KEY_UUID = "Uuid";

    String HEADER_KEY_APP_TYPE = "app-type";

    String HEADER_KEY_MAC = "MAC";

    String HEADER_KEY_DEVICE_ID = "DeviceID";

    String HEADER_KEY_CLIENT_ID = "x-client-id";

    String HEADER_KEY_MODEL ="Model";

    String HEADER_KEY_SIGN = "sign";

    String HEADER_COMMUNITY_VERSION = "bbsVersion";

    String HEADER_KEY_TIMESTAMP = "timestamp";

    String HEADER_OS = "os";

    String HEADER_OS_VERSION = "osVersion";
}
