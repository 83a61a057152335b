package com.valtafen.etclibrary.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.SessionManager;

/**
 * ETC 服务的欢迎页（ETC 页面的入口）：宿主登记过用户才进入 SDK 首页
 */
public class Welcome2Activity extends AppSdkBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = SdkApplication.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            MessageHelper.getInstance().showToast("请先登录", this);
        } else {
            SessionManager.getInstance().setUserId(userId);
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
        }
        finish();
    }
}
