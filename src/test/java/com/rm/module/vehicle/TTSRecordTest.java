package com.rm.module.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.home.TTSHomeActivity;
import com.rm.module.vehicle.tts.record.TTSRecordActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** The voice-clone recording (TTSRecordActivity.go): noise check, each sentence checked by the SDK's cloud, submit at 20/20. */
@RunWith(AppTestRunner.class)
public class TTSRecordTest {

    private TTSRecordActivity page;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the privacy policy agreed, as its dialog records it and starts the modules' init (the car control one sets up the Banma SDK)
        com.obnonex.common.base.BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper()
                .putBoolean(com.obnonex.common.base.BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        com.welreria.mgbase.init.InitializeHelper.init(app, true);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the record page for the last two sentences of a task, as the tone-choice page starts it. */
    private void open(String... textIds) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start(textIds);
        waitFor(() -> "环境安静，欢迎开始录制".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void start(String... textIds) {
        TTSVoiceBean bean = new TTSVoiceBean();
        bean.taskId = "task-1";
        bean.audioInfoList.add(new TTSVoiceBean.AudioInfoBean(textIds[0], "今天天气很好", "jin tian tian qi hen hao"));
        bean.audioInfoList.add(new TTSVoiceBean.AudioInfoBean(textIds[1], "我们出发吧", "wo men chu fa ba"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TTSRecordActivity.go(host, bean, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(TTSRecordActivity.class, started).setup().get();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void recordOneSentence() {
        page.findViewById(R.id.read_progress).performClick();
        page.findViewById(R.id.read_progress).performClick();
    }

    @Test
    public void eachSentencePassesThenTheVoiceIsSubmitted() throws Exception {
        open("t19", "t20");
        assertEquals("19/20", text(R.id.tv_record_progress));
        assertEquals("今天天气很好", text(R.id.pinyin_text_view));

        recordOneSentence();
        waitFor(() -> "20/20".equals(text(R.id.tv_record_progress)));
        assertEquals("我们出发吧", text(R.id.pinyin_text_view));

        recordOneSentence();
        waitFor(() -> page.isFinishing());
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(TTSHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("task-1", Backend.get().store.get("tts.submitted"));
    }

    @Test
    public void aFailedSentenceShowsTheHintAndStays() throws Exception {
        open("t19-bad", "t20");
        recordOneSentence();
        waitFor(() -> page.findViewById(R.id.record_error_hint).getVisibility() == View.VISIBLE);
        assertEquals("有字读得不清楚，请重新录制", text(R.id.record_error_hint));
        assertEquals("19/20", text(R.id.tv_record_progress));
        // the corrected text without its markers, the marked words highlighted
        assertEquals("今天天气很好", text(R.id.pinyin_text_view));
    }

    @Test
    public void pinyinModeShowsThePinyinAboveTheText() throws Exception {
        open("t19", "t20");
        page.findViewById(R.id.pinyin_check_container).performClick();
        assertEquals("jin tian tian qi hen hao \n今天天气很好", text(R.id.pinyin_text_view));
        assertEquals("拼音已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheMicrophoneItAsksAndARefusalForGoodPointsToTheSettings() {
        start("t19", "t20");
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // a cancelled request brings no result: nothing happens
        page.onRequestPermissionsResult(1, new String[0], new int[0]);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.rm.module.vehicle.tts.widget.TTSMicrophonePermissionRefusedDialog);
    }
}
