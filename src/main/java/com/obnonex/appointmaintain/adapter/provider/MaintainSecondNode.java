package com.obnonex.appointmaintain.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 二级节点：一个服务项及其配件，是否选中、是否为全部车辆的列表
 */
public class MaintainSecondNode extends BaseNode implements Serializable {
    public MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean serviceBean;
    public List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> partsBeanList;
    public boolean blSelected;
    public boolean bAllCar;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
