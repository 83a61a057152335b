/*
 * Runs the recording screen for one voice task. Up to 20 prompt sentences arrive in a parcelled
 * voice bean and are shown one at a time, each read aloud into the same temporary WAV file. The
 * microphone permission and a presenter noise check both gate recording. After that, the
 * read-progress bar toggles recording, a 500 ms countdown animates it, and a normal stop hands the
 * file to the presenter's checkAudioFile. The presenter answers through the view callbacks, which
 * either advance currentRecordProgress or show a corrected text kept in latestErrorText.
 * currentRecordProgress, getRecordIndex and the pinyin container's selected state are the shared
 * state that the display methods read.
 */
package com.rm.module.vehicle.tts.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.rm.kit.vehicle.widget.CarControlVoiceRecorder;
import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.rm.lib.carcontrolbanma.widget.TTSPinyinTextView;
import com.rm.module.vehicle.tts.Injection;
import com.rm.module.vehicle.tts.R;
import com.rm.module.vehicle.tts.base.PresenterFactory;
import com.rm.module.vehicle.tts.base.mvp.BasePresenterActivity;
import com.rm.module.vehicle.tts.data.model.TTSVoiceBean;
import com.rm.module.vehicle.tts.home.TTSHomeActivity;
import com.rm.module.vehicle.tts.record.mvp.presenter.TTSRecordContractPresenter;
import com.rm.module.vehicle.tts.record.mvp.presenter.TTSRecordPresenterFactory;
import com.rm.module.vehicle.tts.record.mvp.view.TTSRecordView;
import com.rm.module.vehicle.tts.widget.TTSMicrophonePermissionRefusedDialog;
import com.rm.module.vehicle.tts.widget.TTSOperationDialog;
import com.rm.module.vehicle.tts.widget.TTSToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TTSRecordActivity extends BasePresenterActivity implements TTSRecordView {

    /**
     * Intent keys written by go and read back in setUpView; the bean travels as a Parcelable under
     * this key.
     */
    private static final String EXTRA_KEY_VOICE_BEAN = "extra_key_voice_bean";
    private static final String EXTRA_KEY_CHILD_MODE = "extra_key_child_mode";
    private static final int MAX_RECORD_TIME = 60 * 1000;//最大录音时间，1分钟
    private static final String RELATIVE_RECORD_SAVE_PATH = "tocapp" + File.separator + "saic_vehicle_tts";//录音文件临时存储目录地址
    private static final String RELATIVE_RECORD_FILE_NAME = "record.wav";//临时录音文件名
    /**
     * Request code sent with both microphone permission requests; onRequestPermissionsResult only
     * acts on results carrying it.
     */
    private static final int REQUEST_PERMISSION_CODE = 1;

    private boolean hasDoneNoiseCheck = false; //是否执行过噪音检测
    private TextView progressText;//录音进度提示
    private View btnTitleRight;//更多提示按钮
    private TextView recordTip;//录音过程中的操作提示
    private ProgressBar progressBar;//录音总进度条
    /**
     * Also acts as the record button through its click listener; its max is the recording limit in
     * milliseconds, so elapsed time is set as progress directly.
     */
    ProgressBar progressBarRead;//读取过程进度条
    private ImageView ivRead;//“读”，“暂停”，“麦克风” 中间叠加的图标
    private TTSPinyinTextView ttsPinyinTextView;//录音文本的展示view
    private ImageView ivWave;//语音动画
    private TextView recordErrorHint;//录音错误提示view
    /**
     * Created lazily for each recording and set back to null when it finishes or is cancelled, so
     * each start gets a fresh countdown.
     */
    CountDownTimer readCountDownTimer;//计时器
    //数据参数
    private boolean isChildMode;
    TTSVoiceBean voiceBean;//语音背景信息
    /**
     * Derived as 21 minus the number of sentences in the list: a bean with 20 entries starts at 1,
     * one with 5 entries starts at 16; showNextRecordView adds one after each accepted take.
     */
    private int currentRecordProgress;//当前录音进度，1-20
    private CarControlVoiceRecorder voiceRecorder;//录音工具
    private boolean isRecording = false;//当前是否正在录音
    /**
     * Set only by onStop just before stopping, and cleared at each startRecord; the stop callback
     * reads it to show the retry hint instead of sending the take for checking.
     */
    private boolean stopRecordByOtherReason;//录音是否因为其他原因终止
    /**
     * Corrected text from the last failed audio check; while set it replaces the sentence text in
     * selectPinyMode, and it is cleared when a new take starts or the next sentence is shown.
     */
    private String latestErrorText;//最新的错误文案
    /**
     * Parent directory under the app's external files dir; setUpData creates it, and startRecord
     * deletes any old record.wav inside it before each take.
     */
    private File recordFilePath = new File(CarControlBMSDK.getInstance().getContext().getExternalFilesDir(null), RELATIVE_RECORD_SAVE_PATH);//临时录音文件父目录
    private File recordFile = new File(recordFilePath, RELATIVE_RECORD_FILE_NAME);//临时录音文件

    @Override
    protected TTSRecordView provideView() {
        return this;
    }

    /**
     * The bean must have between 1 and 20 audio entries, otherwise setUpView shows an error toast
     * and finishes at once.
     */
    public static void go(Context context, TTSVoiceBean voiceBean, boolean isChildMode) {
        Intent intent = new Intent(context, TTSRecordActivity.class);
        intent.putExtra(EXTRA_KEY_VOICE_BEAN, voiceBean);
        intent.putExtra(EXTRA_KEY_CHILD_MODE, isChildMode);
        context.startActivity(intent);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        TextView titleName = (TextView) findViewById(R.id.title_name);
        recordErrorHint = (TextView) findViewById(R.id.record_error_hint);
        btnTitleRight = findViewById(R.id.title_right);
        progressText = (TextView) findViewById(R.id.tv_record_progress);
        recordTip = (TextView) findViewById(R.id.tv_record_hint);
        progressBar = (ProgressBar) findViewById(R.id.record_progress);
        ttsPinyinTextView = (TTSPinyinTextView) findViewById(R.id.pinyin_text_view);
        ivRead = (ImageView) findViewById(R.id.iv_read);
        progressBarRead = (ProgressBar) findViewById(R.id.read_progress);
        ivWave = (ImageView) findViewById(R.id.iv_wave);
        titleName.setText(R.string.vehicle_tts_record_title);
        // Overall bar counts sentences, one step per sentence of a 20-sentence task.
        progressBar.setMax(20);
        progressBarRead.setMax(MAX_RECORD_TIME);
        // A missing bean, or a list that is null, empty or longer than 20, ends the screen before
        // progress or pinyin mode is set, since the progress arithmetic assumes 1 to 20 entries.
        if (getIntent().getParcelableExtra(EXTRA_KEY_VOICE_BEAN) != null) {
            voiceBean = getIntent().getParcelableExtra(EXTRA_KEY_VOICE_BEAN);
            if (voiceBean.audioInfoList == null || voiceBean.audioInfoList.isEmpty() || voiceBean.audioInfoList.size() > 20) {
                showToastMessage(getString(R.string.vehicle_tts_api_call_fail_with_server));
                finish();
                return;
            }
            //剩余未录制的条数决定当前的录音进度
            currentRecordProgress = 20 - voiceBean.audioInfoList.size() + 1;
            showProgressUI();
            isChildMode = getIntent().getBooleanExtra(EXTRA_KEY_CHILD_MODE, false);
            // Pinyin starts on in child mode; the sentence rendered here is list index 0, because
            // getRecordIndex returns 0 right after the derivation above.
            selectPinyMode(isChildMode, false);
            // Without the microphone permission the request goes out first and
            // onRequestPermissionsResult continues with the noise check; with it, the noise check
            // runs now.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 没有授权，编写申请权限代码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_CODE);
            } else {
                ((TTSRecordContractPresenter) getPresenter()).checkNoise();
            }
        } else {
            showToastMessage(getString(R.string.vehicle_tts_api_call_fail_with_server));
            finish();
            return;
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The recorder writes record.wav into this directory, so it must exist before the first
        // take; mkdirs also creates missing parent folders.
        if (!recordFilePath.exists()) {
            recordFilePath.mkdirs();
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        btnTitleRight.setOnClickListener(v -> {
            showNoteDialog();
        });
        findViewById(R.id.title_back).setOnClickListener(v -> {
            onBackPressed();
        });
        //拼音开关
        findViewById(R.id.pinyin_check_container).setOnClickListener(v -> {
            // The container's selected state is the pinyin flag other methods read, so a tap
            // passes its inverse and shows a confirming toast.
            selectPinyMode(!v.isSelected(), true);
        });
        progressBarRead.setOnClickListener(v -> {
            // Each tap re-checks the permission, runs the noise check until one has passed or been
            // ignored, and only then toggles between startRecord and stopRecord.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_CODE);
            } else if (hasDoneNoiseCheck) {
                if (isRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            } else {
                ((TTSRecordContractPresenter) getPresenter()).checkNoise();
            }
        });
    }

    @Override
    protected PresenterFactory<TTSRecordContractPresenter> getPresenterFactory() {
        return new TTSRecordPresenterFactory(Injection.provideTTSDataSource());
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_record;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only its first result is read (none when the request was cancelled).
        if (grantResults.length == 0) {
            return;
        }
        // A grant resumes where the flow stopped: straight into recording when the noise check is
        // already done, otherwise into the check.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasDoneNoiseCheck) {
                startRecord();
            } else {
                ((TTSRecordContractPresenter) getPresenter()).checkNoise();
            }
        } else if (requestCode == REQUEST_PERMISSION_CODE && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // 如果用户禁止权限，则弹出对话框提示
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                // After a denial, shouldShowRequestPermissionRationale returns false when the
                // system will no longer prompt, so the explanatory dialog is shown only in that
                // case.
                TTSMicrophonePermissionRefusedDialog dialog = new TTSMicrophonePermissionRefusedDialog(this);
                dialog.show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops an active take; the flag makes the stop callback show the retry
        // hint rather than send the file for checking.
        if (isRecording) {
            stopRecordByOtherReason = true;
            stopRecord();
        }
    }

    @Override
    public void onBackPressed() {
        // Back, including the title back button, only leaves after the user confirms in the
        // dialog; cancel keeps the screen and its progress.
        TTSOperationDialog dialog = new TTSOperationDialog(this)
                .setOnOperateDoneListener(isConfirm -> {
                    if (isConfirm) {
                        finish();
                    }
                })
                .setTitleText(getString(R.string.vehicle_tts_exit_record_title))
                .setContentText(getString(R.string.vehicle_tts_exit_record_content))
                .setCancelText(getString(R.string.vehicle_tts_tip_cancel))
                .setConfirmText(getString(R.string.vehicle_tts_exit_record_confirm));
        dialog.show();
    }

    // 录音须知（标题栏右侧按钮）
    private void showNoteDialog() {
        new TTSOperationDialog(this)
                .setTitleText(getString(R.string.vehicle_tts_record_note_title))
                .setContentText(getString(R.string.vehicle_tts_record_note_content))
                .setHideCancelTextBtn(true)
                .setConfirmText(getString(R.string.vehicle_tts_dialog_tip_known))
                .show();
    }

    @Override
    public void showMicrophoneNotAvailableDialog() {
        // Informational only: the listener ignores the choice and recording is not started.
        TTSOperationDialog dialog = new TTSOperationDialog(this)
                .setOnOperateDoneListener(isConfirm -> {

                })
                .setContentText(getString(R.string.vehicle_tts_dialog_tip_microphone_not_available))
                .setHideCancelTextBtn(true)
                .setConfirmText(getString(R.string.vehicle_tts_dialog_tip_known));
        dialog.show();
    }

    private void startRecord() {
        // A busy microphone aborts before the old file is deleted or any state changes, so the
        // screen stays as it was.
        if (!CarControlVoiceRecorder.getMicrophoneAvailable(this)) {
            //麦克风被占用
            showMicrophoneNotAvailableDialog();
            return;
        }
        //删除已有的文件
        if (recordFile.exists()) {
            recordFile.delete();
        }
        // The recorder and its stop callback are created once and reused for every later take of
        // every sentence, always writing the same file with the one-minute limit.
        if (voiceRecorder == null) {
            voiceRecorder = CarControlVoiceRecorder.get16KHzMonoRecorder(this, MAX_RECORD_TIME, recordFile);
            voiceRecorder.setRecordStopCallback(() -> {
                // Runs on each stop of the recorder: it resets the timer, wave and read bar, then
                // either shows the retry hint or, for a normal stop, sends the take for the
                // sentence at getRecordIndex to the presenter with the current progress.
                stopReadProgressUIIntervalUpdate();
                isRecording = false;
                stopWaveAnim();
                progressBarRead.setProgress(0);
                if (stopRecordByOtherReason) {
                    recordTip.setVisibility(View.VISIBLE);
                    recordTip.setText(R.string.vehicle_tts_hint_record_3);
                    ivRead.setImageResource(R.drawable.vehicle_tts_icon_microphone);
                    ivRead.setSelected(true);
                } else {
                    recordTip.setVisibility(View.GONE);
                    ivRead.setImageDrawable(null);
                    ivRead.setSelected(false);
                    ((TTSRecordContractPresenter) getPresenter()).checkAudioFile(voiceBean.taskId, voiceBean.audioInfoList.get(getRecordIndex()).id, recordFile, currentRecordProgress);
                }
            });
        }
        //开始录制
        stopRecordByOtherReason = false;
        // The flag was cleared just before starting, so an earlier onStop does not mark this take
        // as interrupted.
        voiceRecorder.startRecording();
        isRecording = true;
        if (!findViewById(R.id.pinyin_check_container).isSelected()) {
            startWaveAnim();//如果没有拼音开启，那么需要显示麦克风的动画，否则不需要
        }
        recordTip.setText(R.string.vehicle_tts_hint_finish_record);
        ivRead.setImageResource(R.drawable.vehicle_tts_icon_pause_square);
        recordErrorHint.setVisibility(View.GONE);
        startReadProgressUIIntervalUpdate();
        // A new take after a failed check drops the corrected text and redraws the sentence's
        // original text with its pinyin.
        if (!TextUtils.isEmpty(latestErrorText)) {
            latestErrorText = null;
            TTSVoiceBean.AudioInfoBean audioInfoBean = voiceBean.audioInfoList.get(getRecordIndex());
            showPinyinAndText(findViewById(R.id.pinyin_check_container).isSelected(), audioInfoBean.text, audioInfoBean.pinyin);
        }
    }

    private void stopRecord() {
        // isRecording is cleared here and again in the stop callback; the rest of the UI reset
        // happens only in that callback.
        voiceRecorder.stopRecording();
        isRecording = false;
    }

    private void startWaveAnim() {
        ivWave.setVisibility(View.VISIBLE);
        //开始动画
        ((AnimationDrawable) ivWave.getBackground()).start();
    }

    private void stopWaveAnim() {
        // The visibility check leaves a hidden wave untouched; both wave methods need the view's
        // background to be an AnimationDrawable for the cast.
        if (ivWave.getVisibility() == View.VISIBLE) {
            //停止动画
            ((AnimationDrawable) ivWave.getBackground()).stop();
            ivWave.setVisibility(View.GONE);
        }
    }

    /**
     * 开始读的按钮的进度定时更新，每500ms触发一次
     */
    private void startReadProgressUIIntervalUpdate() {
        if (readCountDownTimer == null) {
            // Ticks every 500 ms over MAX_RECORD_TIME; progress is elapsed time, for example 45000
            // ms left gives 60000 − 45000 = 15000.
            readCountDownTimer = new CountDownTimer(MAX_RECORD_TIME, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    progressBarRead.setProgress(MAX_RECORD_TIME - (int) millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Fills the bar and drops the timer so the next start builds a new one.
                    progressBarRead.setProgress(MAX_RECORD_TIME);
                    readCountDownTimer = null;
                }
            };
        }
        readCountDownTimer.start();
    }

    /**
     * 关闭读的按钮的进度定时更新
     */
    private void stopReadProgressUIIntervalUpdate() {
        if (readCountDownTimer != null) {
            readCountDownTimer.cancel();
        }
        // Nulled unconditionally so startReadProgressUIIntervalUpdate creates a fresh timer next
        // time.
        readCountDownTimer = null;
    }

    /**
     * 显示第几个/一共多少个
     * 比如：1/20
     */
    private void showProgressUI() {
        // Fills the template with the current index and the fixed total of 20, for example 16 of
        // 20 for a bean that arrived with 5 entries.
        progressText.setText(getString(R.string.vehicle_tts_progress_template, currentRecordProgress, 20));
        progressBar.setProgress(currentRecordProgress);
        recordTip.setVisibility(View.VISIBLE);
        // The first sentence of the task gets its own hint; later sentences share the second one.
        if (currentRecordProgress == 1) {
            recordTip.setText(R.string.vehicle_tts_hint_record_1);
        } else {
            recordTip.setText(R.string.vehicle_tts_hint_record_2);
        }
        ivRead.setImageResource(R.drawable.vehicle_tts_icon_microphone);
        ivRead.setSelected(true);
    }

    /**
     * 获取应该播放的第几条语音，index从0开始
     */
    private int getRecordIndex() {
        // Maps progress to a list index: with 5 entries progress runs 16 to 20 and the index 0 to
        // 4, for example progress 17 gives 5 − 1 − 3 = 1.
        return voiceBean.audioInfoList.size() - 1 - (20 - currentRecordProgress);
    }

    /**
     * 设置拼音模式
     */
    private void selectPinyMode(boolean selectPinyMode, boolean showToast) {
        // All three views share the selected state; the container's state is what other methods
        // read back as the current pinyin mode.
        findViewById(R.id.pinyin_check_container).setSelected(selectPinyMode);
        findViewById(R.id.iv_pinyin_check).setSelected(selectPinyMode);
        findViewById(R.id.tv_pinyin_check).setSelected(selectPinyMode);
        if (showToast) {
            TTSToastManager.showTextToast(this, selectPinyMode ? R.string.vehicle_tts_tip_pinyin_enable : R.string.vehicle_tts_tip_pinyin_disable);
        }
        TTSVoiceBean.AudioInfoBean audioInfoBean = voiceBean.audioInfoList.get(getRecordIndex());
        // The shown text is the pending corrected text when there is one, otherwise the sentence's
        // own text; the pinyin always comes from the sentence.
        showPinyinAndText(selectPinyMode, TextUtils.isEmpty(latestErrorText) ? audioInfoBean.text : latestErrorText, audioInfoBean.pinyin);
        // The wave animation and pinyin mode exclude each other: turning pinyin on hides the wave,
        // and turning it off during a take restarts the wave.
        if (selectPinyMode) {
            stopWaveAnim();
        } else if (isRecording) {
            startWaveAnim();
        }
    }

    /**
     * 展示对应的文字和拼音
     */
    private void showPinyinAndText(boolean selectPinyMode, String showText, String pinyin) {
        List<TTSPinyinTextView.PinyinItem> pinyinItemList = new ArrayList<>();
        // Pinyin holds one space-separated token per displayed character, so the loop runs once
        // per token and consumes one text character each time.
        String[] pinyinContents = pinyin.split(" ");
        // The markup tags become single marker characters so the walk can step over each tag with
        // one index increment.
        if (showText.contains("<mark>")) {
            //替换临时标签，和真实文字区分
            showText = showText.replaceAll("<mark>", "@");
            showText = showText.replaceAll("</mark>", "#");
        }
        int textIndex = 0;
        boolean highlight = false;
        // Trace for "a@bc#d" with four tokens: a is plain, @ turns highlight on before b, c stays
        // highlighted, and # before d turns it off. A # directly followed by @ skips both and
        // keeps highlight on across adjacent marked spans.
        for (String s : pinyinContents) {
            if (showText.charAt(textIndex) == '@') {
                textIndex = textIndex + 1;
                highlight = true;
            } else if (showText.charAt(textIndex) == '#') {
                if (showText.charAt(textIndex + 1) == '@') {
                    textIndex = textIndex + 2;
                    highlight = true;
                } else {
                    textIndex = textIndex + 1;
                    highlight = false;
                }
            }
            String item = String.valueOf(showText.charAt(textIndex++));
            // A "$" token is replaced by a space, so that character is shown with blank pinyin.
            if (TextUtils.equals(s, "$")) {
                s = " ";
            }
            pinyinItemList.add(new TTSPinyinTextView.PinyinItem(item, s, highlight));

        }
        ttsPinyinTextView.setPinyinText(pinyinItemList, selectPinyMode);
        // Rows get 8 dp spacing in pinyin mode and 1 dp without it.
        if (selectPinyMode) {
            ttsPinyinTextView.setVerticalSpacing(ConvertUtils.dp2px(8));
        } else {
            ttsPinyinTextView.setVerticalSpacing(ConvertUtils.dp2px(1));
        }
    }

    @Override
    public void showSuccessToast(String toastText) {
        TTSToastManager.showIconToast(this, toastText);
    }

    @Override
    public void showCheckAudioFileErrorView(String correctText, String errorHint) {
        // A failed check restores the microphone icon and retry hint; currentRecordProgress is
        // unchanged, so the next tap records the same sentence again.
        recordTip.setVisibility(View.VISIBLE);
        recordTip.setText(R.string.vehicle_tts_hint_record_3);
        ivRead.setImageResource(R.drawable.vehicle_tts_icon_microphone);
        ivRead.setSelected(true);
        recordErrorHint.setText(errorHint);
        recordErrorHint.setVisibility(View.VISIBLE);
        // Only a non-empty corrected text replaces the sentence; kept in latestErrorText, it
        // survives pinyin toggles until the next take or sentence.
        if (!TextUtils.isEmpty(correctText)) {
            latestErrorText = correctText;
            TTSVoiceBean.AudioInfoBean audioInfoBean = voiceBean.audioInfoList.get(getRecordIndex());
            showPinyinAndText(findViewById(R.id.pinyin_check_container).isSelected(), correctText, audioInfoBean.pinyin);
        }
    }

    @Override
    public void showNextRecordView() {
        // The corrected text is cleared first so that selectPinyMode renders the next sentence's
        // own text at the new index.
        latestErrorText = null;
        currentRecordProgress = currentRecordProgress + 1;
        showProgressUI();
        selectPinyMode(findViewById(R.id.pinyin_check_container).isSelected(), false);
    }

    @Override
    public void showNoiseCheckErrorView() {
        TTSOperationDialog dialog = new TTSOperationDialog(this)
                .setOnOperateDoneListener(isConfirm -> {
                    if (isConfirm) {
                        //重试检测
                        ((TTSRecordContractPresenter) getPresenter()).checkNoise();
                    } else {
                        //忽略噪音，继续录音
                        showNoiseCheckOKView(true);
                    }
                })
                .setTitleText(getString(R.string.vehicle_tts_noise_check_error_title))
                .setContentText(getString(R.string.vehicle_tts_noise_check_error_content))
                .setCancelText(getString(R.string.vehicle_tts_dialog_unfinished_continue))
                .setConfirmText(getString(R.string.vehicle_tts_noise_check_error_retry));
        dialog.show();
    }

    @Override
    public void showSubmitErrorView() {
        TTSOperationDialog dialog = new TTSOperationDialog(this)
                .setOnOperateDoneListener(isConfirm -> {
                    // Only confirm retries submitting the task by its id; cancel leaves the screen
                    // as it is.
                    if (isConfirm) {
                        ((TTSRecordContractPresenter) getPresenter()).submit(voiceBean.taskId);
                    }
                })
                .setTitleText(getString(R.string.vehicle_tts_record_submit_error_title))
                .setContentText(getString(R.string.vehicle_tts_record_submit_error_content))
                .setCancelText(getString(R.string.vehicle_tts_tip_cancel))
                .setConfirmText(getString(R.string.vehicle_tts_voice_status_retry_submit));
        dialog.show();
    }

    @Override
    public void toHomePage() {
        // Opens the home screen with no voice bean; this method does not finish the current
        // screen.
        TTSHomeActivity.go(this, null, false);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showNoiseCheckOKView(boolean isNoise) {
        // Sets the flag that lets the record button start recording. Child mode takes precedence
        // in choosing the toast, and otherwise isNoise selects which welcome text is shown.
        hasDoneNoiseCheck = true;
        if (isChildMode) {
            showToastMessage(getString(R.string.vehicle_tts_tip_pinyin_auto_enable));
        } else if (isNoise) {
            showToastMessage(getString(R.string.vehicle_tts_tip_welcome_record));
        } else {
            showToastMessage(getString(R.string.vehicle_tts_tip_welcome_record_with_noise_ok));
        }
    }

    /**
     * 显示加载态
     *
     * @param loadingText 加载提示文案
     */
    @Override
    public void showLoadingWithMessage(String loadingText) {
        showHud(loadingText);
    }

    /**
     * 隐藏加载态
     */
    @Override
    public void hideLoading() {
        hideHud();
    }

    /**
     * 显示Toast消息
     *
     * @param message toast内容
     */
    @Override
    public void showToastMessage(String message) {
        TTSToastManager.showTextToast(this, message);
    }

}
