package com.rm.module.vehicle.tts.tone.mvp.presenter;

import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

public class TTSToneChoicePresenterFactory implements PresenterFactory<TTSToneChoiceContractPresenter> {

    private final TTSDataSource ttsDataSource;

    public TTSToneChoicePresenterFactory(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    @Override
    public TTSToneChoiceContractPresenter create() {
        return new TTSToneChoicePresenter(ttsDataSource);
    }
}
