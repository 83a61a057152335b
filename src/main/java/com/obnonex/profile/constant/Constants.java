/*
 * Collects the profile module's shared values as interface constants, which Java makes implicitly
 * public, static and final: login keys, questionnaire page types, cancel-account path fragments,
 * question page parameter keys, social page URLs, a service phone number in two formats, and the
 * location permission set.
 */
package com.obnonex.profile.constant;

import android.Manifest;

public interface Constants {

    /**
     * 登录 client_id
     */
    String CLIENT_ID_KEY = "CLIENT_ID";
    String CLIENT_ID_SAIC_CYY_JY = "YOUR_CLIENT_ID";
    String SERVICE_CHECK_OAUTH = "SERVICE_CHECK_OAUTH";
    String SSO_TOKEN_COOKIE_NAME_PROFILE = "sso_token_cookie_name_profile";

    /**
     * 问卷页面类型
     */
    String PROFILE_PRE_SALE = "preSale";
    String PROFILE_AFTER_SALE = "afterSale";
    /**
     * 注销页面地址
     */
    String CLOSE_ACCOUNT_PATH_QA = "/cancelAccount/#/";
    /**
     * Same route as the shorter path above, but with an extra leading path segment in front of the
     * cancel-account route.
     */
    String CLOSE_ACCOUNT_PATH = "/example-mall/cancelAccount/#/";

    /**
     * question page param
     */
    String QUESTION_DISTRIBUTOR_URL = "distributorUrl";
    String QUESTION_AFTER_URL = "afterUrl";

    /**
     * 微博
     */
    String WEIBO_H5_URL = "https://weibo.com/exampleaccount";
    /**
     * 抖音
     */
    String DOUYIN_H5_URL = "https://v.douyin.com/EXAMPLE/";

    /**
     * call Presales description use
     */
    String CALL_PRESALES_AFTERSALES_PHONE_SPACE = "400 000 0000";
    /**
     * Same digits as the line above, separated by hyphens instead of spaces, so either form can be
     * picked without reformatting the string.
     */
    String CALL_PRESALES_AFTERSALES_PHONE_WHIPPLETREE = "400-000-0000";

    /**
     * location permissions
     */
    String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,};
}
