package com.obnonex.community.manager.data.bo;

/**
 * 话题列表项
 */
public class TopicListItemData {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
