/*
 * Reports a decibel check as progress with minimum and maximum decibels, or an ApiException on
 * failure.
 */
package com.cyderen.sdk.audioclone.callback;

import com.cyderen.sdk.core.net.exception.ApiException;

public interface BMDecibelCheckCallback {
    void onSuccess(int progress, int minDb, int maxDb);

    void onFail(ApiException throwable);
}
