package com.rm.module.vehicle.tts.record.mvp.presenter;

import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

public class TTSRecordPresenterFactory implements PresenterFactory<TTSRecordContractPresenter> {

    private final TTSDataSource ttsDataSource;

    public TTSRecordPresenterFactory(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    @Override
    public TTSRecordContractPresenter create() {
        return new TTSRecordPresenter(ttsDataSource);
    }
}
