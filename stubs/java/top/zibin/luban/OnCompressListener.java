package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban (top.zibin.luban): told when a compression starts, ends with a file, or fails. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
