package com.rm.module.vehicle.tts.data.source;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.RecordBean;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerConfirmResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerQueryResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerStatusResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusTTSVoiceCreateResult;

import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;

import java.io.File;
import java.util.List;

/**
 * 声音复刻的数据：音色列表、未完成的任务、免责声明、训练任务、录音检测、噪音检测
 */
public interface TTSDataSource {

    /** 已提交的音色 */
    void getVoiceList(DataSourceCallback<List<TTSVoiceBean>> callback);

    /** 用户音色状态：未提交的训练任务与其尚未录制的文本，没有时为 null */
    void queryUserVoiceStatus(DataSourceCallback<TTSVoiceBean> callback);

    void disclaimerQuery(DataSourceCallback<SmartPlusDisclaimerQueryResult> callback);

    void disclaimerStatus(DataSourceCallback<SmartPlusDisclaimerStatusResult> callback);

    void disclaimerConfirm(DataSourceCallback<SmartPlusDisclaimerConfirmResult> callback);

    void createTrainTask(String voiceUuid, Gender gender, AudioTextType audioTextType, String name,
                         DataSourceCallback<SmartPlusTTSVoiceCreateResult> callback);

    /** 环境噪音检测，结果为检测期间的最大分贝 */
    void checkNoise(DataSourceCallback<Integer> callback);

    void checkAudioFile(String taskId, String textId, File file, DataSourceCallback<RecordBean> callback);

    void submitTrainTask(String taskId, DataSourceCallback<Boolean> callback);
}
