/*
 * Wrappers around android.util.Log that print only while the static DEBUG flag is set, and the
 * flag stays off until setDebug(true). The tagged overloads take the class lock and drop empty
 * messages, while the untagged ones check DEBUG and forward with the default tag. iLong splits
 * long text into LOG_MAXLENGTH-sized pieces so that each log call carries one piece.
 */
package com.cyderen.sdk.core.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    private static boolean DEBUG = false;
    private static String TAG = "cyderen";
    /**
     * Chunk size used by both iLong overloads.
     */
    private static int LOG_MAXLENGTH = 2000;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void setDebug(boolean isDebug) {
        DEBUG = isDebug;
    }

    public static void v(String msg) {
        if (DEBUG) {
            // The tagged overload checks DEBUG again and also rejects empty text.
            v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        synchronized (LogUtils.class) {
            if (DEBUG && !TextUtils.isEmpty(msg)) {
                // Verbose messages are written with Log.i, so they appear at info level.
                Log.i(tag, msg);
            }
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        synchronized (LogUtils.class) {
            if (DEBUG && !TextUtils.isEmpty(msg)) {
                Log.i(tag, msg);
            }
        }
    }

    /**
     * Unlike the tagged overload, this one skips the empty check, and a null msg throws when
     * DEBUG is set.
     */
    public static void iLong(String msg) {
        if (!DEBUG) return;
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // The text is split into 2000-character chunks. Each full chunk is tagged TAG plus its
        // index, and the remainder goes under the plain tag. For example, 4500 chars gives cyderen0
        // (0–2000), cyderen1 (2000–4000), then cyderen (4000–4500). The loop stops after 100 passes,
        // so at most 200000 chars are logged.
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.i(TAG + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.i(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }

    /**
     * Same chunking as iLong(msg), but with the given tag in place of TAG, under the class lock,
     * and skipping null or empty text.
     */
    public static void iLong(String tag, String msg) {
        // The class lock keeps one message's chunks from interleaving with other tagged LogUtils
        // calls, and the untagged iLong does not take it.
        synchronized (LogUtils.class) {
            if (DEBUG && !TextUtils.isEmpty(msg)) {
                int strLength = msg.length();
                int start = 0;
                int end = LOG_MAXLENGTH;
                // After 100 full chunks the loop ends and the rest of the text is not logged.
                for (int i = 0; i < 100; i++) {
                    //剩下的文本还是大于规定长度则继续重复截取并输出
                    if (strLength > end) {
                        Log.i(tag + i, msg.substring(start, end));
                        start = end;
                        end = end + LOG_MAXLENGTH;
                    } else {
                        Log.i(tag, msg.substring(start, strLength));
                        break;
                    }
                }
            }
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        synchronized (LogUtils.class) {
            if (DEBUG && !TextUtils.isEmpty(msg)) {
                Log.d(tag, msg);
            }
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        synchronized (LogUtils.class) {
            if (DEBUG && !TextUtils.isEmpty(msg)) {
                Log.e(tag, msg);
            }
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        synchronized (LogUtils.class) {
            if (DEBUG && !TextUtils.isEmpty(msg)) {
                Log.w(tag, msg);
            }
        }
    }
}
