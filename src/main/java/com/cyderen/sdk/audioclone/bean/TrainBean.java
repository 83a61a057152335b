package com.cyderen.sdk.audioclone.bean;

/**
 * 音色训练任务。
 */
public class TrainBean {
    public String trainId;
    public String voiceId;
    public String name;
}
