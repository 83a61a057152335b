package com.rm.module.vehicle.tts.guide.mvp.presenter;

import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.data.source.ConvertRepository;
import com.rm.module.vehicle.tts.data.source.DataSourceCallback;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

import java.util.ArrayList;
import java.util.List;

public class TTSGuidePresenter extends TTSGuideContractPresenter {

    private final TTSDataSource ttsDataSource;

    TTSGuidePresenter(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    @Override
    public void start() {
        if (mView == null) {
            return;
        }
        mView.showLoadingWithMessage(null);
        ttsDataSource.getVoiceList(new DataSourceCallback<List<TTSVoiceBean>>() {
            @Override
            public void onLoaded(List<TTSVoiceBean> result) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // 还没有音色：直接去选择音色类型；已有音色：去首页看列表
                if (result.isEmpty()) {
                    mView.toToneChoicePage(new ArrayList<>());
                } else {
                    mView.toHomePage(new ArrayList<>(result));
                }
            }

            @Override
            public void onDataNotAvailable(String code, String message) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showToastMessage(ConvertRepository.errorCode(code, message));
            }
        });
    }
}
