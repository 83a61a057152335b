package com.rm.module.vehicle.tts.home.mvp.presenter;

import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

public class TTSHomePresenterFactory implements PresenterFactory<TTSHomeContractPresenter> {

    private final TTSDataSource ttsDataSource;

    public TTSHomePresenterFactory(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    @Override
    public TTSHomeContractPresenter create() {
        return new TTSHomePresenter(ttsDataSource);
    }
}
