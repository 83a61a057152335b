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

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullCheckHelper;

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
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    static Key access$7800() {
        if (0 != 0) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cryptoKey;
    }

    static Key access$7900(Key key) {
        Exist.started();
        ProtectCoreService.cryptoKey = key;
        return key;
    }

    static Hashtable access$8000(ProtectCoreService service) {
        Exist.started();
        return service.connections;
    }

    static Hashtable access$8100(ProtectCoreService service) {
        Exist.started();
        return service.outputStreams;
    }

    static Hashtable access$8200(ProtectCoreService service) {
        Exist.started();
        return service.inputStreams;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SdkFileHelper.log(TAG, "enter --onBind()--: " + binder);
        return binder.asBinder();
    }

    @Override
    public void onDestroy() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onDestroy();
        SdkFileHelper.log(TAG, "onDestroy.......");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
	
    @Override
    public boolean onUnbind (Intent intent) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SdkFileHelper.log(TAG, "onUnbind.......");
        stopSelf();
        return false;
    }
	
}
