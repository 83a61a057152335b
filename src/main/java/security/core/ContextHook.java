package security.core;

import android.content.Context;

/**
 * Called first in MGApplication.attachBaseContext: keeps the base context for the classes of this package.
 */
public class ContextHook {

    public static void attach(Context base) {
        ContextHolder.setAppContext(base);
    }
}
