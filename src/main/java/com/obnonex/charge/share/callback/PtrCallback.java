/*
 * Reports list loading results: load-more end, complete or failed, full load failed, or empty
 * data.
 */
package com.obnonex.charge.share.callback;

public interface PtrCallback {

    void loadMoreEnd();

    void loadMoreComplete();

    void loadMoreFail();

    void loadFail();

    void emptyData();
}
