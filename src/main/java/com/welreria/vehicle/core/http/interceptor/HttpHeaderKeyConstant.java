/*
 * HTTP header names held as interface constants; each value is the literal key put on the wire, so
 * changing a value changes the header that servers receive.
 */
package com.welreria.vehicle.core.http.interceptor;

public interface HttpHeaderKeyConstant {

    String HEADER_KEY_TOKEN = "token";
    String HEADER_KEY_VERSION_CODE = "versionCode";
    String HEADER_KEY_CLIENT_ID = "x-client-id";
    String HEADER_KEY_BRAND_CODE = "brandCode";
    String HEADER_KEY_APP_TYPE = "app-type";
    String HEADER_KEY_SIGN = "sign";
    String HEADER_KEY_TIMESTAMP = "timestamp";
    String HEADER_OS = "os";
    String HEADER_OS_VERSION = "osVersion";

    /**
     * Device identification keys, with different capitalisation from the keys above.
     */
    String HEADER_KEY_DEVICE_ID = "DeviceID";
    String HEADER_KEY_UUID = "Uuid";
    String HEADER_KEY_MAC = "MAC";
}
