package com.obnonex.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 系统、订单、热点消息分页；data 为本页消息
 */
public class QueryMessageByUserResponseBean implements Serializable {
    public List<DataBean> data;


    public static class DataBean implements Serializable {
        private String msgId;
        private String msgCat;
        private String msgTitle;
        private String msgContent;
        private String sendTime;
        private String parameter;
        private String topicCode;
        private int currentModeltype;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgCat() {
            return msgCat;
        }

        public void setMsgCat(String msgCat) {
            this.msgCat = msgCat;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public String getTopicCode() {
            return topicCode;
        }

        public void setTopicCode(String topicCode) {
            this.topicCode = topicCode;
        }

        public int getCurrentModeltype() {
            return currentModeltype;
        }

        public void setCurrentModeltype(int currentModeltype) {
            this.currentModeltype = currentModeltype;
        }

    }

}
