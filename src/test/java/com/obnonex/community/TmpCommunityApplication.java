package com.obnonex.community;

import android.app.Activity;

import com.obnonex.common.base.BaseApplication;
import com.rm.module.social.mg.SocialInitializeCore;

/** TEMPORARY scaffolding until MGApplication is in the build: what MGApplication does for the community part. */
public class TmpCommunityApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        com.alibaba.android.arouter.core.TmpRoutes.provider(com.welreria.mgbase.provider.LoginService.class, TmpLoginService.class, "/tmp/login");
        new SocialInitializeCore().onCreate(this, "https://social.brand-a.example/api/", "", "");
    }

    public boolean initFeedBack(Activity activity) {
        return false;
    }
}
