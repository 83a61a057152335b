/*
 * Host-supplied user data and helpers. It gives the current user's id, token and phone and reads
 * and saves the selected VIN. It also covers token-error checks, a verification-code flow with
 * callbacks, text encryption or decryption, privacy consent and QR code rendering.
 */
package com.welreria.vehicle.digitalkey;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public interface DKUserInfoSource {
    @DrawableRes int providerLauncherRes();

    String provideCurrentUserId();

    String provideCurrentUserToken();

    String provideCurrentUserSelectVin();

    void saveCurrentUserSelectVin(String vin);

    String provideCurrentUserPhone();

    /**
     * The two overloads let both numeric error codes and thrown exceptions be classified as token
     * failures.
     */
    boolean isTokenException(int errorCode);

    boolean isTokenException(Throwable ex);

    /**
     * Reports success through a consumer of a string pair and failure through the runnable.
     */
    void executeVerificationCodeCheck(@NonNull Context ctx,
                                      @NonNull Consumer<Pair<String, String>> succCallback,
                                      @NonNull Runnable failCallback);

    /**
     * A single method covers both directions, chosen by the boolean flag.
     */
    String encryptOrDeCrypt(boolean decrypt, String txt);

    boolean hasAgreePrivacy();

    Bitmap createQRCode(String content, int width, int height, Bitmap logo);
}
