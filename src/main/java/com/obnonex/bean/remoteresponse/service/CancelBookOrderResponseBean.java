package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * CancelBookOrderResponseBean
 */
public class CancelBookOrderResponseBean extends BaseResponseBean<Object> {
}
