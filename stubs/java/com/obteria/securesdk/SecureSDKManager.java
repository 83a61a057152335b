// Stand-in for the secure SDK's SecureSDKManager: the SDK's core (its protector process and native helpers) is not
// here, so there is no protector; a status report goes nowhere.
package com.obteria.securesdk;

import android.os.RemoteException;

public final class SecureSDKManager {

    /** The protector the SDK's streams talk to (its tunnelled output stream calls). */
    public interface Protector {
        void closeOutputStream(String[] errors, long nav) throws RemoteException;

        void flushOutputStream(String[] errors, long nav) throws RemoteException;

        void writeOutputStream(byte[] b, int off, int len, String[] errors, long nav) throws RemoteException;

        void writeOutputStreamFromFile(String path, int off, int len, String[] errors, long nav) throws RemoteException;
    }

    private SecureSDKManager() {
    }

    /** No protector runs here: null. */
    public static Protector getProtector() {
        return null;
    }

    public static void notifyAppSdkStatus(int status) {
    }
}
