package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MaintainBenefitsSaveCardRuleRequestBean
 */
public class MaintainBenefitsSaveCardRuleRequestBean implements Serializable {
}
