package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/** TEMPORARY scaffolding: registers a provider the way the generated tables would. */
public final class TmpRoutes {
    private TmpRoutes() {
    }

    public static void provider(Class<?> service, Class<?> impl, String path) {
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, impl, path, path.substring(1, path.indexOf('/', 1)), null, -1, Integer.MIN_VALUE);
        Warehouse.providersIndex.put(service.getName(), meta);
        Warehouse.routes.put(path, meta);
    }
}
