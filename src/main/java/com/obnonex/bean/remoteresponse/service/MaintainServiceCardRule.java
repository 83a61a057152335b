package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MaintainServiceCardRule
 */
public class MaintainServiceCardRule implements Serializable {
}
