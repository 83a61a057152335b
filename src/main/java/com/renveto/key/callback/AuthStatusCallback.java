/*
 * Receives one boolean per call saying whether authentication is in place.
 */
package com.renveto.key.callback;

/**
 * 蓝牙未认证提示
 */

public interface AuthStatusCallback extends BaseDigitalKeyCallback {
     void onSuccess(boolean isAuth);
}
