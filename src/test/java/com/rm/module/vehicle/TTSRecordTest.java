package com.rm.module.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomeFragment;
import com.obnonex.carcontrol.home.viewbinder.VehicleCommand;
import com.obnonex.login.utils.LoginSpHelper;
import com.obnonex.main.activity.MainActivity;
import com.rm.lib.carcontrolbanma.widget.TTSPinyinTextView;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.guide.TTSGuideActivity;
import com.rm.module.vehicle.tts.home.TTSHomeActivity;
import com.rm.module.vehicle.tts.record.TTSRecordActivity;
import com.rm.module.vehicle.tts.tone.TTSToneChoiceActivity;
import com.rm.module.vehicle.tts.widget.TTSOperationDialog;
import com.welreria.mg.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.CarControlEndpoints;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The voice clone from the vehicle page's card 138 (VehicleService.startTTS): the guide page of a first visit, the
 * tone choice creating a task at the SDK's cloud (the backend stand-in), its 20 sentences recorded and checked one by
 * one on TTSRecordActivity, the submit, and the voice on the voice clone home.
 */
@RunWith(AppTestRunner.class)
public class TTSRecordTest {

    /** 16 kHz 16-bit mono: the stand-in wants a quarter of a second of sound for each character read. */
    private static final int BYTES_PER_CHAR = 8000;

    private Application app;

    private TTSRecordActivity page;

    private ActivityController<TTSRecordActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the seed user's session with the seed car bound, as a finished login leaves it
        CarControlEndpoints.bindSeedCar(Backend.get());
        LoginSpHelper sp = LoginSpHelper.getInstance();
        sp.put(LoginSpHelper.KEY_TOKEN, "token-13800000000");
        sp.put(LoginSpHelper.KEY_USER_ID, "10001");
        sp.put(LoginSpHelper.KEY_USER_NAME, "13800000000");
        sp.put(LoginSpHelper.KEY_MOBILE, "13800000000");
        sp.put(LoginSpHelper.KEY_VIN, "LSJA24U60MG000001");
        // the privacy policy agreed, as its dialog records it and starts the modules' init (the car control one sets up the Banma SDK)
        com.obnonex.common.base.BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper()
                .putBoolean(com.obnonex.common.base.BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        com.welreria.mgbase.init.InitializeHelper.init(app, true);
        // a user without voices or tasks
        Backend.get().store.remove("tts.task");
        Backend.get().store.remove("tts.voices");
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean reached = condition.getAsBoolean();
        for (int i = 0; i < 500 && !reached; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            reached = condition.getAsBoolean();
        }
        assertTrue(reached);
    }

    private Intent nextStarted(Class<?> page) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The part of the sentence shown highlighted. */
    private String highlighted() {
        Spanned shown = (Spanned) ((TextView) page.findViewById(R.id.pinyin_text_view)).getText();
        StringBuilder marked = new StringBuilder();
        for (ForegroundColorSpan span : shown.getSpans(0, shown.length(), ForegroundColorSpan.class)) {
            marked.append(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)));
        }
        return marked.toString();
    }

    /** The pinyin drawn above each character of the sentence, in order. */
    private String pinyinShown() {
        Spanned shown = (Spanned) ((TextView) page.findViewById(R.id.pinyin_text_view)).getText();
        StringJoiner pinyin = new StringJoiner(" ");
        for (int i = 0; i < shown.length(); i++) {
            TTSPinyinTextView.PinyinSpan[] spans = shown.getSpans(i, i + 1, TTSPinyinTextView.PinyinSpan.class);
            pinyin.add(spans.length == 1 ? spans[0].pinyin : "-");
        }
        return pinyin.toString();
    }

    /** One take on the record page: the microphone gives the bytes of sound, then the user stops. */
    private void record(int bytes) throws InterruptedException {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int left = bytes;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                int read = Math.min(sizeInBytes, left);
                left -= read;
                return read;
            }
        });
        File wav = new File(app.getExternalFilesDir(null), "tocapp/saic_vehicle_tts/record.wav");
        page.findViewById(R.id.read_progress).performClick();
        waitFor(() -> wav.length() == 44 + bytes);
        page.findViewById(R.id.read_progress).performClick();
    }

    /** The vehicle tab as the main screen shows it (its third page), and its card of a vehicle component. */
    private static View card(MainActivity main, int component) throws InterruptedException {
        ((ViewPager) main.findViewById(com.obnonex.main.R.id.view_pager)).setCurrentItem(2);
        View[] card = new View[1];
        waitFor(() -> {
            View tab = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof VehicleInfoHomeFragment && f.getView() != null)
                    .map(f -> f.getView()).findFirst().orElse(null);
            RecyclerView cards = tab == null ? null : tab.findViewById(com.obnonex.carcontrol.R.id.rv_v_command);
            List<?> items = cards == null || cards.getAdapter() == null ? List.of() : ((MultiTypeAdapter) cards.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof VehicleCommand && ((VehicleCommand) items.get(i)).getCommandComponent() == component) {
                    RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(i);
                    if (holder == null) {
                        cards.scrollToPosition(i);
                    }
                    card[0] = holder == null ? null : holder.itemView;
                }
            }
            return card[0] != null;
        });
        return card[0];
    }

    @Test
    public void fromCard138AVoiceIsRecordedSubmittedAndShownOnTheHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View voiceCard = card(main, 138);
        shadowOf(app).clearNextStartedActivities();
        voiceCard.performClick();

        // a first visit: the guide page; the user has no voice yet, so on to the tone choice
        TTSGuideActivity guide = Robolectric.buildActivity(TTSGuideActivity.class, nextStarted(TTSGuideActivity.class)).setup().get();
        guide.findViewById(R.id.tv_start).performClick();
        TTSToneChoiceActivity tone = Robolectric.buildActivity(TTSToneChoiceActivity.class, nextStarted(TTSToneChoiceActivity.class)).setup().get();
        tone.findViewById(R.id.tv_tone_woman).performClick();

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page = Robolectric.buildActivity(TTSRecordActivity.class, nextStarted(TTSRecordActivity.class)).setup().get();
        waitFor(() -> "环境安静，欢迎开始录制".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1/20", text(R.id.tv_record_progress));
        assertEquals("周末一起去海边看日出", text(R.id.pinyin_text_view));

        // a take that stops after two characters: the check gives back this sentence with the part not read marked
        record(2 * BYTES_PER_CHAR);
        waitFor(() -> page.findViewById(R.id.record_error_hint).getVisibility() == View.VISIBLE);
        assertEquals("有字没有读到，请重新录制", text(R.id.record_error_hint));
        assertEquals("1/20", text(R.id.tv_record_progress));
        assertEquals("周末一起去海边看日出", text(R.id.pinyin_text_view));
        assertEquals("一起去海边看日出", highlighted());

        for (int i = 1; i <= 20; i++) {
            record(text(R.id.pinyin_text_view).length() * BYTES_PER_CHAR);
            String next = (i + 1) + "/20";
            waitFor(() -> page.isFinishing() || next.equals(text(R.id.tv_record_progress)));
        }
        assertTrue(page.isFinishing());

        TTSHomeActivity home = Robolectric.buildActivity(TTSHomeActivity.class, nextStarted(TTSHomeActivity.class)).setup().get();
        RecyclerView voices = home.findViewById(R.id.rv_voice_list);
        waitFor(() -> voices.getAdapter().getItemCount() == 1);
        voices.measure(0, 0);
        voices.layout(0, 0, 1080, 1920);
        View row = voices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("女声音色1", ((TextView) row.findViewById(R.id.tv_voice_name)).getText().toString());
        assertEquals("生成中", ((TextView) row.findViewById(R.id.tv_voice_status)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_submit_success).getVisibility());
    }

    @Test
    public void anUnfinishedTaskIsContinuedFromTheHomeAtItsNextSentence() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TTSHomeActivity.go(host, null, false);
        TTSHomeActivity home = Robolectric.buildActivity(TTSHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> home.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_create).performClick();
        TTSToneChoiceActivity tone = Robolectric.buildActivity(TTSToneChoiceActivity.class, nextStarted(TTSToneChoiceActivity.class)).setup().get();
        tone.findViewById(R.id.tv_tone_boy).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page = Robolectric.buildActivity(TTSRecordActivity.class, nextStarted(TTSRecordActivity.class)).setup().get();
        waitFor(() -> "已为儿童音色开启拼音".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 1; i <= 2; i++) {
            record(text(R.id.pinyin_text_view).length() * BYTES_PER_CHAR);
            String next = (i + 1) + "/20";
            waitFor(() -> next.equals(text(R.id.tv_record_progress)));
        }

        // back on the home, creating a voice offers the unfinished one first, from its third sentence, still a child's (pinyin on)
        home.findViewById(R.id.tv_create).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TTSOperationDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        page = Robolectric.buildActivity(TTSRecordActivity.class, nextStarted(TTSRecordActivity.class)).setup().get();
        assertEquals("3/20", text(R.id.tv_record_progress));
        assertEquals("前方路口请右转", text(R.id.pinyin_text_view));
        assertEquals("qian fang lu kou qing you zhuan", pinyinShown());
    }

    /** Opens the record page for the last two sentences of a task, as the tone-choice page starts it. */
    private void start(String... textIds) {
        TTSVoiceBean bean = new TTSVoiceBean();
        bean.taskId = "task-1";
        bean.audioInfoList.add(new TTSVoiceBean.AudioInfoBean(textIds[0], "今天天气很好", "jin tian tian qi hen hao"));
        bean.audioInfoList.add(new TTSVoiceBean.AudioInfoBean(textIds[1], "我们出发吧", "wo men chu fa ba"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TTSRecordActivity.go(host, bean, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(TTSRecordActivity.class, started).setup();
        page = controller.get();
    }

    @Test
    public void pinyinModeShowsThePinyinAboveTheText() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start("t19", "t20");
        waitFor(() -> "环境安静，欢迎开始录制".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.pinyin_check_container).performClick();
        // each character carries its own pinyin, so it wraps with it onto the next line
        assertEquals("今天天气很好", text(R.id.pinyin_text_view));
        assertEquals("jin tian tian qi hen hao", pinyinShown());
        assertEquals("拼音已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTakeCutOffByLeavingThePageIsRecordedAgainAndChecked() throws Exception {
        // the task's last two sentences, as the cloud holds them
        List<Map<String, Object>> texts = new ArrayList<>();
        texts.add(new LinkedHashMap<>(Map.of("textId", "t19", "text", "今天天气很好", "pinyin", "jin tian tian qi hen hao")));
        texts.add(new LinkedHashMap<>(Map.of("textId", "t20", "text", "我们出发吧", "pinyin", "wo men chu fa ba")));
        Backend.get().store.put("tts.task", new LinkedHashMap<>(Map.of("voiceId", "task-1", "name", "女声音色1", "type", "woman", "texts", texts)));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start("t19", "t20");
        waitFor(() -> "环境安静，欢迎开始录制".equals(ShadowToast.getTextOfLatestToast()));
        String progress = text(R.id.tv_record_progress);

        // the page left while recording: that take is not sent, the sentence is to be read again
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return 0;
            }
        });
        page.findViewById(R.id.read_progress).performClick();
        controller.pause().stop();
        waitFor(() -> "点击麦克风，重新录制这一句".equals(text(R.id.tv_record_hint)));
        controller.restart().resume();

        // the next take, read to the end, is checked and the page moves on to the last sentence
        record(text(R.id.pinyin_text_view).length() * BYTES_PER_CHAR);
        waitFor(() -> !progress.equals(text(R.id.tv_record_progress)));
        assertEquals("我们出发吧", text(R.id.pinyin_text_view));
    }

    @Test
    public void aFailedSubmitIsSubmittedAgainAtRetry() throws Exception {
        List<Map<String, Object>> texts = new ArrayList<>();
        texts.add(new LinkedHashMap<>(Map.of("textId", "t19", "text", "今天天气很好", "pinyin", "jin tian tian qi hen hao")));
        texts.add(new LinkedHashMap<>(Map.of("textId", "t20", "text", "我们出发吧", "pinyin", "wo men chu fa ba")));
        Backend.get().store.put("tts.task", new LinkedHashMap<>(Map.of("voiceId", "task-1", "name", "女声音色1", "type", "woman", "texts", texts)));
        String path = "/v1/audio-clone/train/submit";
        Backend.Handler submit = Backend.get().find("POST", path);
        // the first submit fails at the server, the next goes through
        Backend.get().on("POST", path, req -> {
            Backend.get().on("POST", path, submit);
            return Map.of("code", -1, "msg", "服务繁忙");
        });
        try {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            start("t19", "t20");
            waitFor(() -> "环境安静，欢迎开始录制".equals(ShadowToast.getTextOfLatestToast()));
            record(text(R.id.pinyin_text_view).length() * BYTES_PER_CHAR);
            waitFor(() -> "20/20".equals(text(R.id.tv_record_progress)));
            record(text(R.id.pinyin_text_view).length() * BYTES_PER_CHAR);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof TTSOperationDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> page.isFinishing());
            assertEquals("task-1", Backend.get().store.get("tts.submitted"));
        } finally {
            Backend.get().on("POST", path, submit);
        }
    }

    @Test
    public void withoutTheMicrophoneItAsksAndARefusalForGoodPointsToTheSettings() {
        start("t19", "t20");
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // a cancelled request brings no result: nothing happens
        page.onRequestPermissionsResult(1, new String[0], new int[0]);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.rm.module.vehicle.tts.widget.TTSMicrophonePermissionRefusedDialog);
    }
}
