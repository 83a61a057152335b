/*
 * Stores an application Context passed to setAppContext; getStatus returns 0 and debug is false.
 */
package security.core;

import android.content.Context;

public class ContextHolder {

    private static Context appContext = null;
    public static final boolean debug = false;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static int getStatus() {
        return 0;
    }
}
