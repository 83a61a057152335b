package com.cyderen.sdk.audioclone.bean;

/**
 * 新建的音色训练任务。
 */
public class SmartPlusTTSVoiceCreateResult {
    private String uuid;
    private Gender gender;
    private String voiceName;

    public SmartPlusTTSVoiceCreateResult(String uuid, Gender gender, String voiceName) {
        this.uuid = uuid;
        this.gender = gender;
        this.voiceName = voiceName;
    }

    public String getUuid() {
        return uuid;
    }

    public Gender getGender() {
        return gender;
    }

    public String getVoiceName() {
        return voiceName;
    }
}
