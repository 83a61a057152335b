/*
 * Runs as a service that the external wallet app starts or binds to for BLE car-key traffic.
 * Starting it creates a WalletBleManager and, on API 26 and later, promotes the service to the
 * foreground. When a start intent has a purpose extra of 0, the service hands its blePayload
 * string to DigitalKeySDK and forwards it to PullLiveManager inside a DaemonExtraBean. Binding
 * returns a callback binder whose transmit results also go to DigitalKeySDK. The manager is
 * created once per service instance and released in onDestroy.
 */
package com.renveto.key.core.daemon.huawei;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.renveto.key.DigitalKeySDK;
import com.renveto.key.R;
import com.renveto.key.config.DigitalKeyConfig;
import com.renveto.key.core.daemon.DaemonExtraBean;
import com.renveto.key.core.daemon.PullLiveManager;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

public class BleICCEService extends Service {

    static final String TAG = "BleICCEService";
    private static final String CHANNEL_ID_STRING = "core_digital_key_id";
    private static final String CHANNEL_NAME = "core_digital_key_name";

    /**
     * Created lazily by the first onBind or onStartCommand. The one-argument constructor does not
     * bind to the remote service, so binding happens on the manager's first request call.
     */
    private WalletBleManager walletBleManager;

    /**
     * Binder handed to clients in onBind. Each handleHWTransmit call wraps the message in a new
     * ProcedureStatus and passes it, with the response code and error text, to DigitalKeySDK.
     */
    private final IBinder mIBinder = new IHWCallback.Stub() {

        @Override
        public void handleHWTransmit(int responseCode, String errorMsg, String message) {
            HiLog.d(TAG, "返回华为安全通道成功 " + message);
            DigitalKeySDK.getInstance().dealProcedureStatusNotify(new ProcedureStatus("", 0, message)
                    , responseCode, errorMsg);
        }
    };

    private DigitalKeyConfig digitalKeyConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        HiLog.d(TAG, "onCreate");
    }

    private void initWalletBle() {
        if (walletBleManager == null) {
            walletBleManager = new WalletBleManager(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        initWalletBle();
        return mIBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        initWalletBle();

        HiLog.d(TAG, "服务被华为钱包拉活 startTime->" + System.currentTimeMillis() / 1000);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels and the channel-taking Notification.Builder exist only from API
        // 26, so older versions skip the foreground promotion entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID_STRING, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(
                    getApplicationContext(), CHANNEL_ID_STRING);
            builder.setSmallIcon(R.drawable.ic_launcher_background);
            Notification notification = builder.build();
            // The notification id comes from the stored config, read through getDigitalKeyConfig.
            startForeground(getDigitalKeyConfig().NOTIFICATION_ID, notification);
        }

        //华为通知 接入华为钱包
        if (null != intent) {
            // A missing purpose extra reads as -1, so only intents that explicitly carry purpose 0
            // are forwarded; any other value just keeps the service running.
            int purpose = intent.getIntExtra("purpose", -1);
            if (purpose == 0) {
                String blePayload = intent.getStringExtra("blePayload");
                HiLog.d(TAG, "收到华为钱包安全通知" + blePayload);
                DigitalKeySDK.getInstance().dealHWNotification(blePayload);
                Intent serviceIntent = new Intent();
                DaemonExtraBean daemonExtraBean = new DaemonExtraBean("huawei", purpose,
                        blePayload);
                serviceIntent.putExtra("com.obnonex.BLE_DAEMON_EXTRA", daemonExtraBean);
                PullLiveManager.pullLiveAppService(serviceIntent);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns the field when it is set. Otherwise it parses the JSON stored under
     * SP_DIGITAL_KEY_CONFIG, or returns a default-constructed config when nothing is stored.
     */
    public DigitalKeyConfig getDigitalKeyConfig() {
        if (digitalKeyConfig != null)
            return digitalKeyConfig;
        String digitalKeyConfigStr = SPUtils.getInstance().getStringValue("SP_DIGITAL_KEY_CONFIG");
        if (TextUtils.isEmpty(digitalKeyConfigStr))
            return new DigitalKeyConfig();
        return NBSGsonInstrumentation.fromJson(new Gson(), digitalKeyConfigStr, DigitalKeyConfig.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HiLog.d(TAG, "onDestroy");

        if (walletBleManager != null) {
            walletBleManager.onDestroy();
        }
    }

}
