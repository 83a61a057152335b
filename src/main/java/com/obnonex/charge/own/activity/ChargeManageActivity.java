package com.obnonex.charge.own.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;

import butterknife.OnClick;

/**
 * 充电管理（爱车页“充电桩”入口，尚未用过桩时）：扫码添加充电桩，我的充电桩列表
 */
@Route(path = "/charge/ChargeManageAc")
public class ChargeManageActivity extends ToolbarNewActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_charge_manage;
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.charge_manage_title);
    }

    @OnClick({R2.id.tv_scan_pile, R2.id.tv_my_pile})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_scan_pile) {
            RouterManager.navigation("/charge/ChargeScanAc");
        } else {
            RouterManager.navigation("/charge/ChargeListAc");
        }
    }
}
