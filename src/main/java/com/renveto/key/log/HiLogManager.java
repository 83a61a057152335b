package com.renveto.key.log;

import java.util.Arrays;
import java.util.List;

/**
 * 日志管理：保存配置与打印器
 */
public final class HiLogManager {

    private static HiLogConfig config;
    private static List<HiLogPrinter> printers;

    private HiLogManager() {
    }

    public static void init(HiLogConfig logConfig, HiLogPrinter... logPrinters) {
        config = logConfig;
        printers = Arrays.asList(logPrinters);
    }

    static HiLogConfig getConfig() {
        return config;
    }

    static List<HiLogPrinter> getPrinters() {
        return printers;
    }
}
