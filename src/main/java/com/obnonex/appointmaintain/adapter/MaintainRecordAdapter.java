package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainRecordListResponseBean;
import java.util.List;

/**
 * 保养记录列表
 */
public class MaintainRecordAdapter extends BaseQuickAdapter<MaintainRecordListResponseBean.DataBean.MaintenanceSaicHistoryesBean, BaseViewHolder> {

    public MaintainRecordAdapter(List<MaintainRecordListResponseBean.DataBean.MaintenanceSaicHistoryesBean> data) {
        super(R.layout.maintain_item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainRecordListResponseBean.DataBean.MaintenanceSaicHistoryesBean item) {
        // 保养日期、里程、项目
        helper.setText(R.id.tv_record_time, item.getServiceTime())
                .setText(R.id.tv_record_mileage, item.getMileage() + "km")
                .setText(R.id.tv_record_items, item.getServiceItemsName());
    }
}
