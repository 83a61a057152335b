package com.renveto.key.log;

import android.util.Log;

/**
 * SDK 日志入口：未初始化时只打到控制台；初始化后交给 {@link HiLogManager} 的各个打印器
 */
public final class HiLog {

    private static final String DEFAULT_TAG = "dk_log";
    private static final HiThreadFormatter THREAD_FORMATTER = new HiThreadFormatter();

    private HiLog() {
    }

    public static void d(String msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, null, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, null, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void dt(String tag, String msg) {
        d(tag, msg);
    }

    public static void it(String tag, String msg) {
        i(tag, msg);
    }

    public static void wt(String tag, String msg) {
        w(tag, msg);
    }

    public static void et(String tag, String msg) {
        e(tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        String text = String.valueOf(msg);
        HiLogConfig config = HiLogManager.getConfig();
        if (config == null || HiLogManager.getPrinters() == null) {
            Log.println(level, tag == null ? DEFAULT_TAG : tag, text);
            return;
        }
        if (!config.enable()) {
            return;
        }
        if (tag == null) {
            tag = config.getGlobalTag();
        }
        if (config.includeThread()) {
            text = THREAD_FORMATTER.format(Thread.currentThread()) + "\n" + text;
        }
        for (HiLogPrinter printer : HiLogManager.getPrinters()) {
            if (printer != null) {
                printer.print(config, level, tag, text);
            }
        }
    }
}
