/*
 * Callback taking a host string and an untyped jsInterface object for a risk check.
 */
package com.renveto.key.callback;

public interface WhiteCallBack {
    void riskCheck(String host, Object jsInterface);
}
