/*
 * Callbacks the tone-choice presenter uses to open the recording page for a voice, show a
 * provision page, and report a newly created voice with its id, gender, text type and name.
 */
package com.rm.module.vehicle.tts.tone.mvp.view;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.rm.module.vehicle.tts.base.mvp.BaseView;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;

public interface TTSToneChoiceView extends BaseView {

    void toRecordPage(TTSVoiceBean voiceBean, boolean bRecord);

    void toProtocolPage(String provision);

    void createSuccess(String uuid, Gender gender, AudioTextType audioTextType, String voiceName);
}
