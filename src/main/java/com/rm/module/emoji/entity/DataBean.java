package com.rm.module.emoji.entity;

import java.util.List;

/**
 * 一组表情：type 为分组类型，emoji 为组内表情
 */
public class DataBean {
    private int type;
    private List<EmojiBean> emoji;

    public int getType() {
        return type;
    }

    public List<EmojiBean> getEmoji() {
        return emoji;
    }
}
