package com.renveto.key.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志写入文件：每天一个文件，超过保留时长的旧文件删除
 */
public class HiFilePrinter implements HiLogPrinter {

    private static HiFilePrinter instance;
    private final String logPath;
    private final long retentionTime;

    private HiFilePrinter(String logPath, long retentionTime) {
        this.logPath = logPath;
        this.retentionTime = retentionTime;
        cleanExpiredLog();
    }

    public static synchronized HiFilePrinter getInstance(String logPath, long retentionTime) {
        if (instance == null) {
            instance = new HiFilePrinter(logPath, retentionTime);
        }
        return instance;
    }

    @Override
    public synchronized void print(HiLogConfig config, int level, String tag, String printString) {
        File dir = new File(logPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".txt";
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now);
        try (FileWriter writer = new FileWriter(new File(dir, name), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + printString + "\n");
        } catch (IOException ignored) {
        }
    }

    private void cleanExpiredLog() {
        if (retentionTime <= 0) {
            return;
        }
        File[] files = new File(logPath).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > retentionTime) {
                file.delete();
            }
        }
    }
}
