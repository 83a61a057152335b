package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainOrdEvaResponseBean
 */
public class MaintainOrdEvaResponseBean extends BaseResponseBean<Object> {
}
