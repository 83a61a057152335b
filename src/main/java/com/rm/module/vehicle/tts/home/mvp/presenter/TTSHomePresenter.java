package com.rm.module.vehicle.tts.home.mvp.presenter;

import android.text.TextUtils;

import com.rm.module.vehicle.tts.data.Constants;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.data.source.ConvertRepository;
import com.rm.module.vehicle.tts.data.source.DataSourceCallback;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;

import java.util.ArrayList;
import java.util.List;

public class TTSHomePresenter extends TTSHomeContractPresenter {

    private final TTSDataSource ttsDataSource;

    /** 最近一次加载的音色 */
    private List<TTSVoiceBean> voiceList = new ArrayList<>();

    /** 未完成的录制（创建时查到） */
    private TTSVoiceBean unfinishedVoice;

    TTSHomePresenter(TTSDataSource ttsDataSource) {
        this.ttsDataSource = ttsDataSource;
    }

    @Override
    public void loadVoiceList(List<TTSVoiceBean> voiceList) {
        if (mView == null) {
            return;
        }
        if (voiceList != null) {
            showVoiceList(voiceList);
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
                showVoiceList(result);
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

    private void showVoiceList(List<TTSVoiceBean> list) {
        voiceList = list;
        if (list.isEmpty()) {
            mView.showEmptyPage();
            return;
        }
        mView.showListPage(list);
        // 有刚提交、正在生成的音色时提示已提交
        for (TTSVoiceBean voice : list) {
            if (TextUtils.equals(voice.status, Constants.STATUS_CREATING)) {
                mView.showSubmitSuccessView();
                return;
            }
        }
    }

    @Override
    public void createVoice() {
        if (mView == null) {
            return;
        }
        mView.showLoadingWithMessage(null);
        ttsDataSource.queryUserVoiceStatus(new DataSourceCallback<TTSVoiceBean>() {
            @Override
            public void onLoaded(TTSVoiceBean result) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // 先录完未完成的任务，再看音色数量是否已满
                if (result != null) {
                    unfinishedVoice = result;
                    mView.showHasUnfinishedRecordView();
                } else if (voiceList.size() >= Constants.MAX_VOICE_SIZE) {
                    mView.showVoiceListReachMaxSizeListView();
                } else {
                    ArrayList<String> usedNames = new ArrayList<>();
                    for (TTSVoiceBean voice : voiceList) {
                        usedNames.add(voice.name);
                    }
                    mView.goToToneChoicePage(usedNames);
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

    @Override
    public void continueRecord() {
        if (mView != null && unfinishedVoice != null) {
            mView.goToRecordPage(unfinishedVoice);
        }
    }
}
