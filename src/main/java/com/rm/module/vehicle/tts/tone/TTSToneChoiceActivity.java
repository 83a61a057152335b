package com.rm.module.vehicle.tts.tone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.rm.module.vehicle.tts.Injection;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.base.mvp.BasePresenterActivity;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.data.source.ConvertRepository;
import com.rm.module.vehicle.tts.data.source.DataSourceCallback;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;
import com.rm.module.vehicle.tts.record.TTSRecordActivity;
import com.rm.module.vehicle.tts.tone.mvp.presenter.TTSToneChoiceContractPresenter;
import com.rm.module.vehicle.tts.tone.mvp.presenter.TTSToneChoicePresenterFactory;
import com.rm.module.vehicle.tts.tone.mvp.view.TTSToneChoiceView;
import com.rm.module.vehicle.tts.widget.TTSToastManager;

import java.util.ArrayList;

/**
 * 选择音色类型：男声、女声、男孩、女孩，选中即创建训练任务（未签署时先确认协议），再去录音页
 */
public class TTSToneChoiceActivity extends BasePresenterActivity implements TTSToneChoiceView {

    private static final String EXTRA_KEY_USED_NAMES = "extra_key_used_names";

    private final TTSDataSource ttsDataSource = Injection.provideTTSDataSource();

    public static void go(Context context, ArrayList<String> usedNames) {
        Intent intent = new Intent(context, TTSToneChoiceActivity.class);
        intent.putStringArrayListExtra(EXTRA_KEY_USED_NAMES, usedNames);
        context.startActivity(intent);
    }

    @Override
    protected TTSToneChoiceView provideView() {
        return this;
    }

    @Override
    protected PresenterFactory<TTSToneChoiceContractPresenter> getPresenterFactory() {
        return new TTSToneChoicePresenterFactory(ttsDataSource);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_tone_choice;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.vehicle_tts_tone_choice_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void setUpData() {
        presenter().checkProtocolSigned();
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.tv_tone_man).setOnClickListener(v -> createTask(Gender.Male, AudioTextType.Adult));
        findViewById(R.id.tv_tone_woman).setOnClickListener(v -> createTask(Gender.Female, AudioTextType.Adult));
        findViewById(R.id.tv_tone_boy).setOnClickListener(v -> createTask(Gender.Male, AudioTextType.Child));
        findViewById(R.id.tv_tone_girl).setOnClickListener(v -> createTask(Gender.Female, AudioTextType.Child));
        findViewById(R.id.tv_protocol).setOnClickListener(v -> presenter().getProtocolUrl());
    }

    private TTSToneChoiceContractPresenter presenter() {
        return (TTSToneChoiceContractPresenter) getPresenter();
    }

    private void createTask(Gender gender, AudioTextType audioTextType) {
        presenter().createTask(null, gender, audioTextType, getIntent().getStringArrayListExtra(EXTRA_KEY_USED_NAMES));
    }

    /**
     * 任务已创建：Presenter 只带回任务号，录音文本在用户音色状态的未完成任务中
     */
    @Override
    public void createSuccess(String uuid, Gender gender, AudioTextType audioTextType, String voiceName) {
        showLoadingWithMessage(null);
        ttsDataSource.queryUserVoiceStatus(new DataSourceCallback<TTSVoiceBean>() {
            @Override
            public void onLoaded(TTSVoiceBean result) {
                hideLoading();
                if (result == null) {
                    showToastMessage(getString(R.string.vehicle_tts_api_call_fail_with_server));
                    return;
                }
                toRecordPage(result, audioTextType == AudioTextType.Child);
            }

            @Override
            public void onDataNotAvailable(String code, String message) {
                hideLoading();
                showToastMessage(ConvertRepository.errorCode(code, message));
            }
        });
    }

    @Override
    public void toRecordPage(TTSVoiceBean voiceBean, boolean isChildMode) {
        TTSRecordActivity.go(this, voiceBean, isChildMode);
        finish();
    }

    @Override
    public void toProtocolPage(String provision) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(provision)));
    }

    @Override
    public void showLoadingWithMessage(String msg) {
        showHud(msg);
    }

    @Override
    public void hideLoading() {
        hideHud();
    }

    @Override
    public void showToastMessage(String message) {
        TTSToastManager.showTextToast(this, message);
    }
}
