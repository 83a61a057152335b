// Stand-in for SwipeBackLayout's Utils (me.imid.swipebacklayout): window translucency switches.
// The window is left as it is.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

public class Utils {
    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
    }

    public static void convertActivityFromTranslucent(Activity activity) {
    }
}
