/*
 * Reports register and unregister outcomes separately: the success methods carry no data, while
 * the error methods carry a Response describing the failure.
 */
package com.renveto.key.callback;

import com.renveto.key.bean.Response;

/**
 * DaemonConfig注册/反注册结果
 */
public interface DaemonConfigResultCallback extends BaseDigitalKeyCallback {
     void onRegisterConfigSuccess();
     void onUnRegisterConfigSuccess();
     void onRegisterConfigError(Response response);
     void onUnRegisterConfigError(Response response);
}
