/*
 * Callback that reports a page number when the guide's page changes.
 */
package com.obnonex.carcontrol.home.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
