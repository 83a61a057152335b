package com.obnonex.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 评论消息分页
 */
public class MsgListData implements Serializable {
    private List<MsgBean> msgBeans;

    public List<MsgBean> getMsgBeans() {
        return msgBeans;
    }

    public void setMsgBeans(List<MsgBean> msgBeans) {
        this.msgBeans = msgBeans;
    }

    public static class MsgBean implements Serializable {
        private int id;
        private int commentId;
        private int levelType;
        private int status;
        private String content;
        private String userName;
        private String headUrl;
        private String createTime;
        private int readType;

        /** 阅读状态，2 为已读 */
        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getLevelType() {
            return levelType;
        }

        public void setLevelType(int levelType) {
            this.levelType = levelType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }

}
