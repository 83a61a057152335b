package com.obnonex.appointmaintain.entiy;

import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;

/**
 * 维保页面之间的事件：event_code_service_list（车辆 / 里程变化，重新加载服务项），
 * event_code_select_item（选配件页选好的服务项）
 */
public class MaintainServiceEvent {
    private MaintainServiceEntiy carInfoDetail;
    private MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean serviceBean;
    private final String resultCode;

    public MaintainServiceEvent(MaintainServiceEntiy carInfoDetail, String resultCode) {
        this.carInfoDetail = carInfoDetail;
        this.resultCode = resultCode;
    }

    public MaintainServiceEvent(MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean serviceBean, String resultCode) {
        this.serviceBean = serviceBean;
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public MaintainServiceEntiy getCarInfoDetail() {
        return carInfoDetail;
    }

    public MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean getServiceBean() {
        return serviceBean;
    }
}
