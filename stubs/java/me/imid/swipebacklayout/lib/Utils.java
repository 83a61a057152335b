package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

/** Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): window helpers. */
public class Utils {

    /** Makes the activity's window translucent, so that the one below shows while this one slides away. */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
