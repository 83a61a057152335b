package com.obnonex.bean.remoterequest.lovecar;

import com.obnonex.base.BaseRequestBean;

/**
 * 查询绑定车辆
 */
public class FindBoundVinListRequestBean extends BaseRequestBean {

}
