package com.obnonex.appointmaintain.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainSelectPartsAdapter;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;

import java.util.ArrayList;

/**
 * 服务清单：提交订单页已选的备件（service_entiy）
 */
@Route(path = "/mgMaintainn/maintainServiceListPage")
public class MaintainServiceListActivity extends ToolbarNewActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_service_list;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        String title = getIntent().getStringExtra("key_ds_use_html_title");
        mToolBarTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.maintain_service_list) : title);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setUpView() {
        super.setUpView();
        ArrayList<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> parts =
                (ArrayList<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean>)
                        getIntent().getSerializableExtra("service_entiy");
        RecyclerView rvService = findViewById(R.id.rv_service_list);
        rvService.setLayoutManager(new LinearLayoutManager(this));
        rvService.setAdapter(new MaintainSelectPartsAdapter(parts));
    }
}
