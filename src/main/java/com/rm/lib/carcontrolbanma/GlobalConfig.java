/*
 * Holds HTTP timeouts and endpoint URLs, choosing the base host from the SDK environment.
 */
package com.rm.lib.carcontrolbanma;

import android.text.TextUtils;

final class GlobalConfig {

    //banma request timeout(s)
    static final int HTTP_CONNECT_TIME_OUT = 15;
    static final int HTTP_READ_TIME_OUT = 15;

    private static final String BASE_URL_P = "https://mp.cyderen.com";
    private static final String BASE_URL_PP = "https://mp-pp.cyderen.com:20015";
    private static final String BASE_URL_QA = "https://mp-qa.cyderen.com:20016";

    /**
     * This is chosen once, at class load, so CarControlBMSDK must already report its env by then.
     * "P" picks BASE_URL_P, "PP" picks BASE_URL_PP, and any other value, null included, picks
     * BASE_URL_QA. The endpoints below are built from it at the same time.
     */
    static String BASE_URL = TextUtils.equals(CarControlBMSDK.getInstance().getEnv(), "P") ? BASE_URL_P :
                             TextUtils.equals(CarControlBMSDK.getInstance().getEnv(), "PP") ? BASE_URL_PP : BASE_URL_QA;

    //3rd authorize login
    static String THIRD_LOGIN = BASE_URL + "/app-mp/thirdToken/1.0/thirdLogin";
    //仅供refresh token
    static String REFRESH_TOKEN = BASE_URL + "/app-mp/thirdToken/1.0/refreshToken";

    GlobalConfig() {
    }

}
