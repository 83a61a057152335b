// Stand-in for AMap navigation SDK's AmapNaviPage (com.amap.api.navi): the SDK's own route and
// navigation screen. There is no map engine here: the request is kept (getLastParams) and the page
// reports that navigation could not start.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
        if (callback != null) {
            callback.onInitNaviFailure();
        }
    }

    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
