package com.rm.module.vehicle.tts.record.mvp.presenter;

import com.rm.module.vehicle.tts.base.mvp.BasePresenter;
import com.rm.module.vehicle.tts.record.mvp.view.TTSRecordView;

import java.io.File;

/**
 * 录音页的 Presenter：噪音检测、逐条检测录音、录满后提交训练
 */
public abstract class TTSRecordContractPresenter extends BasePresenter<TTSRecordView> {

    public abstract void checkNoise();

    public abstract void checkAudioFile(String taskId, String textId, File file, int recordProgress);

    public abstract void submit(String taskId);
}
