package com.rm.module.vehicle.tts.record.mvp.view;

import com.rm.module.vehicle.tts.base.mvp.BaseView;

public interface TTSRecordView extends BaseView {
    void toHomePage();

    void showSubmitErrorView();

    void showNoiseCheckErrorView();
    void showNoiseCheckOKView(boolean isQuiet);

    /**
     * The failure text and the mobile number are both handed to the view for the error display.
     */
    void showCheckAudioFileErrorView(String failMsg, String mobileNum);

    void showMicrophoneNotAvailableDialog();


    void showNextRecordView();

    void closePage();

    void showSuccessToast(String message);
}
