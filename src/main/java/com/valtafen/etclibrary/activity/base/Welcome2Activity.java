package com.valtafen.etclibrary.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * ETC 服务的欢迎页（ETC 页面的入口）
 */
public class Welcome2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("ETC");
        setContentView(title);
    }
}
