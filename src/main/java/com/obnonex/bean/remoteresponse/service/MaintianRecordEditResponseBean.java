package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintianRecordEditResponseBean
 */
public class MaintianRecordEditResponseBean extends BaseResponseBean<Object> {
}
