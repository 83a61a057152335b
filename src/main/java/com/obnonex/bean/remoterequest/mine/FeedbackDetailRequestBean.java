package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.IRequestBean;

/**
 * 意见反馈详情请求
 */
public class FeedbackDetailRequestBean implements IRequestBean {
    private long feedback_id;
    private String token;
    private String brandCode = "2";

    public void setFeedback_id(long feedback_id) {
        this.feedback_id = feedback_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
