/*
 * Stores per-user boolean flags for the guide page and the first recording in a private
 * SharedPreferences file. Each key is a fixed prefix plus the hash of the mobile number that the
 * SDK supplies, so each logged-in number keeps its own flags. When no mobile number is available,
 * reads return false and writes do nothing.
 */
package com.rm.module.vehicle.tts.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.security.inner.enhance.x;

public final class TTSFlagManager {
    private TTSFlagManager() {}

    /**
     * Renaming this file leaves earlier flags behind, so existing users would see the guide and
     * first-record states again.
     */
    private static final String TTS_SP_FILE_NAME = "vehicle_tts_sp_v2";

    /**
     * Concatenated with the hashed mobile number, so there is one entry per user, for example the
     * prefix followed by the hash.
     */
    private static final String TTS_SP_KEY_PREFIX_GUIDE_PAGE = "vehicle_tts_guide_";

    private static final String TTS_SP_KEY_PREFIX_FIRST_RECORD = "vehicle_tts_record_";

    /**
     * Returns true only after saveGuidePageLoadedFlag has run for the same mobile number, because
     * the stored default is false.
     */
    public static boolean isGuidePageLoaded() {
        String md5Mobile = getMD5Mobile();
        if (TextUtils.isEmpty(md5Mobile)) {
            return false;
        }
        // 默认值为false
        return getBoolean(TTS_SP_KEY_PREFIX_GUIDE_PAGE + md5Mobile, false);
    }

    /**
     * Stores true under the current user's key. With no mobile number, nothing is written, so the
     * guide keeps reading as not loaded.
     */
    public static void saveGuidePageLoadedFlag() {
        String md5Mobile = getMD5Mobile();
        if (TextUtils.isEmpty(md5Mobile)) {
            return;
        }
        saveBoolean(TTS_SP_KEY_PREFIX_GUIDE_PAGE + md5Mobile, true);
    }

    /**
     * 是否第一次录制语音
     *
     * @return true，是，false，否
     */
    public static boolean isFirstRecord() {
        // Without a mobile number this returns false even though the stored default is true, so
        // such a user is never treated as recording for the first time.
        String md5Mobile = getMD5Mobile();
        if (TextUtils.isEmpty(md5Mobile)) {
            return false;
        }
        // 默认为true
        return getBoolean(TTS_SP_KEY_PREFIX_FIRST_RECORD + md5Mobile, true);
    }

    /**
     * Stores false, so isFirstRecord returns false for this user from then on.
     */
    public static void saveFirstRecordFlag() {
        String md5Mobile = getMD5Mobile();
        if (TextUtils.isEmpty(md5Mobile)) {
            return;
        }
        saveBoolean(TTS_SP_KEY_PREFIX_FIRST_RECORD + md5Mobile, false);
    }

    /**
     * Looked up on every call through the SDK's context, so the SDK must hold a context before any
     * flag is read or written.
     */
    private static SharedPreferences getSharedPreferences() {
        return CarControlBMSDK.getInstance().getContext()
                .getSharedPreferences(TTS_SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor sp = getSharedPreferences().edit();
        sp.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getBoolean right after this already sees the new value.
        sp.apply();
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    /**
     * 获取手机号的MD5值
     *
     * @return 手机号的MD5值
     */
    private static String getMD5Mobile() {
        // Returns null for an empty number; the callers test the result with TextUtils.isEmpty and
        // skip storage.
        String phone = CarControlBMSDK.getInstance().getParamsSupplier().supplyMobile();
        if (TextUtils.isEmpty(phone)) {
            return null;
        } else {
            return md5(phone);
        }
    }

    /** 计算字符串的MD5值 */
    private static String md5(String src) {
        return (String) x.l(201326611, src);
    }
}
