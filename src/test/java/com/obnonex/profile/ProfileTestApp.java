package com.obnonex.profile;

import com.obnonex.common.base.BaseApplication;

/**
 * The base application for this part's tests while the manifest's MGApplication is not yet in the build:
 * it sets up the same app component, utils and router that MGApplication inherits from BaseApplication.
 */
public class ProfileTestApp extends BaseApplication {
}
