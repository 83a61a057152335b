// Stand-in for the secure SDK's AIDL interface com.obteria.securesdk.IProtectCoreService (its generated Java): the
// methods ProtectCoreService's binder implements, and a Stub that is its own binder (in-process, as Robolectric binds).
package com.obteria.securesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IProtectCoreService extends IInterface {
    long getLong(String name, String key, long defaultValue) throws RemoteException;
    long navCreateConnection(String url, boolean[] results, String[] errors) throws RemoteException;
    long navGetOutputStream(String[] errors, long handle) throws RemoteException;
    String getUiResult() throws RemoteException;
    String getText(int code) throws RemoteException;
    void navSetConnectTimeout(int timeout, String[] errors, long handle) throws RemoteException;
    void navOutWriteString(String data, int offset, int length, String[] errors, long handle) throws RemoteException;
    void remove(String name, String key) throws RemoteException;
    void putInt(String name, String key, int value) throws RemoteException;
    void putString(String name, String encryptedKey, String encryptedValue) throws RemoteException;
    void putBoolean(String name, String key, boolean value) throws RemoteException;
    void navAddRequestProperty(String field, String value, String[] errors, long handle) throws RemoteException;
    void navSetRequestMethod(String method, String[] errors, long handle) throws RemoteException;
    void navSetDoOutput(boolean doOutput, String[] errors, long handle) throws RemoteException;
    void navOutWrite(byte[] buffer, int offset, int length, String[] errors, long handle) throws RemoteException;
    boolean showUi(int first, int second) throws RemoteException;
    boolean verifyUi(String value) throws RemoteException;
    byte[] processData(byte[] data) throws RemoteException;
    int getInt(String name, String key, int defaultValue) throws RemoteException;
    int navInRead(byte[] buffer, int offset, int length, String[] errors, long handle) throws RemoteException;
    long navGetInputStream(String[] errors, long handle) throws RemoteException;
    String getUiStatus() throws RemoteException;
    String getUiLabel(int index) throws RemoteException;
    String getString(String name, String key, String defaultValue) throws RemoteException;
    void navSetReadTimeout(int timeout, String[] errors, long handle) throws RemoteException;
    void putLong(String name, String key, long value) throws RemoteException;
    void navSetRequestProperty(String field, String value, String[] errors, long handle) throws RemoteException;
    void navSetDoInput(boolean doInput, String[] errors, long handle) throws RemoteException;
    boolean checkUi(String value) throws RemoteException;
    boolean getBoolean(String name, String key, boolean defaultValue) throws RemoteException;
    String getStringByIndex(String name, String key, int index) throws RemoteException;
    String encryptToString(String data, String encryptedUserName, String encryptedSecret) throws RemoteException;
    void navSetUseCaches(boolean useCaches, String[] errors, long handle) throws RemoteException;
    void navConnect(String[] errors, long handle) throws RemoteException;
    boolean isUiReady() throws RemoteException;
    int navGetContentLength(String[] errors, long handle) throws RemoteException;
    void navDisconnect(String[] errors, long handle) throws RemoteException;
    int navGetResponseCode(String[] errors, long handle) throws RemoteException;
    void navOutFlush(String[] errors, long handle) throws RemoteException;
    void navOutClose(String[] errors, long handle) throws RemoteException;
    int navInAvailable(String[] errors, long handle) throws RemoteException;
    void navInClose(String[] errors, long handle) throws RemoteException;

    abstract class Stub extends Binder implements IProtectCoreService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
