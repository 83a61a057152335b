package com.obnonex.bean.message;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 各类消息未读数与最新一条
 */
public class QueryAllMessageByUserResponseBean extends BaseResponseBean<List<QueryAllMessageByUserResponseBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String msgCat;
        private int totalCount;
        private LatestMessageBean latestMessage;

        public String getMsgCat() {
            return msgCat;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public LatestMessageBean getLatestMessage() {
            return latestMessage;
        }

        public static class LatestMessageBean implements Serializable {
            private String sendTime;
            private String msgContent;

            public String getSendTime() {
                return sendTime;
            }

            public String getMsgContent() {
                return msgContent;
            }
        }
    }
}
