package com.rm.module.vehicle.tts.tone.mvp.presenter;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.rm.module.vehicle.tts.base.mvp.BasePresenter;
import com.rm.module.vehicle.tts.tone.mvp.view.TTSToneChoiceView;

import java.util.List;

/**
 * 选择音色类型页的 Presenter
 */
public abstract class TTSToneChoiceContractPresenter extends BasePresenter<TTSToneChoiceView> {

    public abstract void getProtocolUrl();

    public abstract void checkProtocolSigned();

    public abstract void createTask(String voiceUuid, Gender gender, AudioTextType audioTextType, List<String> names);
}
