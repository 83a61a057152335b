package com.valtafen.etclibrary.utilcode.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * 透明页：代为申请权限
 */
public class UtilsTransActivity extends Activity {

    private PermissionUtils request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = PermissionUtils.pending;
        PermissionUtils.pending = null;
        if (request == null) {
            finish();
        } else {
            request.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (request != null) {
            request.onResult(this);
        }
    }
}
