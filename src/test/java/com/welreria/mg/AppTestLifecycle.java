package com.welreria.mg;

import org.robolectric.DefaultTestLifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Runs in Robolectric's sandbox after each test. Each test gets a new Application, but classes stay loaded from one
 * test to the next: the libraries' static caches that hold the last Application's objects are emptied here, so that
 * the next test's app starts as a new process would (blankj SPUtils' cached preferences, the ARouter tables and
 * provider instances with their context, EventBus' registered pages).
 */
public class AppTestLifecycle extends DefaultTestLifecycle {

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        try {
            ((Map<?, ?>) field("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP").get(null)).clear();
            Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getMethod("suspend").invoke(null);
            field("com.alibaba.android.arouter.launcher.ARouter", "hasInit").set(null, false);
            field("com.alibaba.android.arouter.launcher._ARouter", "hasInit").set(null, false);
            field("com.welreria.mgbase.util.RouterManager", "sInited").set(null, false);
            field("org.greenrobot.eventbus.EventBus", "defaultInstance").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("test reset", e);
        }
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
