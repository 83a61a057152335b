package com.obnonex.community.manager.data.dto.response;

/**
 * 话题评论点赞或取消的结果：点赞状态（1 已点赞，0 未点赞）与服务端的点赞数
 */
public class SubmitTopicPraiseResponseBean {

    private int praiseStatus;
    private int num;

    public SubmitTopicPraiseResponseBean(int praiseStatus, int num) {
        this.praiseStatus = praiseStatus;
        this.num = num;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getNum() {
        return num;
    }
}
