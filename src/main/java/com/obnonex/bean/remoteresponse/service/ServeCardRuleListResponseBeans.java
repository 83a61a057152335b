package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * ServeCardRuleListResponseBeans
 */
public class ServeCardRuleListResponseBeans extends BaseResponseBean<Object> {
}
