/*
 * A service started by intents that carry a start type. Type 1 brings a ScanResult: Pairing reads
 * the VIN from the advertisement bytes, and the result and device are packed into extras and
 * handed to PullLiveManager. Type 2 only logs the connected-device string. On API 26 and above,
 * onCreate creates a high-importance notification channel and enters the foreground, using the
 * channel id and notification id from DigitalKeyConfig. That config is read from shared
 * preferences as JSON. The service cannot be bound and is not recreated after being killed.
 */
package com.renveto.key.core.daemon.xiaomi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renveto.key.R;
import com.renveto.key.ble.Pairing;
import com.renveto.key.config.DigitalKeyConfig;
import com.renveto.key.core.daemon.DaemonExtraBean;
import com.renveto.key.core.daemon.PullLiveManager;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SPUtils;

import java.util.Locale;

public class MIUIBleDaemonService extends Service {
    private static final String TAG = "MIUIBleDaemonService";
    private static final String CHANNEL_NAME = "core_DigitalKey_name";

    private static MIUIBleDaemonService mInstance;

    private static final String EXTRA_START_TYPE = "StartType";
    private static final String EXTRA_SCAN_RESULT = "ScanResult";
    private static final String EXTRA_CONNECTED_DEVICE = "ConnectedDevice";
    private static final int START_TYPE_SCAN = 1;
    private static final int START_TYPE_CONNECTION = 2;

    /**
     * These fields hold values from the most recent intent and are overwritten on each start.
     */
    private int mStartType;
    private ScanResult mScanResult;
    private String mConnectedDevice;
    private DigitalKeyConfig digitalKeyConfig;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HiLog.d(String.format("%s->onStartCommand", TAG));
        if (intent != null) {
            // A missing extra defaults to 0, which matches neither type, so such an intent is only
            // logged.
            mStartType = intent.getIntExtra(EXTRA_START_TYPE, 0);
            HiLog.d(String.format(Locale.CHINA, "%s->onStartCommand-%d", TAG, mStartType));
            if (mStartType == START_TYPE_SCAN) {
                mScanResult = intent.getParcelableExtra(EXTRA_SCAN_RESULT);
                byte[] data = mScanResult.getScanRecord().getBytes();
                String vin = Pairing.getVin(data);
                BluetoothDevice device = mScanResult.getDevice();
                HiLog.d(String.format("MIUI 扫描到设备vin:%s mac:%s", vin, device.getAddress()));
                Intent service = new Intent();
                // Unlike the key-based bean, this one carries the start type, and the device goes
                // in its own extra as well.
                DaemonExtraBean daemonExtraBean = new DaemonExtraBean("xiaomi", mScanResult, mStartType);
                service.putExtra("com.obnonex.BLE_DAEMON_EXTRA", daemonExtraBean);
                service.putExtra("com.obnonex.BLE_DAEMON_EXTRA_DEVICE", device);
                PullLiveManager.pullLiveAppService(service);
            } else if (mStartType == START_TYPE_CONNECTION) {
                mConnectedDevice = intent.getStringExtra(EXTRA_CONNECTED_DEVICE);
                HiLog.d("MIUI 监听到设备连接成功" + mConnectedDevice);
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // unless new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HiLog.d(TAG, "onCreate");
        // Notification channels exist only from API 26, so on older versions the service never
        // calls startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(getDigitalKeyConfig().NOTIFICATION_CHANNEL_ID,
                            CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder =
                    new Notification.Builder(getApplicationContext(), getDigitalKeyConfig().NOTIFICATION_CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_launcher_background);
            Notification notification = builder.build();
            // Doing this in onCreate gives the service a foreground notification right after
            // creation, before any start intent is handled.
            startForeground(getDigitalKeyConfig().NOTIFICATION_ID, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    /**
     * Returns the cached field when set; otherwise it parses the stored JSON or builds a default.
     * The parsed result is not stored in the field here, so each of the three calls in onCreate
     * reads preferences again.
     */
    public DigitalKeyConfig getDigitalKeyConfig() {
        if (null != digitalKeyConfig) {
            return digitalKeyConfig;
        }
        String config = SPUtils.getInstance().getStringValue("SP_DIGITAL_KEY_CONFIG");
        // A missing or empty preference falls back to a default-constructed config.
        if (TextUtils.isEmpty(config)) {
            return new DigitalKeyConfig();
        } else {
            return new Gson().fromJson(config, DigitalKeyConfig.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
