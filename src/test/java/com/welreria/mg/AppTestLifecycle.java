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

    /** The binder of this test's download service (the last one given, which every bind gets). */
    private static android.os.IBinder downloadBinder;

    /**
     * A bound service answers with its binder, as the device would: FileDownloader's download service (declared by
     * its library's manifest, which this build does not merge) is created for real and hands out its own binder.
     * FileDownloader keeps for the process what a new process would not have: its components (database, connection
     * and file makers) and caches (paths, process), the context it was set up with (held by the app's download
     * manager), the service an earlier test bound (once connected it never binds again), its tasks and messages, and
     * the messages' receiver, which each created service's handler takes (the app side takes it once per process when
     * its task launcher is first loaded): all are emptied, so that a test's first download binds this test's service.
     */
    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        try {
            // a late answer of the last test (whose interceptor reads the login) cached the last app's preferences
            // between that test's end and this app's start
            ((Map<?, ?>) field("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("test reset", e);
        }
        // A process reads the external storage directory once (GlobalConfig's constant): every test keeps the first one's
        java.io.File external = new java.io.File(com.obnonex.common.constant.GlobalConfig.MG_EXTERNAL_STORAGE_DIRECTORY);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(external.getParentFile().toPath());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (Class<? extends android.app.Service> c : java.util.Arrays.asList(
                com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class)) {
            android.app.Service service = org.robolectric.Robolectric.buildService(c).create().get();
            downloadBinder = service.onBind(new android.content.Intent(app, c));
            org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(app, c), downloadBinder);
        }
        String fd = "com.liulishuo.filedownloader.";
        try {
            Object components = field(fd + "download.CustomComponentHolder$LazyLoader", "INSTANCE").get(null);
            for (Field f : components.getClass().getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(components, null);
                }
            }
            for (String name : new String[]{"defaultSaveRootPath", "isDownloaderProcess", "filenameConverted"}) {
                field(fd + "util.FileDownloadUtils", name).set(null, null);
            }
            field(fd + "PauseAllMarker", "markerFile").set(null, null);
            field("com.obnonex.download.DownloadManager", "instance").set(null, null);
            Object guard = field(fd + "FileDownloadServiceProxy", "handler").get(holder(fd + "FileDownloadServiceProxy"));
            if (guard.getClass().getName().equals(fd + "FileDownloadServiceSharedTransmit")) {
                field(fd + "FileDownloadServiceSharedTransmit", "handler").set(guard, null);
                ((java.util.List<?>) field(fd + "FileDownloadServiceSharedTransmit", "connectedRunnableList").get(guard)).clear();
            } else {
                String base = fd + "services.BaseFileServiceUIGuard";
                field(base, "service").set(guard, null);
                ((java.util.List<?>) field(base, "bindContexts").get(guard)).clear();
                ((Map<?, ?>) field(base, "uiCacheMap").get(guard)).clear();
                ((java.util.List<?>) field(base, "connectedRunnableList").get(guard)).clear();
            }
            Object downloader = holder(fd + "FileDownloader");
            field(fd + "FileDownloader", "mQueuesHandler").set(downloader, null);
            field(fd + "FileDownloader", "mLostConnectedHandler").set(downloader, null);
            ((Map<?, ?>) field(fd + "event.DownloadEventPoolImpl", "listenersMap").get(holder(fd + "FileDownloadEventPool"))).clear();
            ((java.util.List<?>) field(fd + "FileDownloadList", "mList").get(holder(fd + "FileDownloadList"))).clear();
            Object station = holder(fd + "FileDownloadMessageStation");
            ((java.util.Collection<?>) field(fd + "FileDownloadMessageStation", "waitingQueue").get(station)).clear();
            ((java.util.Collection<?>) field(fd + "FileDownloadMessageStation", "disposingList").get(station)).clear();
            java.lang.reflect.Constructor<?> gate = Class.forName(fd + "MessageSnapshotGate").getDeclaredConstructor();
            gate.setAccessible(true);
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(
                    (com.liulishuo.filedownloader.message.MessageSnapshotFlow.MessageReceiver) gate.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("test reset", e);
        }
    }

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        try {
            // The app side stays connected to this test's download service, as a process's binding outlives the test:
            // a download that this test's late answer starts (the splash ad's) would otherwise bind before the next
            // test's binder is given, and be connected to no service
            Object guard = field("com.liulishuo.filedownloader.FileDownloadServiceProxy", "handler")
                    .get(holder("com.liulishuo.filedownloader.FileDownloadServiceProxy"));
            if (!com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected()
                    && guard instanceof android.content.ServiceConnection) {
                ((android.content.ServiceConnection) guard).onServiceConnected(new android.content.ComponentName(
                        org.robolectric.RuntimeEnvironment.getApplication(),
                        com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class), downloadBinder);
            }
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

    private static Object holder(String className) throws ReflectiveOperationException {
        return field(className + "$HolderClass", "INSTANCE").get(null);
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
