/*
 * Declares a routed provider that passes a vin to the news module as its user information.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NewsService extends IProvider {
    void setUserInfo(String vin);
}
