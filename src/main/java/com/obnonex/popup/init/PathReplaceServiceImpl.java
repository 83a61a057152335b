/*
 * ARouter path-replace service that never changes a path. It uses each lookup to record, in
 * ActivityPopManager, which route path leads to which destination class. init reads ARouter's
 * internal Warehouse.routes map by reflection. forString looks the path up in that map. If no
 * entry is found, it builds a Postcard from the path and its default group, lets
 * LogisticsCenter.completion fill it in, and records that instead. Failures are logged and the
 * path is still returned.
 */
package com.obnonex.popup.init;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.utils.TextUtils;
import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.manager.ActivityPopManager;

import java.lang.reflect.Field;
import java.util.Map;

@Route(path = "/mgPopup/pathReplaceService")
public class PathReplaceServiceImpl implements PathReplaceService {

    /**
     * The same map object that Warehouse holds, so entries loaded into it later are visible here.
     * It is null if reflection failed, and then forString only returns the path.
     */
    Map<Object, Object> routes;

    @Override
    public String forString(String path) {
        try {
            if (routes != null) {
                RouteMeta routeMeta = (RouteMeta)routes.get(path);
                if (routeMeta != null) {
                    storeRoutePath(routeMeta);
                } else {
                    LogUtil.d("MGPop->", "---failed to get routeMeta path:" + path);
                    //手动初始化
                    Postcard postcard = new Postcard(path, extractGroup(path));
                    LogisticsCenter.completion(postcard);
                    LogUtil.d("MGPop->", "---手动完善postcard:" + path + "，目标class" + postcard.getDestination()
                        .getName());
                    // A Postcard is a RouteMeta, so the completed card is stored the same way as a
                    // warehouse entry.
                    storeRoutePath(postcard);
                }
            }
        } catch (Exception e) {
            LogUtil.w("MGPop->", "PathReplaceServiceImpl error:" + e.toString());
        }

        // The path is returned unchanged in every case, so routing itself is never altered.
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    /**
     * 目标class和ARouter动态path做缓存
     */
    private void storeRoutePath(RouteMeta meta) {
        // Only ACTIVITY and FRAGMENT routes are recorded. Other route types are skipped.
        switch (meta.getType()) {
            case ACTIVITY:
            case FRAGMENT:
                ActivityPopManager.getInstance().addClassNamePath(meta.getDestination().getName(), meta.getPath());
                break;
        }
    }

    /**
     * Init, it will be called on the process of provider initialized.
     */
    @Override
    public void init(Context context) {
        LogUtil.d("MGPop->", "init:");

        // The map is read once here. forString depends on init having run first.
        routes = getRoutes();
    }

    /**
     * 通过反射读取ARouter Warehouse中的routes，失败时返回null
     */
    private Map<Object, Object> getRoutes() {
        try {
            Class<?> aClass = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Map<Object, Object> map = getParam(aClass, "routes");
            return map;
        } catch (Exception e) {
            Log.w("MGPop->", "ARouter  getWareHouse failed! [" + e.getMessage() + "]");
            return null;
        }
    }

    /**
     * 获取routes的map
     */
    private Map<Object, Object> getParam(Class<?> clazz, String paramName) throws Exception {
        Field field1 = clazz.getDeclaredField(paramName);
        field1.setAccessible(true);
        // get(clazz) succeeds only for a static field, because Field.get ignores its argument for
        // static fields. A failure throws and getRoutes returns null.
        Map<Object, Object> object = (Map<Object, Object>)field1.get(clazz);
        return object;
    }

    /**
     * Extract the default group from path.
     */
    private String extractGroup(String path) {
        // Only this check escapes as an exception. forString's catch then handles it.
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            throw new HandlerException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
        }

        try {
            // Example: "/mgPopup/pathReplaceService" gives substring(1, 8), which is "mgPopup".
            // For "/abc", indexOf returns -1 and substring throws. For "//x" the group is empty.
            // Both throws are caught below, so the method returns null.
            String defaultGroup = path.substring(1, path.indexOf("/", 1));
            if (TextUtils.isEmpty(defaultGroup)) {
                throw new HandlerException("ARouter::Extract the default group failed! There's nothing between 2 '/'!");
            } else {
                return defaultGroup;
            }
        } catch (Exception e) {
            LogUtil.w("MGPop->", "Failed to extract default group! " + e.getMessage());
            return null;
        }
    }
}
