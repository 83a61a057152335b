package com.obnonex.community.manager.data.bo;

/**
 * 发表到话题下的内容：提交结果与新内容的 id
 */
public class TopicContentData {
    private String id;
    private Boolean success;

    public String getId() {
        return id;
    }

    public Boolean isSuccess() {
        return success;
    }
}
