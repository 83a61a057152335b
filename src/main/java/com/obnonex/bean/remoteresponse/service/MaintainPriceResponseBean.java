package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainPriceResponseBean
 */
public class MaintainPriceResponseBean extends BaseResponseBean<Object> {
}
