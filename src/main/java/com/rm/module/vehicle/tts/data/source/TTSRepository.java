package com.rm.module.vehicle.tts.data.source;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.RecordBean;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerConfirmResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerQueryResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerStatusResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusTTSVoiceCreateResult;
import com.cyderen.sdk.audioclone.bean.TrainBean;
import com.cyderen.sdk.audioclone.bean.UserVoiceStatusBean;
import com.cyderen.sdk.audioclone.bean.VoiceBean;
import com.cyderen.sdk.audioclone.callback.BMDecibelCheckCallback;
import com.cyderen.sdk.audioclone.service.IAudioClone;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 声音复刻数据：经斑马 SDK 的 IAudioClone
 */
public class TTSRepository implements TTSDataSource {

    private final IAudioClone audioClone;

    public TTSRepository(IAudioClone audioClone) {
        this.audioClone = audioClone;
    }

    private static <T, R> BMResultCallback<T> forward(DataSourceCallback<R> callback, java.util.function.Function<T, R> convert) {
        return new BMResultCallback<T>() {
            @Override
            public void onFail(ApiException apiException) {
                callback.onDataNotAvailable(String.valueOf(apiException.getCode()), apiException.getDisplayMessage());
            }

            @Override
            public void onSuccess(T result) {
                callback.onLoaded(convert.apply(result));
            }
        };
    }

    @Override
    public void getVoiceList(DataSourceCallback<List<TTSVoiceBean>> callback) {
        audioClone.getVoiceList(null, null, forward(callback, (List<VoiceBean> voices) -> {
            List<TTSVoiceBean> list = new ArrayList<>();
            for (VoiceBean voice : voices) {
                TTSVoiceBean bean = new TTSVoiceBean();
                bean.taskId = voice.voiceId;
                bean.name = voice.name;
                bean.status = voice.status;
                list.add(bean);
            }
            return list;
        }));
    }

    @Override
    public void queryUserVoiceStatus(DataSourceCallback<TTSVoiceBean> callback) {
        audioClone.queryUserVoiceStatus(forward(callback, (UserVoiceStatusBean status) -> {
            if (status == null) {
                return null;
            }
            TTSVoiceBean bean = new TTSVoiceBean();
            bean.taskId = status.voiceId;
            bean.name = status.name;
            bean.childMode = status.type == AudioTextType.Child;
            for (UserVoiceStatusBean.AudioText text : status.texts) {
                bean.audioInfoList.add(new TTSVoiceBean.AudioInfoBean(text.textId, text.text, text.pinyin));
            }
            return bean;
        }));
    }

    @Override
    public void disclaimerQuery(DataSourceCallback<SmartPlusDisclaimerQueryResult> callback) {
        audioClone.disclaimerQuery(null, forward(callback, SmartPlusDisclaimerQueryResult::new));
    }

    @Override
    public void disclaimerStatus(DataSourceCallback<SmartPlusDisclaimerStatusResult> callback) {
        audioClone.disclaimerStatus(null, forward(callback, (Boolean signed) -> new SmartPlusDisclaimerStatusResult(Boolean.TRUE.equals(signed) ? 1 : 0)));
    }

    @Override
    public void disclaimerConfirm(DataSourceCallback<SmartPlusDisclaimerConfirmResult> callback) {
        audioClone.disclaimerEdit(null, true, forward(callback, (Boolean ok) -> new SmartPlusDisclaimerConfirmResult()));
    }

    @Override
    public void createTrainTask(String voiceUuid, Gender gender, AudioTextType audioTextType, String name,
                                DataSourceCallback<SmartPlusTTSVoiceCreateResult> callback) {
        String deviceSn = CarControlBMSDK.getInstance().getParamsSupplier().supplySampleVin();
        audioClone.createTrainTask(voiceUuid, name, gender, audioTextType, deviceSn,
                forward(callback, (TrainBean bean) -> new SmartPlusTTSVoiceCreateResult(bean.voiceId, gender, bean.name)));
    }

    @Override
    public void checkNoise(DataSourceCallback<Integer> callback) {
        int bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioClone.decibelCheck(Math.max(bufferSize, 1024), new BMDecibelCheckCallback() {
            @Override
            public void onSuccess(int progress, int minDb, int maxDb) {
                if (progress >= 100) {
                    callback.onLoaded(maxDb);
                }
            }

            @Override
            public void onFail(ApiException throwable) {
                callback.onDataNotAvailable(String.valueOf(throwable.getCode()), throwable.getDisplayMessage());
            }
        });
    }

    @Override
    public void checkAudioFile(String taskId, String textId, File file, DataSourceCallback<RecordBean> callback) {
        audioClone.checkAudioFile(taskId, textId, file, forward(callback, (RecordBean bean) -> bean));
    }

    @Override
    public void submitTrainTask(String taskId, DataSourceCallback<Boolean> callback) {
        audioClone.submitTrainTask(taskId, forward(callback, (Boolean ok) -> ok));
    }
}
