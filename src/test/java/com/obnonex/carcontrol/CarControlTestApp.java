package com.obnonex.carcontrol;

import com.obnonex.common.base.BaseApplication;
import com.welreria.mgbase.init.InitializeHelper;

/**
 * The application for this part's tests while the manifest's MGApplication is not yet in the build: the app
 * component, utils and router BaseApplication sets up, and the SDK start-up MGApplication does (InitializeHelper).
 * Remove the tests' {@code @Config(application = CarControlTestApp.class)} once MGApplication compiles.
 */
public class CarControlTestApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        InitializeHelper.init(this, true);
    }
}
