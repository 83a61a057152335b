package me.jessyan.autosize;

import android.app.Application;

/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): its settings. The real library learns the
 * Application from a content provider in its own manifest, which this build doesn't merge, so no
 * Application is known and callers that wait for one leave the density alone.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }
}
