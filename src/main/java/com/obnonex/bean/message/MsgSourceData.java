package com.obnonex.bean.message;

import java.io.Serializable;

/**
 * 消息对应的内容来源（跳转参数）
 */
public class MsgSourceData implements Serializable {
    private int praiseCode;
    private ParamBean param;
    private NewsBean news;

    /** 跳转参数 */
    public ParamBean getParam() {
        return param;
    }

    /** 新闻（新闻评论时有） */
    public NewsBean getNews() {
        return news;
    }

    public static class ParamBean implements Serializable {
        private int id;
        private int businessId;
        private int businessType;
        private int commentToId;

        public int getId() {
            return id;
        }

        public int getBusinessId() {
            return businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getCommentToId() {
            return commentToId;
        }
    }

    public static class NewsBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public int getPraiseCode() {
        return praiseCode;
    }

    public void setPraiseCode(int praiseCode) {
        this.praiseCode = praiseCode;
    }

}
