package com.rm.module.emoji.entity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 配置文件信息
 */
public class EmojiConfigData {
    /**
     * Plain holder for the config file's version and emoji fields; both stay null until their
     * setters run.
     */
    private String emojiVersion;
    private String emoji;

    public EmojiConfigData() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public String getEmoji() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return emoji;
    }

    public void setEmoji(String emoji) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.emoji = emoji;
    }

    public String getEmojiVersion() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return emojiVersion;
    }

    public void setEmojiVersion(String emojiVersion) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.emojiVersion = emojiVersion;
    }

    @Override
    public String toString() {
        // Prints emoji before emojiVersion, the reverse of field order; both print as the text
        // null when unset.
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "EmojiConfigData{" +
                "emoji='" + emoji + '\'' +
                ", emojiVersion='" + emojiVersion + '\'' +
                '}';
    }
}
