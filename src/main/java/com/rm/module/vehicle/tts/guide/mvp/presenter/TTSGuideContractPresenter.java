package com.rm.module.vehicle.tts.guide.mvp.presenter;

import com.rm.module.vehicle.tts.base.mvp.BasePresenter;
import com.rm.module.vehicle.tts.guide.mvp.view.TTSGuideView;

/**
 * 引导页的 Presenter：开始时按已有的音色去选择音色类型页或首页
 */
public abstract class TTSGuideContractPresenter extends BasePresenter<TTSGuideView> {

    public abstract void start();
}
