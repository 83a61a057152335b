/*
 * Holds two string values, an emoji version and an emoji value, as a plain mutable bean with a
 * no-argument constructor, getters and setters.
 */
package com.rm.module.emoji.entity;

/**
 * 配置文件信息
 */
public class EmojiConfigData {
    private String emojiVersion;
    private String emoji;

    public EmojiConfigData() {
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public String getEmojiVersion() {
        return emojiVersion;
    }

    public void setEmojiVersion(String emojiVersion) {
        this.emojiVersion = emojiVersion;
    }

    @Override
    public String toString() {
        // Prints emoji before emojiVersion, each in single quotes, so a null field shows as
        // 'null'.
        return "EmojiConfigData{" +
                "emoji='" + emoji + '\'' +
                ", emojiVersion='" + emojiVersion + '\'' +
                '}';
    }
}
