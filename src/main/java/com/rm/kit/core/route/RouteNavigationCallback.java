package com.rm.kit.core.route;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 路由结果的自定义处理，返回 true 表示已处理
 */
public interface RouteNavigationCallback {

    boolean handleFoundEvent(Postcard postcard);

    boolean handleLostEvent(Postcard postcard);

    boolean handleArrivalEvent(Postcard postcard);

    boolean handleInterruptEvent(Postcard postcard);
}
