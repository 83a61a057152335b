package com.obnonex.common.tracker;

import android.app.Activity;

/**
 * 页面埋点：页面名与页面级变量
 */
public interface IGIOTrackPage {

    void setGIOPageName(Activity activity);

    void setGIOPartParam(VisitorAttributeParams visitorAttributeParams);
}
