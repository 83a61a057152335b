package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * CreateMaintainRecordRequestBean
 */
public class CreateMaintainRecordRequestBean implements Serializable {

    public static class MaintainHistoryBean implements Serializable {
    }
}
