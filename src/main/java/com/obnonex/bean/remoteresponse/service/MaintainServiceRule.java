package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * 权益卡规则：data.result 为 true 表示用户已同意该卡的服务规则
 */
public class MaintainServiceRule implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }

    /** 卡规则列表行（页面只声明了列表） */
    public static class DataBeanX implements Serializable {
        public static class DataBean implements Serializable {
        }
    }
}
