package com.rm.module.vehicle.tts.data.source;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.RecordBean;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerConfirmResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerQueryResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerStatusResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusTTSVoiceCreateResult;

import java.io.File;

/**
 * 声音复刻的数据：免责声明、训练任务、录音检测、噪音检测
 */
public interface TTSDataSource {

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
