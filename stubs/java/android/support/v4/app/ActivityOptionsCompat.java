// Stand-in for the support library's android.support.v4.app.ActivityOptionsCompat: the type of
// arouter-api 1.5.2's Postcard.withOptionsCompat (Jetifier maps it to androidx in an AndroidX app).
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    private final Bundle mBundle;

    public ActivityOptionsCompat(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle toBundle() {
        return mBundle;
    }
}
