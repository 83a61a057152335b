/*
 * Declares the audio clone operations: trial days, vehicle TTS and voice lists, user voice status,
 * renaming, disclaimers, deletion, activation, training tasks, audio file checks and decibel
 * checks. Every method except decibelCheck returns an int and hands its typed result to a
 * BMResultCallback. decibelCheck returns nothing and reports through BMDecibelCheckCallback
 * instead.
 */
package com.cyderen.sdk.audioclone.service;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.RecordBean;
import com.cyderen.sdk.audioclone.bean.TrainBean;
import com.cyderen.sdk.audioclone.bean.UserVoiceStatusBean;
import com.cyderen.sdk.audioclone.bean.VinTtsBean;
import com.cyderen.sdk.audioclone.bean.VoiceBean;
import com.cyderen.sdk.audioclone.callback.BMDecibelCheckCallback;
import com.cyderen.sdk.core.listener.BMResultCallback;

import java.io.File;
import java.util.List;

public interface IAudioClone {
    int getProbationDays(BMResultCallback<Integer> callback);//获取试用期天数

    int getVinTtsList(BMResultCallback<List<VinTtsBean>> callback);//获取车辆TTS列表

    /**
     * type and language are plain strings here, unlike the Gender and AudioTextType enums taken by
     * createTrainTask.
     */
    int getVoiceList(String type, String language, BMResultCallback<List<VoiceBean>> callback);//获取声音列表

    int checkNewTtsUser(BMResultCallback<Boolean> callback);//查询是否为新TTS用户

    int queryUserVoiceStatus(BMResultCallback<UserVoiceStatusBean> callback);//查询用户音色状态

    int updateVoiceName(String voiceId, String name, BMResultCallback<Boolean> callback);//更新音色名称

    int disclaimerStatus(String voiceId, BMResultCallback<Boolean> callback);//查询免责声明状态

    int disclaimerEdit(String voiceId, boolean status, BMResultCallback<Boolean> callback);//修改免责声明

    int disclaimerQuery(String voiceId, BMResultCallback<String> callback);//查询免责声明

    int deleteVoice(String voiceId, BMResultCallback<Boolean> callback);//删除音色

    int activateVoice(String voiceId, List<String> vinList, BMResultCallback<Boolean> callback);//激活音色

    /**
     * The only method that takes the Gender and AudioTextType enums and a deviceSn; its callback
     * yields a TrainBean.
     */
    int createTrainTask(String voiceId, String name, Gender gender, AudioTextType type, String deviceSn, BMResultCallback<TrainBean> callback);//创建训练任务

    int submitTrainTask(String voiceId, BMResultCallback<Boolean> callback);//提交训练任务

    /**
     * Takes the audio as a File alongside trainId and textId strings, and the result arrives as a
     * RecordBean.
     */
    int checkAudioFile(String trainId, String textId, File file, BMResultCallback<RecordBean> callback);//检查音频文件

    /**
     * bufferSizeInBytes is its only input besides the callback, which reports progress and decibel
     * range rather than a single typed result.
     */
    void decibelCheck(int bufferSizeInBytes, BMDecibelCheckCallback bmDecibelCheckCallback);//检测分贝
}
