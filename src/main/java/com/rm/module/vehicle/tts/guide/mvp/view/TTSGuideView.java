package com.rm.module.vehicle.tts.guide.mvp.view;

import com.rm.module.vehicle.tts.base.mvp.BaseView;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;

import java.util.ArrayList;

public interface TTSGuideView extends BaseView {
    /**
     * usedNames are existing voice names, passed on so a new default name can avoid them.
     */
    void toToneChoicePage(ArrayList<String> usedNames);

    void toHomePage(ArrayList<TTSVoiceBean> voiceList);
}
