package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainCreateOrderResponseBean
 */
public class MaintainCreateOrderResponseBean extends BaseResponseBean<Object> {
}
