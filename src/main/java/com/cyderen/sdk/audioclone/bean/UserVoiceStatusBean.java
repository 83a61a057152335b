package com.cyderen.sdk.audioclone.bean;

import java.util.List;

/**
 * 用户音色状态：未提交的训练任务（没有时为 null）与其尚未录制的文本。
 */
public class UserVoiceStatusBean {
    public String voiceId;
    public String name;
    public AudioTextType type;
    public List<AudioText> texts;

    /** 一条录音文本：拼音以空格分隔，每字一个，"$" 表示无拼音 */
    public static class AudioText {
        public String textId;
        public String text;
        public String pinyin;
    }
}
