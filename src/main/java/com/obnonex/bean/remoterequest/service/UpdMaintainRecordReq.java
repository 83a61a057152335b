package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * UpdMaintainRecordReq
 */
public class UpdMaintainRecordReq implements Serializable {
}
