package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainCancelReasonResponseBean
 */
public class MaintainCancelReasonResponseBean extends BaseResponseBean<Object> {
}
