package com.cyderen.sdk.audioclone.bean;

/**
 * 一个音色：已提交训练的音色与其状态（CREATING 训练中、ACTIVE 可用、FAILED 失败 …）。
 */
public class VoiceBean {
    public String voiceId;
    public String name;
    public String status;
}
