/*
 * Runs a Bluetooth stability test between the phone and the user's selected vehicle through the
 * digital key SDK, then lets the results be exported as a text file. On setup the screen is put
 * into a disabled default state and the cloud key data for the selected VIN is queried. Only when
 * K1 has been issued, the SDK holds key info, and the key is both activated and downloaded are the
 * interval field and Start button enabled. Start checks an interval of 1 to 60 minutes and the BLE
 * preconditions, then starts the SDK test. Stop asks the SDK for a BleStabilityBean, fills the
 * counters and appends a text record to an in-memory list that export writes out. Start being
 * disabled is the flag that back press and export read as "test running".
 */
package com.welreria.vehicle.digitalkey.ui.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.base.BaseToolbarActivity;
import com.welreria.vehicle.digitalkey.mvp.DKBasePresenter;
import com.welreria.vehicle.digitalkey.utils.DKFileUtils;
import com.welreria.vehicle.digitalkey.utils.DKLogUtils;
import com.welreria.vehicle.digitalkey.utils.DKPathUtils;
import com.welreria.vehicle.digitalkey.utils.DKPermissionUtils;
import com.welreria.vehicle.digitalkey.utils.DKSDKDelegate;
import com.welreria.vehicle.digitalkey.utils.DKServiceDelegate;
import com.welreria.vehicle.digitalkey.utils.DKUserUtils;
import com.welreria.vehicle.digitalkey.utils.DigitalKeyPopFactory;
import com.welreria.vehicle.library.util.DateUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.renveto.key.DigitalKeySDK;
import com.renveto.key.bean.BleStabilityBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BleStabilityTestActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Log tag shared by every log call in this screen.
     */
    private static final String TAG = "DigitalKeyService";
    private View viewGroupInfoSummary;
    private View viewGroupProcessing;
    private TextView tvVinInfo;
    private EditText etInterval;
    private Button btnStart;
    private Button btnStop;
    private TextView tvDuration;
    private TextView tvConnectInterval;
    private TextView tvPerformConnectCount;
    private TextView tvConnectedCount;
    private TextView tvPhoneRequest;
    private TextView tvPhoneResponse;
    private TextView tvCarRequest;
    private TextView tvCarResponse;
    private TextView tvLogExport;

    /**
     * Set in actualStartTest and processStopTest; their difference is the duration shown and
     * recorded, so start must be stamped before stop.
     */
    private long mTaskStartTimestamp;
    private long mTaskEndTimestamp;

    /**
     * Filled from the cloud query result, not from the VIN read in startCheck, and written into
     * each test record.
     */
    private String curSelectVin;
    /**
     * Stored only after the 1 to 60 range check, and read again after stop for the summary and the
     * record.
     */
    private int repeatInterval;

    /**
     * One record is added per stop that returns a bean; the list is never cleared here, so an
     * export writes every run made since the screen opened.
     */
    private final List<String> stabilityTestRecordList = new ArrayList<>();

    /**
     * Passes no extras; the screen reads the token, user and VIN from DKUserUtils itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BleStabilityTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        viewGroupInfoSummary = findViewById(R.id.ll_test_summary);
        viewGroupProcessing = findViewById(R.id.rl_test_processing);
        tvVinInfo = findViewById(R.id.tv_dk_test_vin_info);
        etInterval = findViewById(R.id.et_dk_test_interval);
        btnStart = findViewById(R.id.btn_dk_start);
        btnStop = findViewById(R.id.btn_dk_stop);
        tvDuration = findViewById(R.id.tv_dk_duration);
        tvConnectInterval = findViewById(R.id.tv_dk_connect_interval);
        tvPerformConnectCount = findViewById(R.id.tv_dk_perform_connect_count);
        tvConnectedCount = findViewById(R.id.tv_dk_connected_count);
        tvPhoneRequest = findViewById(R.id.tv_dk_phone_request);
        tvPhoneResponse = findViewById(R.id.tv_dk_phone_response);
        tvCarRequest = findViewById(R.id.tv_dk_car_request);
        tvCarResponse = findViewById(R.id.tv_dk_car_response);
        tvLogExport = findViewById(R.id.tv_dk_export);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        btnStart.setOnClickListener(this);
        btnStop.setOnClickListener(this);
        tvLogExport.setOnClickListener(this);
    }

    /**
     * The default state runs first so the input and both buttons stay disabled while the vehicle
     * check is loading.
     */
    @Override
    protected void setUpData() {
        super.setUpData();
        updateDefaultState();
        startCheck();
    }

    /**
     * Queries the key data for the currently selected vehicle and either enables the test controls
     * or shows a pop that closes the screen.
     */
    private void startCheck() {
        showHud("数据加载中");
        String token = DKUserUtils.obtainUserToken();
        String userid = DKUserUtils.obtainUserId();
        String vin = DKUserUtils.obtainSelectVin();
        // Pushes the current token into the SDK delegate before the query runs.
        DKSDKDelegate.get().refreshToken(token);
        DKLogUtils.i(TAG, String.format("(在蓝牙稳定性测试中)--->App以用户UserId(%s)之前默认选中车辆(%s)开始执行查询用户云钥匙相关数据", userid, vin), true);
        // Results are observed on the main thread because both branches touch views, and the
        // subscription is disposed when the activity is destroyed.
        DKServiceDelegate.get().executeMaybe(this, true, token, userid, vin)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(info -> {
                            hideHud();
                            // Once a result has arrived, any earlier execution still tracked by
                            // the delegate is cancelled.
                            DKServiceDelegate.get().cancelPreviousExecute();
                            boolean k1State = info.k1State;
                            String vin1 = info.vin;
                            curSelectVin = info.vin;
                            // updateKeyState 0 is read as "SDK has info", while a keyStatus or
                            // keyDownloadStatus of "0" means not activated or not downloaded.
                            boolean isHasSdkInfo = info.updateKeyState == 0;
                            boolean isKeyNotActivated = TextUtils.equals(info.keyStatus, "0");
                            boolean isKeyNotDownload = TextUtils.equals(info.keyDownloadStatus, "0");
                            DKLogUtils.i(TAG, String.format("(在蓝牙稳定性测试中)--->当前选中车辆(%s)是否已下发K1?--->(%s)", vin1, k1State), true);
                            DKLogUtils.i(TAG, String.format("(在蓝牙稳定性测试中)--->当前选中车辆(%s)云钥匙是否已激活?--->(%s)", vin1, !isKeyNotActivated), true);
                            DKLogUtils.i(TAG, String.format("(在蓝牙稳定性测试中)--->当前选中车辆(%s)云钥匙是否已下载?--->(%s)", vin1, !isKeyNotDownload), true);
                            DKLogUtils.i(TAG, String.format("(在蓝牙稳定性测试中)--->当前选中车辆(%s)SDK是否存在相关信息?--->(%s)", vin1, isHasSdkInfo), true);
                            // All four checks must pass; for example k1State true but
                            // keyDownloadStatus "0" takes the else branch, and the pop's only
                            // button finishes the activity.
                            if (k1State && isHasSdkInfo && !isKeyNotActivated && !isKeyNotDownload) {
                                updateInitSuccessState(vin1);
                            } else {
                                DKLogUtils.e(TAG, String.format("(在蓝牙稳定性测试中)--->当前选中车辆(%s)不满足执行自动蓝牙连接条件终止连接流程!!!", vin1), true);
                                showErrorPop(String.format("请先完成车辆(%s)的云钥匙激活或下载", vin1));
                            }
                        },
                        t -> {
                            // A failed query also ends in the closing pop, so the screen is never
                            // left usable without a checked vehicle.
                            hideHud();
                            DKLogUtils.e(TAG, String.format("(在蓝牙稳定性测试中)--->执行云钥匙业务异常(%s)", t.toString()), true);
                            showErrorPop(String.format("执行云钥匙业务异常(%s)", t.toString()));
                        }
                );
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText("蓝牙稳定性测试");
    }

    @Override
    protected DKBasePresenter<?> getBasePresenter() {
        return null;
    }

    @Override
    protected int setContentLayoutID() {
        return R.layout.digital_key_activity_ble_stability_test;
    }

    /**
     * A disabled Start button is treated as a running test, so leaving then needs confirmation;
     * otherwise the SDK test is stopped and the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (btnStart != null && !btnStart.isEnabled()) {
            // Only "退出" stops and leaves; "取消" has no action and keeps the screen.
            DigitalKeyPopFactory.showTwoActionPop(this, "温馨提示", "当前有正在执行中的测试,确定要退出吗?退出后所有数据将会被清空",
                    "退出", "取消", (contentWindow) -> stopTest(), null);
        } else {
            stopTest();
        }
    }

    /**
     * Stops the SDK test with a null callback, so no bean is printed and no record is added for
     * this run; then the default back handling closes the screen.
     */
    private void stopTest() {
        DigitalKeySDK.getInstance().stopBleStability(null);
        super.onBackPressed();
    }

    /**
     * Swaps the summary group and the processing group so exactly one is visible, and reports each
     * visibility change to the analytics hook.
     */
    private void updateIsProcessing(boolean isProcessing) {
        int summaryVisibility = isProcessing ? View.GONE : View.VISIBLE;
        viewGroupInfoSummary.setVisibility(summaryVisibility);
        VdsAgent.onSetViewVisibility(viewGroupInfoSummary, summaryVisibility);
        int processingVisibility = isProcessing ? View.VISIBLE : View.GONE;
        viewGroupProcessing.setVisibility(processingVisibility);
        VdsAgent.onSetViewVisibility(viewGroupProcessing, processingVisibility);
    }

    /**
     * Vehicle passed the checks: shows its VIN, unlocks the interval and enables only Start.
     */
    private void updateInitSuccessState(String vin) {
        updateVinInfo(vin);
        updateEditInput(true);
        updateBtn(true, false);
    }

    /**
     * Initial locked state: summary visible, empty VIN, input locked, both buttons disabled.
     */
    private void updateDefaultState() {
        updateIsProcessing(false);
        updateVinInfo("");
        updateEditInput(false);
        updateBtn(false, false);
    }

    /**
     * Disabled buttons are dimmed to 0.3 alpha; Start's enabled flag is also read elsewhere as the
     * running state.
     */
    private void updateBtn(boolean enabledStart, boolean enabledStop) {
        btnStart.setEnabled(enabledStart);
        btnStart.setAlpha(enabledStart ? 1F : 0.3F);
        btnStop.setEnabled(enabledStop);
        btnStop.setAlpha(enabledStop ? 1F : 0.3F);
    }

    private void updateEditInput(boolean enabled) {
        etInterval.setEnabled(enabled);
    }

    private void updateVinInfo(String vin) {
        tvVinInfo.setText(String.format("测试VIN: %s", vin));
    }

    /**
     * The pop's single button finishes the activity, so every error shown here ends the screen.
     */
    private void showErrorPop(String msg) {
        DigitalKeyPopFactory.showOneActionPop(null, this, "温馨提示", msg, "我知道了", (contentWindow) -> finish());
    }

    /**
     * The instrumentation enter and exit calls must stay paired, which is why the early export
     * return calls exit itself before returning.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.btn_dk_start) {
            processStartTest();
        } else if (id == R.id.btn_dk_stop) {
            processStopTest();
        } else if (id == R.id.tv_dk_export) {
            // Export is refused while a test runs, so the record list is not written while the SDK
            // test is still in progress.
            if (!btnStart.isEnabled()) {
                showToast("执行中不支持导出数据,请先关闭正在执行中的任务");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            processLogExport(stabilityTestRecordList);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void createMockExportData(int size) {
        long time = System.currentTimeMillis();
        for (int i = 0; i < size; i++) {
            addStabilityTestRecord(curSelectVin, time, time + i * 1000 * 60, 1, 0, 0, 0, 0, 0, 0);
        }
    }

    @SuppressLint("CheckResult")
    private void processLogExport(List<String> stabilityTestRecordList) {
        if (stabilityTestRecordList == null || stabilityTestRecordList.isEmpty()) {
            showToast("当前没有可供导出的数据,请先执行一些任务吧");
            return;
        }
        showHud("正在导出数据");
        // hasSDCardPermission is evaluated right away on the calling thread, before the chain is
        // subscribed.
        Observable.just(DKPermissionUtils.hasSDCardPermission(this))
                .flatMap(flag -> flag ? Observable.just(true) : DKPermissionUtils.requestSDCardPermission(this))
                .filter(flag -> flag)
                .observeOn(Schedulers.io())
                .flatMap((flag) -> saveStabilityTestLogObservable(stabilityTestRecordList))
                .defaultIfEmpty(new Pair<>(false, ""))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pairResult -> {
                            hideHud();
                            boolean isSuccess = pairResult.first;
                            if (isSuccess) {
                                showLongToast("导出成功,数据导出路径为:" + pairResult.second);
                            } else {
                                showToast("导出失败");
                            }
                        }
                        , t -> {
                            hideHud();
                            showToast("导出失败:" + t.toString());
                        });
    }

    @SuppressLint("CheckResult")
    private void processStartTest() {
        Editable data = etInterval.getText();
        if (data == null || TextUtils.isEmpty(data.toString())) {
            showToast("请先设置时间间隔(最小时间间隔为1分钟,最大时间间隔为60分钟)!");
            return;
        }
        final int interval;
        try {
            interval = Integer.parseInt(data.toString().trim());
        } catch (NumberFormatException e) {
            showToast("请设置有效的时间间隔(最小时间间隔为1分钟,最大时间间隔为60分钟)!");
            return;
        }
        if (interval < 1 || interval > 60) {
            showToast("请设置有效的时间间隔(最小时间间隔为1分钟,最大时间间隔为60分钟)!");
        } else {
            // Stored before the precondition check finishes, so the value in the record is the one
            // the user entered.
            repeatInterval = interval;
            // A false precondition result is filtered out, so the test only starts when the check
            // passes.
            DKServiceDelegate.get().checkBleConnectPreconditionTask(this, false)
                    .filter((flag) -> flag)
                    .subscribe(flag -> actualStartTest(interval), t -> {
                    });
        }
    }

    /**
     * Switches to the processing view with only Stop enabled and the input locked. It then blanks
     * the old counters and stamps the start time just before asking the SDK to start.
     */
    private void actualStartTest(int interval) {
        updateIsProcessing(true);
        updateBtn(false, true);
        updateEditInput(false);
        // Passing -1 everywhere makes each print method show bare labels with no numbers.
        restoreInfoUI();
        mTaskStartTimestamp = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
        DigitalKeySDK.getInstance().startBleStability(interval);
    }


    /**
     * The end time is stamped before the stop call, and the UI returns to the summary at once; the
     * counters fill in later when the SDK hands its bean to printBleStabilityInfo.
     */
    private void processStopTest() {
        mTaskEndTimestamp = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
        updateIsProcessing(false);
        updateBtn(true, false);
        updateEditInput(true);
        DigitalKeySDK.getInstance().stopBleStability(this::printBleStabilityInfo);
    }

    /**
     * Fills the summary from the SDK's counters and adds a record; a null bean is only logged, so
     * that run leaves no record.
     */
    private void printBleStabilityInfo(BleStabilityBean bleStabilityInfo) {
        if (bleStabilityInfo == null) {
            DKLogUtils.e(TAG, "bleStabilityInfo is null!!!", true);
            return;
        }
        //测试时长
        long timeDurationMillis = (mTaskEndTimestamp - mTaskStartTimestamp);
        int connectCount = bleStabilityInfo.connectCount; //发起车机连接请求数
        int connectedCount = bleStabilityInfo.connectedCount; //车机连接请求连接成功数
        int phoneRequestCount = bleStabilityInfo.phoneRequestCount; //手机向车机发送请求帧数
        int phoneResponseCount = bleStabilityInfo.phoneResponseCount;
        int carRequestCount = bleStabilityInfo.carRequestCount; //车机向手机发送请求帧数
        int carResponseCount = bleStabilityInfo.carResponseCount;
        //更新
        printConnectInfo(connectCount, connectedCount);
        printSummaryInfo(phoneRequestCount, phoneResponseCount, carRequestCount, carResponseCount);
        printDurationAndIntervalInfo(timeDurationMillis, repeatInterval);
        printSummaryInfo(phoneRequestCount, phoneResponseCount, carRequestCount, carResponseCount);
        addStabilityTestRecord(curSelectVin, mTaskStartTimestamp, mTaskEndTimestamp, repeatInterval, connectCount, connectedCount, phoneRequestCount, phoneResponseCount, carRequestCount, carResponseCount);
        DKLogUtils.i(TAG, String.format(Locale.getDefault(), "[connectCount:%d,connectedCount:%d]---[phoneRequestCount:%d,phoneResponseCount:%d]---[carRequestCount:%d,carResponseCount:%d]",
                connectCount, connectedCount, phoneRequestCount, phoneResponseCount, carRequestCount, carResponseCount), true);
    }

    /**
     * Negative values act as "no data" in each print method below.
     */
    private void restoreInfoUI() {
        printConnectInfo(-1, -1);
        printDurationAndIntervalInfo(-1, -1);
        printSummaryInfo(-1, -1, -1, -1);
    }

    /**
     * A negative argument shows the label alone; an interval of 5 shows "断开连接时间间隔: 5分钟".
     */
    private void printDurationAndIntervalInfo(long timeDuration, int interval) {
        tvDuration.setText(timeDuration < 0 ? "测试时间(HH:mm:ss):" : String.format("测试时间(HH:mm:ss): %s", DateUtils.formatTime(timeDuration)));
        tvConnectInterval.setText(interval < 0 ? "断开连接时间间隔:" : String.format(Locale.getDefault(), "断开连接时间间隔: %d分钟", interval));
    }

    /**
     * Same sentinel rule: negative shows the label, otherwise the count followed by "次".
     */
    private void printConnectInfo(int connectCount, int connectedCount) {
        tvPerformConnectCount.setText(connectCount < 0 ? "发起连接次数:" : String.format(Locale.getDefault(), "发起连接次数: %d次", connectCount));
        tvConnectedCount.setText(connectedCount < 0 ? "连接成功次数:" : String.format(Locale.getDefault(), "连接成功次数: %d次", connectedCount));
    }

    /**
     * The "\n" puts each packet count on its own line under its label.
     */
    private void printSummaryInfo(int phoneRequestCount, int phoneResponseCount, int carRequestCount, int carResponseCount) {
        tvPhoneRequest.setText(phoneRequestCount < 0 ? "手机发送报文数" : String.format(Locale.getDefault(), "手机发送报文数\n%d", phoneRequestCount));
        tvPhoneResponse.setText(phoneResponseCount < 0 ? "手机收到报文数" : String.format(Locale.getDefault(), "手机收到报文数\n%d", phoneResponseCount));
        tvCarRequest.setText(carRequestCount < 0 ? "车端发送报文数" : String.format(Locale.getDefault(), "车端发送报文数\n%d", carRequestCount));
        tvCarResponse.setText(carResponseCount < 0 ? "车端收到报文数" : String.format(Locale.getDefault(), "车端收到报文数\n%d", carResponseCount));
    }

    /**
     * Builds one CRLF-separated block framed by dashed rules, with the start and end times, VIN,
     * the four packet counts, duration, connect counts and interval. It logs the block and appends
     * it to the export list. Each sent count is listed next to the matching count on the other
     * side, so phone sends sits above car receives and car sends above phone receives.
     */
    private void addStabilityTestRecord(String vin, long startTime, long endTime, int repeatInterval,
                                        int connectCount, int connectedCount, int phoneRequestCount, int phoneResponseCount, int carRequestCount, int carResponseCount) {
        // The duration is recomputed from the two stamps passed in, not taken from the field
        // values.
        long timeDuration = (endTime - startTime);
        StringBuilder builder = new StringBuilder();
        builder.append("\r\n");
        builder.append("-------------------------------------------------------------------------------");
        builder.append("\r\n");
        builder.append("\r\n");
        builder.append("\t测试时间段:\t");
        builder.append(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", startTime));
        builder.append("-");
        builder.append(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", endTime));
        builder.append("\r\n");
        builder.append("\t测    试  VIN:\t");
        builder.append(vin);
        builder.append("\r\n");
        builder.append("\t手机发送报文数:\t");
        builder.append(phoneRequestCount);
        builder.append("\r\n");
        builder.append("\t车端收到报文数:\t");
        builder.append(carResponseCount);
        builder.append("\r\n");
        builder.append("\t车端发送报文数:\t");
        builder.append(carRequestCount);
        builder.append("\r\n");
        builder.append("\t手机收到报文数:\t");
        builder.append(phoneResponseCount);
        builder.append("\r\n");
        builder.append("\t测  试  时 间:\t");
        builder.append(DateUtils.formatTime(timeDuration));
        builder.append("\r\n");
        builder.append("\t发起 连接 次数:\t");
        builder.append(connectCount);
        builder.append("\r\n");
        builder.append("\t连接 成功 次数:\t");
        builder.append(connectedCount);
        builder.append("\r\n");
        builder.append("\t时间间隔(分钟):\t");
        builder.append(repeatInterval);
        builder.append("\r\n");
        builder.append("-------------------------------------------------------------------------------");
        builder.append("\r\n");
        String recordLog = builder.toString();
        DKLogUtils.i(TAG, recordLog, true);
        stabilityTestRecordList.add(recordLog);
    }

    /**
     * Emits one (success, path) pair and completes; any exception goes to onError, which the
     * caller turns into a "导出失败:" toast with the error text.
     */
    private Observable<Pair<Boolean, String>> saveStabilityTestLogObservable(List<String> stabilityTestRecordList) {
        return Observable.create(emitter -> {
            // Skips the file work when the subscriber has already disposed.
            if (emitter.isDisposed()) return;
            try {
                // The pattern uses only digits and underscores, so the locale does not change the
                // name; the time zone is set to the device default.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                dateFormatter.setTimeZone(TimeZone.getDefault());
                // Each export writes a new file named ble_test_ plus the formatted time under
                // dk_log in the app's external files path.
                String path = DKPathUtils.getExternalAppFilesPath() + "/dk_log/ble_test_" + dateFormatter.format(new Date(System.currentTimeMillis())) + ".txt";
                boolean exportFlag = saveStabilityTestLog(path, stabilityTestRecordList);
                emitter.onNext(new Pair<>(exportFlag, path));
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Returns false for an empty list without touching the disk; otherwise the file is prepared
     * and opened for writing, which replaces any existing content.
     */
    private boolean saveStabilityTestLog(String outPath, List<String> stabilityTestRecordList) {
        if (stabilityTestRecordList == null || stabilityTestRecordList.isEmpty()) {
            return false;
        }
        File outFile = new File(outPath);
        DKFileUtils.createOrExistsFile(outFile);
        FileOutputStream outputStream = null;
        PrintStream printOut = null;
        try {
            outputStream = new FileOutputStream(outFile);
            printOut = new PrintStream(outputStream);
            for (String record : stabilityTestRecordList) {
                // Empty records are skipped and the rest are written back to back; each record
                // already starts and ends with its own line breaks.
                if (TextUtils.isEmpty(record)) continue;
                printOut.append(record);
            }
            // PrintStream does not throw on write failures, so checkError is how a failed write
            // turns into a false result.
            return !printOut.checkError();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The print stream is closed first and the file stream after it; closing an already
            // closed FileOutputStream has no further effect.
            if (printOut != null) {
                printOut.close();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Trace handle for the performance instrumentation; this class only declares it.
     */
    public NBSTraceUnit _nbs_trace;


    public BleStabilityTestActivity() {
    }

    /**
     * Tracing starts before super.onCreate so the creation work, including the setUp calls, falls
     * inside the measured span.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps its super call in begin and end instrumentation calls so the
     * time spent in that step can be measured.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The stop is reported to the app state monitor before super.onStop runs.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}
