package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

/**
 * 私桩安装订单页地址（data 为地址）
 */
public class PrivatePileInstallResponseBean extends BaseResponseBean<String> {
}
