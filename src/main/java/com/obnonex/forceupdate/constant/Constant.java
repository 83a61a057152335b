/*
 * Holds the update service's base URL, update path and a key name.
 */
package com.obnonex.forceupdate.constant;

public interface Constant {
    String HOST_URL = "https://mp.vendor.example/app-mp/";
    String APP_UPDATE = "saic-support/1.0/fingVersionInfoV2";
    String APP_UPDATE_BEAN = "app_update_bean";
}
