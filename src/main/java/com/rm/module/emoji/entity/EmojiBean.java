package com.rm.module.emoji.entity;

/**
 * 一个表情：name 为文件名，desc 为文字描述（如 [微笑]），gif 为是否动图
 */
public class EmojiBean {
    private String name;
    private String desc;
    private boolean gif;
    /**
     * 表情页里的删除键
     */
    public boolean isDelete;
    /**
     * 所属分组的类型
     */
    public int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }
}
