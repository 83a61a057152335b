/*
 * Declares a routed provider that loads hot-search data on behalf of an activity and returns the
 * result through a listener.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obnonex.common.base.BaseActivity;

public interface SearchService extends IProvider {
    void getHotSearchData(BaseActivity activity, OnSearchResultListener onSearchResultListener);

    /**
     * Receives the hot-search data as a single string.
     */
    public interface OnSearchResultListener {
        void getHotSearchData(String hotSearchData);
    }
}
