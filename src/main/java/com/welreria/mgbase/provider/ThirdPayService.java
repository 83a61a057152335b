/*
 * Declares a third-party signing service that obtains a signing order for a type and returns the
 * URL to invoke through a listener; it is a plain interface with no IProvider parent.
 */
package com.welreria.mgbase.provider;

/**
 * 第三方签约服务
 */
public interface ThirdPayService {


    void getThirdSignOrderInfo(String type,OnThirdPayOrderResultListener onThirdPayOrderResultListener);


    public interface OnThirdPayOrderResultListener {
        void getPaySignOrderUrl(String invokeUrl);
    }
}
