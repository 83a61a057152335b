package com.rm.module.vehicle.tts.guide.mvp.presenter;

import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

public class TTSGuidePresenterFactory implements PresenterFactory<TTSGuideContractPresenter> {

    private final TTSDataSource ttsDataSource;

    public TTSGuidePresenterFactory(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    @Override
    public TTSGuideContractPresenter create() {
        return new TTSGuidePresenter(ttsDataSource);
    }
}
