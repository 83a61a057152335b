package com.rm.module.vehicle.tts.record.mvp.presenter;

import com.cyderen.sdk.audioclone.bean.RecordBean;
import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.data.Constants;
import com.rm.module.vehicle.tts.data.event.RefreshTTSHomePageEvent;
import com.rm.module.vehicle.tts.data.source.ConvertRepository;
import com.rm.module.vehicle.tts.data.source.DataSourceCallback;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class TTSRecordPresenter extends TTSRecordContractPresenter {

    private final TTSDataSource ttsDataSource;

    TTSRecordPresenter(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    private static String getString(int resId) {
        return CarControlBMSDK.getInstance().getContext().getString(resId);
    }

    @Override
    public void checkNoise() {
        if (mView == null) {
            return;
        }
        mView.showLoadingWithMessage(getString(R.string.vehicle_tts_noise_checking));
        ttsDataSource.checkNoise(new DataSourceCallback<Integer>() {
            @Override
            public void onLoaded(Integer maxDb) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // 安静：可以直接开始录音；否则提示重试或忽略噪音
                if (maxDb < Constants.MIN_NOISE_VALUE) {
                    mView.showNoiseCheckOKView(false);
                } else {
                    mView.showNoiseCheckErrorView();
                }
            }

            @Override
            public void onDataNotAvailable(String code, String message) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showMicrophoneNotAvailableDialog();
            }
        });
    }

    @Override
    public void checkAudioFile(String taskId, String textId, File file, int recordProgress) {
        if (mView == null) {
            return;
        }
        mView.showLoadingWithMessage(null);
        ttsDataSource.checkAudioFile(taskId, textId, file, new DataSourceCallback<RecordBean>() {
            @Override
            public void onLoaded(RecordBean result) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (!result.pass) {
                    mView.showCheckAudioFileErrorView(result.correctText, result.errorMsg);
                } else if (recordProgress < Constants.AUDIO_RECORD_TIMES) {
                    mView.showNextRecordView();
                } else {
                    submit(taskId);
                }
            }

            @Override
            public void onDataNotAvailable(String code, String message) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showCheckAudioFileErrorView(null, ConvertRepository.errorCode(code, message));
            }
        });
    }

    /** 20 条都通过后提交训练，成功后回到声音复刻首页 */
    @Override
    public void submit(String taskId) {
        mView.showLoadingWithMessage(null);
        ttsDataSource.submitTrainTask(taskId, new DataSourceCallback<Boolean>() {
            @Override
            public void onLoaded(Boolean result) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                EventBus.getDefault().post(new RefreshTTSHomePageEvent());
                mView.showSuccessToast(getString(R.string.vehicle_tts_record_submit_success));
                mView.toHomePage();
                mView.closePage();
            }

            @Override
            public void onDataNotAvailable(String code, String message) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showSubmitErrorView();
            }
        });
    }
}
