package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MaintainServiceRule
 */
public class MaintainServiceRule implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
