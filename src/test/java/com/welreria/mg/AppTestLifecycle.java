package com.welreria.mg;

import org.robolectric.DefaultTestLifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Runs in Robolectric's sandbox after each test. Each test gets a new Application, but classes stay loaded from one
 * test to the next: the libraries' static caches that hold the last Application's objects are emptied here, so that
 * the next test's app starts as a new process would (blankj SPUtils' cached preferences, the ARouter tables and
 * provider instances with their context, EventBus' registered pages, the campaign pop-ups' managers, the
 * fragment visibility listeners and the digital key SDK's singleton).
 */
public class AppTestLifecycle extends DefaultTestLifecycle {

    /**
     * A bound service answers with its binder, as the device would: FileDownloader's download service (declared by
     * its library's manifest, which this build does not merge) is created for real and hands out its own binder.
     */
    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        // A process reads the external storage directory once (GlobalConfig's constant): every test keeps the first one's
        java.io.File external = new java.io.File(com.obnonex.common.constant.GlobalConfig.MG_EXTERNAL_STORAGE_DIRECTORY);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(external.getParentFile().toPath());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (Class<? extends android.app.Service> c : java.util.Arrays.asList(
                com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class)) {
            android.app.Service service = org.robolectric.Robolectric.buildService(c).create().get();
            org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(app, c), service.onBind(new android.content.Intent(app, c)));
        }
    }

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
            field("com.obnonex.popup.manager.ActivityPopManager", "instance").set(null, null);
            field("com.obnonex.popup.manager.ActivityCacheManager", "instance").set(null, null);
            ((java.util.List<?>) field("com.obnonex.common.base.VisibleDelegate", "CALLBACKS").get(null)).clear();
            // ButterKnife's click debounce: a click's re-enable was posted to the ended test's looper
            field("butterknife.internal.DebouncingOnClickListener", "enabled").set(null, true);
            // The key SDK's singleton: the ended test's bound BLE service (its binder) would take the next test's commands
            field("com.renveto.key.DigitalKeySDK", "instance").set(null, null);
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
