package com.rm.module.vehicle.tts.home.mvp.view;

import com.rm.module.vehicle.tts.base.mvp.BaseView;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * showListPage or showEmptyPage renders the voice list. The other methods route to pages or show
 * notices.
 */
public interface TTSHomeView extends BaseView {
    void showListPage(List<TTSVoiceBean> voiceBeenList);
    void showEmptyPage();
    void goToRecordPage(TTSVoiceBean voiceBean);
    void showSubmitSuccessView();
    void goToToneChoicePage(ArrayList<String> usedNames);
    void showVoiceListReachMaxSizeListView();
    void showHasUnfinishedRecordView();
}
