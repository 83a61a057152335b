package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainBenefitsFreeCardResponseBean
 */
public class MaintainBenefitsFreeCardResponseBean extends BaseResponseBean<Object> {
}
