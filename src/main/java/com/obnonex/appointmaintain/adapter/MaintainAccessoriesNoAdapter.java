package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import java.util.List;

/**
 * 提交订单：已选配件
 */
public class MaintainAccessoriesNoAdapter extends BaseQuickAdapter<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean, BaseViewHolder> {

    public MaintainAccessoriesNoAdapter(List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> data) {
        super(R.layout.maintain_item_accessories, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean item) {
        helper.setText(R.id.tv_acceories_name, item.getPartName())
                .setText(R.id.tv_acceories_desc, item.getPartRemark())
                .setText(R.id.tv_acceories_price, "\uffe5" + item.getSaleMaxPrice())
                .setText(R.id.tv_acceories_count, "x" + item.getDosage());
    }
}
