package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MaintainServiceCardBean
 */
public class MaintainServiceCardBean implements Serializable {
}
