package com.rm.module.vehicle.tts.guide;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rm.module.vehicle.tts.Injection;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.base.mvp.BasePresenterActivity;
import com.rm.module.vehicle.tts.data.TTSFlagManager;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.guide.mvp.presenter.TTSGuideContractPresenter;
import com.rm.module.vehicle.tts.guide.mvp.presenter.TTSGuidePresenterFactory;
import com.rm.module.vehicle.tts.guide.mvp.view.TTSGuideView;
import com.rm.module.vehicle.tts.home.TTSHomeActivity;
import com.rm.module.vehicle.tts.tone.TTSToneChoiceActivity;
import com.rm.module.vehicle.tts.widget.TTSToastManager;

import java.util.ArrayList;

/**
 * 声音复刻引导页（第一次进入时展示）：开始后去选择音色类型，已有音色时去首页
 */
public class TTSGuideActivity extends BasePresenterActivity implements TTSGuideView {

    public static void go(Context context) {
        context.startActivity(new Intent(context, TTSGuideActivity.class));
    }

    @Override
    protected TTSGuideView provideView() {
        return this;
    }

    @Override
    protected PresenterFactory<TTSGuideContractPresenter> getPresenterFactory() {
        return new TTSGuidePresenterFactory(Injection.provideTTSDataSource());
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_guide;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.vehicle_tts_home_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        TTSFlagManager.saveGuidePageLoadedFlag();
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.tv_start).setOnClickListener(v -> ((TTSGuideContractPresenter) getPresenter()).start());
    }

    @Override
    public void toToneChoicePage(ArrayList<String> usedNames) {
        TTSToneChoiceActivity.go(this, usedNames);
        finish();
    }

    @Override
    public void toHomePage(ArrayList<TTSVoiceBean> voiceList) {
        TTSHomeActivity.go(this, voiceList, true);
        finish();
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
