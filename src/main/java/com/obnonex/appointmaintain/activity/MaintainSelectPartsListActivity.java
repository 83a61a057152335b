package com.obnonex.appointmaintain.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainSelectPartsAdapter;
import com.obnonex.appointmaintain.entiy.MaintainServiceEvent;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品：多备件的服务项（service_entiy），勾选备件，确定后以 event_code_select_item 把服务项送回服务列表；
 * 有勾选的备件时服务项为选中（serviceStatus 1）
 */
@Route(path = "/mgMaintainn/maintainSelectPartsListPage")
public class MaintainSelectPartsListActivity extends ToolbarNewActivity {

    private MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean mServiceBean;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_select_parts_list;
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        mServiceBean = (MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean)
                getIntent().getSerializableExtra("service_entiy");
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        String title = getIntent().getStringExtra("key_ds_use_html_title");
        mToolBarTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.maintain_select_commodity) : title);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        RecyclerView rvParts = findViewById(R.id.rv_parts);
        rvParts.setLayoutManager(new LinearLayoutManager(this));
        MaintainSelectPartsAdapter adapter = new MaintainSelectPartsAdapter(mServiceBean == null ? null : mServiceBean.getParts());
        adapter.setOnItemClickListener((a, view, position) -> {
            MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean part = adapter.getData().get(position);
            part.isChecked = !part.isChecked;
            adapter.notifyItemChanged(position);
        });
        rvParts.setAdapter(adapter);
        RxUtils.clicks(findViewById(R.id.tv_confirm), 1000L, this::onConfirmClick);
    }

    private void onConfirmClick(Object o) {
        if (mServiceBean == null) {
            finish();
            return;
        }
        int status = 0;
        if (mServiceBean.getParts() != null) {
            for (MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean part : mServiceBean.getParts()) {
                if (part.isChecked) {
                    status = 1;
                }
            }
        }
        mServiceBean.setServiceStatus(status);
        EventBus.getDefault().post(new MaintainServiceEvent(mServiceBean, "event_code_select_item"));
        finish();
    }
}
