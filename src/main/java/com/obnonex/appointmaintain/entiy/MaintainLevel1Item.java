package com.obnonex.appointmaintain.entiy;

import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 已选的一个服务项及其配件（算券、下单时用）
 */
public class MaintainLevel1Item implements Serializable {
    public MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean serviceBean;
    public List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> partsBeanList;
}
