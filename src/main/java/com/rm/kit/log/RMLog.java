package com.rm.kit.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 业务日志：写入 filesDir/rmlog/&lt;日期&gt;.log（按日期分文件），调试时同时输出到 Logcat
 */
public final class RMLog {

    private static File sDir;
    private static boolean sDebug;

    private RMLog() {
    }

    public static void init(Context context, String brand, String deviceId, boolean debug) {
        sDir = new File(context.getFilesDir(), "rmlog");
        sDir.mkdirs();
        sDebug = debug;
    }

    /**
     * type 为日志类型（如 2 表示业务日志）
     */
    public static synchronized void write(int type, String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
        if (sDir == null) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(new File(sDir, day + ".log"), true)) {
            writer.write(type + " " + tag + " " + msg + "\n");
        } catch (IOException ignored) {
            // 写日志失败不影响业务
        }
    }
}
