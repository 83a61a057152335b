/*
 * Narrows CommonCallBack for unregistration, redeclaring onResult with an unchanged signature.
 */
package com.renveto.key.callback;

/**
 * 反注册回调
 */
public interface UnRegisterCallBack extends CommonCallBack {
    @Override
    void onResult(boolean success);
}
