package com.obnonex.bean.message;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * 各类消息的未读数与最新一条消息
 */
public class QueryAllMessageByUserResponseBean extends BaseResponseBean<List<QueryAllMessageByUserResponseBean.DataBean>> {

    public static class DataBean implements IResponseBean {
        /**
         * 消息类别：1 系统消息，2 订单消息 ...
         */
        private String msgCat;
        private int totalCount;
        private LatestMessageBean latestMessage;

        public String getMsgCat() {
            return msgCat;
        }

        public void setMsgCat(String msgCat) {
            this.msgCat = msgCat;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public LatestMessageBean getLatestMessage() {
            return latestMessage;
        }

        public void setLatestMessage(LatestMessageBean latestMessage) {
            this.latestMessage = latestMessage;
        }

        public static class LatestMessageBean implements IResponseBean {
            private String msgContent;
            private String sendTime;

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
        }
    }
}
