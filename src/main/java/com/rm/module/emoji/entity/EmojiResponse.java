/*
 * Wraps the list of emoji groups parsed from the JSON resource file; the getter and setter pass
 * the list through unchanged, and it may be null.
 */
package com.rm.module.emoji.entity;

import java.util.List;

/**
 * Emoji 资源文件JSON解析
 */

public class EmojiResponse {

    private List<DataBean> data;

    public EmojiResponse() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "EmojiData{" +
                "data=" + data +
                '}';
    }
}
