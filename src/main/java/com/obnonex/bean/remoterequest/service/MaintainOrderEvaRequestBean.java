package com.obnonex.bean.remoterequest.service;

import java.util.List;

import java.io.Serializable;

/**
 * MaintainOrderEvaRequestBean
 */
public class MaintainOrderEvaRequestBean implements Serializable {

    public static class CommentInfo implements Serializable {

        public static class CommentLabelDtos implements Serializable {
            public int answer;
            public int isQuestion;
            public String labelName;
            public String labelType;
            public String labelTypeId;
            public int level;
        }
        private List<CommentLabelDtos> commentLabelDtos;

        public void setCommentLabelDtos(List<CommentLabelDtos> commentLabelDtos) {
            this.commentLabelDtos = commentLabelDtos;
        }
        public String commentTxt;
        public String imgUrl;
        public String orderId;
        public String useName;
    }
    private String commentInfo;

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }
}
