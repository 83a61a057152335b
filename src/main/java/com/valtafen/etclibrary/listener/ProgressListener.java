/*
 * Callback that reports a progress value as a plain int, with no range fixed.
 */
package com.valtafen.etclibrary.listener;

public interface ProgressListener {
    void onProgress(int progress);
}
