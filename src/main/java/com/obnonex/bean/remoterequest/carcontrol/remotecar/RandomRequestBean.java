package com.obnonex.bean.remoterequest.carcontrol.remotecar;

import com.obnonex.base.BaseRequestBean;

public class RandomRequestBean extends BaseRequestBean {

}
