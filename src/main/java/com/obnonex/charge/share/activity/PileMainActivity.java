package com.obnonex.charge.share.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.charge.R;
import com.obnonex.charge.base.BaseChargeActivity;
import com.obnonex.charge.share.fragment.PileMapAndListFragment;

/**
 * 充电桩首页（服务页“充电桩”入口）：承载电站列表
 */
@Route(path = "/charge/PileMainActivity")
public class PileMainActivity extends BaseChargeActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_pile_main;
    }

    @Override
    protected void setUpView() {
        if (getSupportFragmentManager().findFragmentByTag("pile") == null) {
            addFragment(R.id.fl_container, new PileMapAndListFragment(), "pile");
        }
    }
}
