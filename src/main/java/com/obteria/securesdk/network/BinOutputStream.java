/*
 * An OutputStream that forwards each close, flush and write to the object returned by
 * SecureSDKManager.getProtector(), and names the stream by the handle held in nav. Each call gives
 * the protector a two-slot String array to fill, then passes that array to checkException. A
 * DeadObjectException also triggers notifyAppSdkStatus(3). Every failure is rethrown as an
 * IOException that carries only the message.
 */
package com.obteria.securesdk.network;

import android.os.DeadObjectException;

import com.obteria.securesdk.SecureSDKManager;
import com.obteria.securesdk.core.SdkFileHelper;
import com.security.inner.enhance.SecureCallDispatcher;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class BinOutputStream extends OutputStream {
    /**
     * This handle is passed to every protector call and is set only by the constructor.
     */
    protected long nav;

    public BinOutputStream(long nav) {
        this.nav = nav;
    }

    private static final String encodedLabels = "SU8=~SWxsZWdhbFN0YXRl~TWFsZm9ybWVkVVJM~";

    @Override
    public void close() throws IOException {
        try {
            // The protector fills this result array and checkException reads it afterwards, so the
            // same array must go to both calls.
            String[] srtArray = new String[2];
            SecureSDKManager.getProtector().closeOutputStream(srtArray, this.nav);
            checkException(srtArray);
        } catch (android.os.DeadObjectException e) {
            SecureSDKManager.notifyAppSdkStatus(3);
            e.printStackTrace();
            throw new IOException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            // Only the message is kept, because the original exception is not attached as the
            // cause.
            throw new IOException(e.getMessage());
        }
    }

    // Raises the error reported in the result array, if any.
    protected static void checkException(String[] srtArray) throws Exception {
        SecureCallDispatcher.dispatch(167772198, new Object[]{srtArray});
    }
    private native void navClose();

    @Override
    public void flush() throws IOException {
        String[] srtArray = new String[2];
        try {
            SecureSDKManager.getProtector().flushOutputStream(srtArray, this.nav);
            checkException(srtArray);

        } catch (android.os.DeadObjectException e) {
            SecureSDKManager.notifyAppSdkStatus(3);
            e.printStackTrace();
            throw new IOException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }


    private native void navFlush();

    @Override
    public void write(int i) throws IOException {
        // The int is narrowed to its low 8 bits (0x1FF becomes 0xFF) and sent through the array
        // write, so single bytes follow the same protector path.
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        String[] output = new String[2];
        // The threshold tests b.length, not len, so even a small slice of an array over 1,024,000
        // bytes goes through the file path.
        if (b.length > 1024 * 1000) {

            // Large buffers are handed over through a temporary file.
            String path = "/data/data/com.example.app/files/" + UUID.randomUUID().toString() + ".bcal";
            // The whole array is written to the file, and off and len are passed on so the
            // protector can select the slice from the file contents.
            SdkFileHelper.writeFile(path, b);

            try {
                SecureSDKManager.getProtector().writeOutputStreamFromFile(path, off, len, output, this.nav);
                checkException(output);
            } catch (android.os.DeadObjectException e) {
                SecureSDKManager.notifyAppSdkStatus(3);
                e.printStackTrace();
                throw new IOException(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(e.getMessage());
            }

        } else {

            try {
                // On the direct path the array, offset and length go unchanged to the protector.
                SecureSDKManager.getProtector().writeOutputStream(b, off, len, output, this.nav);
                checkException(output);
            } catch (android.os.DeadObjectException e) {
                SecureSDKManager.notifyAppSdkStatus(3);
                e.printStackTrace();
                throw new IOException(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(e.getMessage());
            }
        }

    }

    private native void navWrite(byte[] b,int off,int len);
}
