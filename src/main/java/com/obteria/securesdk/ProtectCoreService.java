package com.obteria.securesdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obteria.securesdk.network.URLConnection;
import com.obteria.securesdk.core.SdkFileHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.util.Hashtable;

public class ProtectCoreService extends Service {
    private static final String TAG = "ProtectCoreService";
    static Key cryptoKey;

    Hashtable<Long, URLConnection> connections = new Hashtable<Long, URLConnection>(10);
    Hashtable<Long, InputStream> inputStreams = new Hashtable<Long, InputStream>(10);
    Hashtable<Long, OutputStream> outputStreams = new Hashtable<Long, OutputStream>(10);

    /**
     * Service Binary Communication object
     */
    public IProtectCoreService.Stub binder = new ProtectCoreService$1(this);

    public ProtectCoreService() {
        super();
    }

    static Key access$7800() {
        return cryptoKey;
    }

    static Key access$7900(Key key) {
        ProtectCoreService.cryptoKey = key;
        return key;
    }

    static Hashtable access$8000(ProtectCoreService service) {
        return service.connections;
    }

    static Hashtable access$8100(ProtectCoreService service) {
        return service.outputStreams;
    }

    static Hashtable access$8200(ProtectCoreService service) {
        return service.inputStreams;
    }

    @Override
    public IBinder onBind(Intent intent) {
        SdkFileHelper.log(TAG, "enter --onBind()--: " + binder);
        return binder.asBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkFileHelper.log(TAG, "onDestroy.......");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
	
    @Override
    public boolean onUnbind (Intent intent) {
        SdkFileHelper.log(TAG, "onUnbind.......");
        stopSelf();
        return false;
    }
	
}
