package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * MaintainCalTotalAmountReqBean
 */
public class MaintainCalTotalAmountReqBean implements Serializable {
}
