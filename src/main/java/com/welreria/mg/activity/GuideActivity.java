package com.welreria.mg.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.base.BaseApplication;
import com.welreria.mg.R;
import com.welreria.mgbase.constant.ARouterConstants;

/**
 * 首次打开应用的引导页：点击“立即体验”后记录已打开过，进入首页
 */
@Route(path = ARouterConstants.MGTOCAppPath.ACTIVITY_MG_GUIDE)
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_guide);
        findViewById(R.id.tv_guide_enter).setOnClickListener(v -> {
            BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper()
                    .putBoolean(ARouterConstants.MGRouteExtra.IS_FIRST_OPEN_APP, false);
            ARouter.getInstance().build("/mgMain/MainPage").greenChannel().navigation(this);
            finish();
        });
    }
}
