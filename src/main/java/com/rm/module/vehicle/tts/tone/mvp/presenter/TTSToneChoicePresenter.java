/*
 * Presenter for the tone choice page, which handles the disclaimer and creates a voice training
 * task. getProtocolUrl fetches the disclaimer URL once and caches it for later calls.
 * checkProtocolSigned refreshes signedProtocol. createTask either creates the task directly or
 * first confirms the disclaimer and then creates it. A created task gets a name that is not
 * already in the caller's used names; on success the view is told and a refresh event is posted on
 * the default EventBus.
 */
package com.rm.module.vehicle.tts.tone.mvp.presenter;

import android.text.TextUtils;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerConfirmResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerQueryResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusDisclaimerStatusResult;
import com.cyderen.sdk.audioclone.bean.SmartPlusTTSVoiceCreateResult;
import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.data.Constants;
import com.rm.module.vehicle.tts.data.event.RefreshTTSHomePageEvent;
import com.rm.module.vehicle.tts.data.source.ConvertRepository;
import com.rm.module.vehicle.tts.data.source.DataSourceCallback;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TTSToneChoicePresenter extends TTSToneChoiceContractPresenter {

    /**
     * Injected through the constructor; every network call in this presenter goes through it and
     * reports back through DataSourceCallback.
     */
    private final TTSDataSource ttsDataSource;

    /** TTS是否已签署协议 */
    boolean signedProtocol = false;

    /** 缓存协议URL */
    String cachedProtocolUrl;

    /**
     * Package-private, so only code in this package can construct the presenter.
     */
    TTSToneChoicePresenter(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    /**
     * The first call queries the server and caches a non-empty disclaimer URL. A null result or an
     * empty URL shows a network error toast and caches nothing, so the next call queries again.
     */
    @Override
    public void getProtocolUrl() {
        if (mView == null) {
            return;
        }
        if (!TextUtils.isEmpty(cachedProtocolUrl)) {
            // 直接有数据
            mView.toProtocolPage(cachedProtocolUrl);
        } else {
            // 第一次进入页面
            mView.showLoadingWithMessage(null);
            ttsDataSource.disclaimerQuery(
                    new DataSourceCallback<SmartPlusDisclaimerQueryResult>() {
                        @Override
                        public void onLoaded(SmartPlusDisclaimerQueryResult result) {
                            mView.hideLoading();
                            if (result == null || TextUtils.isEmpty(result.getDisclaimer())) {
                                mView.showToastMessage(CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_network_error));
                                return;
                            }
                            // The assignment caches the URL and passes the same value to the view
                            // in one step.
                            mView.toProtocolPage(cachedProtocolUrl = result.getDisclaimer());
                        }

                        @Override
                        public void onDataNotAvailable(String code, String message) {
                            mView.hideLoading();
                            mView.showToastMessage(ConvertRepository.errorCode(code, message));
                        }
                    }
            );
        }
    }

    /**
     * Queries on every call and only updates signedProtocol without touching the view. A sign
     * value of 1 means signed; a null result or any other value means unsigned.
     */
    @Override
    public void checkProtocolSigned() {
        if (mView == null) {
            return;
        }
        // 每次都查询一次
        ttsDataSource.disclaimerStatus(new DataSourceCallback<SmartPlusDisclaimerStatusResult>() {
            @Override
            public void onLoaded(SmartPlusDisclaimerStatusResult result) {
                signedProtocol = result != null && (result.getSign() == 1);
            }

            @Override
            public void onDataNotAvailable(String code, String message) {
                // 失败的时候默认为未签署，创建时再确认协议
                signedProtocol = false;
            }
        });
    }

    /**
     * If signed, it creates the task at once. Otherwise it confirms the disclaimer first and
     * creates the task only when that succeeds. A failed confirmation shows the mapped error and
     * creates no task.
     */
    @Override
    public void createTask(String voiceUuid, Gender gender, AudioTextType audioTextType, List<String> names) {
        if (signedProtocol) {
            callApiToCreateTask(voiceUuid, gender, audioTextType, names, true);
        } else {
            if (mView != null) {
                mView.showLoadingWithMessage(CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_tip_creating));
            }
            ttsDataSource.disclaimerConfirm(
                    new DataSourceCallback<SmartPlusDisclaimerConfirmResult>() {
                        @Override
                        public void onLoaded(SmartPlusDisclaimerConfirmResult result) {
                            // Setting this lets later createTask calls skip the confirmation step.
                            signedProtocol = true;
                            callApiToCreateTask(voiceUuid, gender, audioTextType, names, false);
                        }

                        @Override
                        public void onDataNotAvailable(String code, String message) {
                            mView.hideLoading();
                            mView.showToastMessage(ConvertRepository.errorCode(code, message));
                        }
                    }
            );
        }
    }

    /**
     * showLoading is true only on the already-signed path; the confirm path has already shown the
     * dialog.
     */
    final void callApiToCreateTask(String voiceUuid, Gender gender, AudioTextType audioTextType, List<String> names, boolean showLoading) {
        if (showLoading && mView != null) {
            mView.showLoadingWithMessage(CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_tip_creating));
        }
        ttsDataSource.createTrainTask(
                voiceUuid,
                gender,
                audioTextType,
                getTaskNameFromUsedNames(gender, audioTextType, names),
                new DataSourceCallback<SmartPlusTTSVoiceCreateResult>() {
                    @Override
                    public void onLoaded(SmartPlusTTSVoiceCreateResult result) {
                        mView.hideLoading();
                        // The uuid, gender and name come from the server result, but audioTextType
                        // is the caller's argument.
                        mView.createSuccess(result.getUuid(), result.getGender(), audioTextType, result.getVoiceName());
                        EventBus.getDefault().post(new RefreshTTSHomePageEvent());
                    }

                    @Override
                    public void onDataNotAvailable(String code, String message) {
                        mView.hideLoading();
                        String msg;
                        // 如果当前名称重复，提示名称已存在
                        if (Constants.VOICE_NAME_DUPLICATE == ConvertRepository.convert2Int(code)) {
                            msg = CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_voice_name_exist);
                        } else {
                            msg = ConvertRepository.errorCode(code, message);
                        }
                        mView.showToastMessage(msg);
                    }
                }
        );
    }

    /**
     * Builds a label from the type and gender, appends the voice string, then appends the smallest
     * integer from 1 up that gives a name not in names. For example, if names holds the label
     * followed by 1 and by 2, the result is the label followed by 3.
     */
    private String getTaskNameFromUsedNames(Gender gender, AudioTextType audioTextType, List<String> names) {
        String sex;
        boolean isMale = gender == Gender.Male;
        // Any type other than Adult uses the boy or girl strings, and any gender other than Male
        // uses the female strings.
        if (audioTextType == AudioTextType.Adult) {
            sex = isMale ? CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_tone_type_man) :
                          CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_tone_type_woman);
        } else {
            sex = isMale ? CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_tone_type_boy) :
                          CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_tone_type_girl);
        }
        sex += CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_voice);

        //开始对比
        int count = 1;
        String temp = sex + count;
        // A null list means no names are taken, so the suffix is 1.
        if (names == null) {
            return temp;
        }
        // The loop ends because names is finite. It runs at most names.size() times, with one
        // contains scan per step.
        while (names.contains(temp)) {
            count += 1;
            temp = sex + count;
        }
        return temp;
    }
}
