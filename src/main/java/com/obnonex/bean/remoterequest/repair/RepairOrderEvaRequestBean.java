package com.obnonex.bean.remoterequest.repair;

import java.util.List;

import java.io.Serializable;

/**
 * RepairOrderEvaRequestBean
 */
public class RepairOrderEvaRequestBean implements Serializable {

    public static class CommentInfo implements Serializable {

        public static class CommentDetailDtos implements Serializable {
            public int answer;
            public String commentLabel;
            public String commentLabelId;
            public int commentLevel;
            public int isQuestion;
            public String taps;
        }
        private List<CommentDetailDtos> commentDetailDtos;

        public void setCommentDetailDtos(List<CommentDetailDtos> commentDetailDtos) {
            this.commentDetailDtos = commentDetailDtos;
        }
        public String commentImgUrl;
        public String commentTxt;
        public String imgUrl;
        public String orderId;
        public String orderNo;
        public String useName;
    }
    private CommentInfo commentInfo;

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
