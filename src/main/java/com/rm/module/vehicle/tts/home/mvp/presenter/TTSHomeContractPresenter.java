package com.rm.module.vehicle.tts.home.mvp.presenter;

import com.rm.module.vehicle.tts.base.mvp.BasePresenter;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.home.mvp.view.TTSHomeView;

import java.util.List;

/**
 * 声音复刻首页的 Presenter：音色列表，创建音色（先看有没有未完成的录制、音色是否已满）
 */
public abstract class TTSHomeContractPresenter extends BasePresenter<TTSHomeView> {

    /** voiceList 为引导页带来的列表；为 null 时向服务端查询 */
    public abstract void loadVoiceList(List<TTSVoiceBean> voiceList);

    public abstract void createVoice();

    public abstract void continueRecord();
}
