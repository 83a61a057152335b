/*
 * Declares a routed provider contract that fetches activity information for a page code and loads
 * the locally stored activity information.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ActivityPopService extends IProvider {

    public void requestActivityInfo(String pageCode);

    public void loadAllLocalActivityInfo();

}
