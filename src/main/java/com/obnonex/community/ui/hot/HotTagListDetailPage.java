package com.obnonex.community.ui.hot;

import android.widget.TextView;

import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.community.R;
import com.welreria.mgbase.util.RxUtils;

/**
 * 热门标签列表页：extra isLevelOne、tagID、title
 */
public class HotTagListDetailPage extends BaseMVPActivity {

    @Override
    protected void injectComponent() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_hot_tag_list_detail;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        RxUtils.clicks(findViewById(R.id.iv_back), 500, o -> finish());
    }
}
