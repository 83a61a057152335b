/*
 * Static logging facade for the digital key code. init() creates a DKUploadPrinter and configures
 * HiLog with it once; until then every logging method returns without logging anything. Each level
 * method sends the message to HiLog's tagged call, or, when routeToVehicleLog is true, to
 * VehicleLogUtil instead. getLogsOutputPrinter exposes the printer built by init, and returns null
 * before init has run.
 */
package com.welreria.vehicle.digitalkey.utils;

import android.util.Log;

import com.welreria.vehicle.utils.VehicleLogUtil;
import com.renveto.key.log.HiConsolePrinter;
import com.renveto.key.log.HiFilePrinter;
import com.renveto.key.log.HiLog;
import com.renveto.key.log.HiLogConfig;
import com.renveto.key.log.HiLogManager;
import com.renveto.key.log.HiLogPrinter;

public class DKLogUtils {

    /**
     * Set only after HiLog is configured, so log calls start passing checkValid once the printers
     * are registered.
     */
    private static volatile boolean hasInit;
    private static DKUploadPrinter logsOutputPrinter;

    /**
     * Throwing blocks instantiation even through reflection, keeping the class purely static.
     */
    private DKLogUtils() {
        throw new UnsupportedOperationException();
    }

    public static void init() {
        if (hasInit) {
            return;
        }
        logsOutputPrinter = new DKUploadPrinter();
        // Passing false registers only the upload printer, with no console or file output.
        initHiLog(false, logsOutputPrinter);
        hasInit = true;
    }

    public static void i(String tag, String msg, boolean routeToVehicleLog) {
        if (!checkValid()) {
            return;
        }
        // When true, the message goes to VehicleLogUtil instead of through HiLog's configured
        // printers.
        if (routeToVehicleLog) {
            VehicleLogUtil.i(tag, msg);
        } else {
            HiLog.it(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (!checkValid()) {
            return;
        }
        HiLog.it(tag, msg);
    }

    public static void d(String tag, String msg, boolean routeToVehicleLog) {
        if (!checkValid()) {
            return;
        }
        if (routeToVehicleLog) {
            VehicleLogUtil.d(tag, msg);
        } else {
            HiLog.dt(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (!checkValid()) {
            return;
        }
        HiLog.dt(tag, msg);
    }

    public static void w(String tag, String msg, boolean routeToVehicleLog) {
        if (!checkValid()) {
            return;
        }
        if (routeToVehicleLog) {
            VehicleLogUtil.w(tag, msg);
        } else {
            HiLog.wt(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!checkValid()) {
            return;
        }
        HiLog.wt(tag, msg);
    }

    public static void e(String tag, String msg, boolean routeToVehicleLog) {
        if (!checkValid()) {
            return;
        }
        if (routeToVehicleLog) {
            VehicleLogUtil.e(tag, msg);
        } else {
            HiLog.et(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!checkValid()) {
            return;
        }
        HiLog.et(tag, msg);
    }

    public static DKUploadPrinter getLogsOutputPrinter() {
        return logsOutputPrinter;
    }

    /**
     * This is the single gate every logging method checks before logging.
     */
    private static boolean checkValid() {
        return hasInit;
    }

    /**
     * When justPrintLocal is true, console and file printers are registered alongside the given
     * printer. When false, only the given printer receives output.
     */
    private static void initHiLog(boolean justPrintLocal, final HiLogPrinter printer) {
        Log.i("DigitalKeyService", "initHiLog...justPrintLocal:" + justPrintLocal);
        final HiLogConfig config = new HiLogConfig() {
            @Override
            public String getGlobalTag() {
                return "dk_log";
            }

            @Override
            public boolean enable() {
                return true;
            }

            @Override
            public boolean includeThread() {
                return true;
            }

            @Override
            public int stackTraceDepth() {
                return 5;
            }
        };

        if (justPrintLocal) {
            final String filePath = DKPathUtils.getInternalAppFilesPath() + "/dk_log";
            //内部打印器
            final HiFilePrinter filePrinter = HiFilePrinter.getInstance(filePath, 86400000L);
            HiLogManager.init(config, new HiConsolePrinter(), filePrinter, printer);
        } else {
            HiLogManager.init(config, printer);
        }
    }
}
