package com.rm.module.vehicle.tts.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.module.vehicle.tts.Injection;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.base.mvp.BasePresenterActivity;
import com.rm.module.vehicle.tts.data.Constants;
import com.rm.module.vehicle.tts.data.event.RefreshTTSHomePageEvent;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.home.adapter.TTSVoiceListAdapter;
import com.rm.module.vehicle.tts.home.mvp.presenter.TTSHomeContractPresenter;
import com.rm.module.vehicle.tts.home.mvp.presenter.TTSHomePresenterFactory;
import com.rm.module.vehicle.tts.home.mvp.view.TTSHomeView;
import com.rm.module.vehicle.tts.record.TTSRecordActivity;
import com.rm.module.vehicle.tts.tone.TTSToneChoiceActivity;
import com.rm.module.vehicle.tts.widget.TTSOperationDialog;
import com.rm.module.vehicle.tts.widget.TTSToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音复刻首页：音色列表（或空页），创建音色；录音提交后回到这里
 */
public class TTSHomeActivity extends BasePresenterActivity implements TTSHomeView {

    private static final String EXTRA_KEY_VOICE_LIST = "extra_key_voice_list";
    private static final String EXTRA_KEY_FROM_GUIDE = "extra_key_from_guide";

    private RecyclerView rvVoiceList;
    private View tvEmpty;
    private View tvSubmitSuccess;
    private final TTSVoiceListAdapter adapter = new TTSVoiceListAdapter();

    public static void go(Context context, ArrayList<TTSVoiceBean> voiceList, boolean fromGuide) {
        Intent intent = new Intent(context, TTSHomeActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_KEY_VOICE_LIST, voiceList);
        intent.putExtra(EXTRA_KEY_FROM_GUIDE, fromGuide);
        context.startActivity(intent);
    }

    @Override
    protected TTSHomeView provideView() {
        return this;
    }

    @Override
    protected PresenterFactory<TTSHomeContractPresenter> getPresenterFactory() {
        return new TTSHomePresenterFactory(Injection.provideTTSDataSource());
    }

    private TTSHomeContractPresenter presenter() {
        return (TTSHomeContractPresenter) getPresenter();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_home;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.vehicle_tts_home_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        rvVoiceList = findViewById(R.id.rv_voice_list);
        tvEmpty = findViewById(R.id.tv_empty);
        tvSubmitSuccess = findViewById(R.id.tv_submit_success);
        rvVoiceList.setLayoutManager(new LinearLayoutManager(this));
        rvVoiceList.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpData() {
        presenter().loadVoiceList(getIntent().getParcelableArrayListExtra(EXTRA_KEY_VOICE_LIST));
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.tv_create).setOnClickListener(v -> presenter().createVoice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshTTSHomePageEvent event) {
        presenter().loadVoiceList(null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showListPage(List<TTSVoiceBean> voiceBeenList) {
        tvEmpty.setVisibility(View.GONE);
        rvVoiceList.setVisibility(View.VISIBLE);
        adapter.setList(voiceBeenList);
    }

    @Override
    public void showEmptyPage() {
        rvVoiceList.setVisibility(View.GONE);
        tvSubmitSuccess.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToRecordPage(TTSVoiceBean voiceBean) {
        TTSRecordActivity.go(this, voiceBean, voiceBean.childMode);
    }

    @Override
    public void showSubmitSuccessView() {
        tvSubmitSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToToneChoicePage(ArrayList<String> usedNames) {
        TTSToneChoiceActivity.go(this, usedNames);
    }

    @Override
    public void showVoiceListReachMaxSizeListView() {
        new TTSOperationDialog(this)
                .setContentText(getString(R.string.vehicle_tts_home_max_size, Constants.MAX_VOICE_SIZE))
                .setHideCancelTextBtn(true)
                .setConfirmText(getString(R.string.vehicle_tts_dialog_tip_known))
                .show();
    }

    @Override
    public void showHasUnfinishedRecordView() {
        new TTSOperationDialog(this)
                .setOnOperateDoneListener(isConfirm -> {
                    if (isConfirm) {
                        presenter().continueRecord();
                    }
                })
                .setTitleText(getString(R.string.vehicle_tts_home_unfinished_title))
                .setContentText(getString(R.string.vehicle_tts_home_unfinished_content))
                .setCancelText(getString(R.string.vehicle_tts_tip_cancel))
                .setConfirmText(getString(R.string.vehicle_tts_dialog_unfinished_continue))
                .show();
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
