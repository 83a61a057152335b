/*
 * Exposes a static facade for a risk-monitoring component. Most methods pass their arguments to a
 * native entry point, each with its own integer, and return the native boolean or string result.
 * The calls that add monitored activities, user data or IDs, send messages or set login info hold
 * the class lock, so they never overlap one another. The other calls take no lock. URL
 * registration, environment and risk info, and permission setup go to helper classes instead.
 * loadOldUdid is the only method with real Java logic: it resolves a stored UUID, then copies an
 * encrypted form to preferences and to several external storage folders.
 */
package com.misarel.everisk100.core;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.misarel.andJni.JniLib1631686011;
import com.coralline.sea01100.CryptoUtil;
import com.coralline.sea01100.EnvInfoCollector;
import com.coralline.sea01100.PermissionHelper;
import com.coralline.sea01100.RiskInfoCollector;
import com.coralline.sea01100.UdidStore;
import com.coralline.sea01100.UrlRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

// The numeric argument of the JniLib calls selects the native implementation.
public class RiskStubAPI {
    public RiskStubAPI() {
    }

    public static void CustomOpenCollect() {
        JniLib1631686011.cV(0x2c);
    }
    
    public static boolean addActivityToMonitor(Activity activity) {
        // Locks on RiskStubAPI.class, the same monitor the other synchronized calls use, so this
        // native call waits for any of them that is running.
        synchronized (RiskStubAPI.class) {
            return JniLib1631686011.cZ(activity, 0x2d);
        }
    }
    
    /**
     * Three overloads take key/value, key/value/tag or a whole JSON map, and each passes a
     * different selector.
     */
    public static boolean addExtraUserData(String key, String value) {
        synchronized (RiskStubAPI.class) {
            return JniLib1631686011.cZ(key, value, 0x2e);
        }
    }
    
    public static boolean addExtraUserData(String key, String value, String tag) {
        synchronized (RiskStubAPI.class) {
            return JniLib1631686011.cZ(key, value, tag, 0x2f);
        }
    }
    
    public static boolean addExtraUserData(JSONObject mapData) {
        synchronized (RiskStubAPI.class) {
            return JniLib1631686011.cZ(mapData, 0x30);
        }
    }
    
    public static boolean addExtraUserID(String userId) {
        synchronized (RiskStubAPI.class) {
            return JniLib1631686011.cZ(userId, 0x31);
        }
    }
    
    public static boolean addExtraUserID(JSONObject userId) {
        synchronized (RiskStubAPI.class) {
            return JniLib1631686011.cZ(userId, 0x32);
        }
    }
    
    /**
     * Returns true whatever the registry does with the URL and expiry. Only an exception thrown by
     * the registry reaches the caller.
     */
    public static boolean addEveriskUrl(String url, int expire) {
        UrlRegistry.addEveriskUrl(url, expire);
        return true;
    }
    
    /**
     * Like addEveriskUrl, the result is a constant true and does not reflect the registration.
     */
    public static boolean addPluginUrl(String url, int expire) {
        UrlRegistry.addPluginUrl(url, expire);
        return true;
    }
    
    public static JSONObject getEnvInfo() {
        // Reads from the shared singleton collector, so every caller sees the same instance.
        return EnvInfoCollector.instance.getEnvInfo();
    }
    
    public static String getEveriskUdid() {
        // Casts the native result, so a non-String return would throw ClassCastException here.
        return (String) JniLib1631686011.cL(0x33);
    }
    
    public static JSONObject getRiskInfo() {
        return RiskInfoCollector.instance.getRiskInfo();
    }
    
    public static boolean initMisarelEverisk(Context context, String key) {
        // Not synchronized, unlike the data-adding calls, so it can run at the same time as them.
        return JniLib1631686011.cZ(context, key, 0x34);
    }
    
    public static void initMisarelPermission(Activity activity, String[] permissions) {
        PermissionHelper.requestPermissions(activity, permissions);
    }
    
    public static void initMisarelUsageStatsAlways(Activity activity, Boolean status) {
        PermissionHelper.setUsageStatsAlways(activity, status);
    }
    
    public static boolean initOfflineMisarelEverisk(Context context) {
        return JniLib1631686011.cZ(context, 0x35);
    }
    
    public static String loadOldUdid(Context context) {
        // Initialises the store before any of its static fields or saved values are read.
        UdidStore.init(context);
        FileOutputStream fos = null;
        ArrayList<String> paths = null;
        String udid;
        
        try {
            // A UUID already cached in the store skips every lookup. Otherwise the sources are
            // tried in order: ver_sync, then ver_old, then the UUID file.
            if (UdidStore.udid == null) {
                udid = UdidStore.readValue("ver_sync");
                if (udid == null || udid.length() <= 0) {
                    udid = UdidStore.readValue("ver_old");
                }
                
                if (udid != null && udid.length() > 0) {
                    // UUID.fromString throws IllegalArgumentException on a malformed saved value.
                    // The catch below then falls back to the cached UUID, or to null.
                    UdidStore.udid = UUID.fromString(udid);
                    UdidStore.udid.toString();
                    UdidStore.udid.toString().length();
                    udid = UdidStore.udid.toString();
                }
                else {
                    udid = UdidStore.readUdidFile();
                    if (!TextUtils.isEmpty(udid)) {
                        UdidStore.udid = UUID.fromString(udid);
                        // Only the file path sets a source tag. The preference paths leave it
                        // unchanged.
                        UdidStore.source = "file_v3";
                        UdidStore.udid.toString();
                        udid = UdidStore.udid.toString();
                    }
                    else {
                        // All three sources were empty, so null is returned and nothing is written
                        // below.
                        udid = null;
                    }
                }
            }
            else {
                udid = UdidStore.udid.toString();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            if (UdidStore.udid != null) {
                udid = UdidStore.udid.toString();
            }
            else {
                udid = null;
            }
        }
        // Only a non-empty id is persisted. A null id goes straight to the return.
        if (udid != null && udid.length() > 0) {
            try {
                // The preference write is best effort. A null context skips it, and any exception
                // is swallowed.
                if (UdidStore.context != null) {
                    UdidStore.context.getSharedPreferences("tmp_d2", 0).edit().putString("tmp_d3", CryptoUtil.encrypt(udid)).apply();
                }
            } catch (Exception ignored) {
            }
            
            String enString = "";
            try {
                enString = CryptoUtil.encrypt(udid);
            }
            catch (Exception e2) {
                e2.printStackTrace();
                // If encryption fails, the plain id is returned at once and no backup files are
                // written.
                return udid;
            }
            
            paths = new ArrayList<>();
            // Only the first path is built from the external storage root. The other four are
            // fixed strings.
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/.d01");
            paths.add("/sdcard/app");
            paths.add("/sdcard/Android/data");
            paths.add("/sdcard/data");
            paths.add("/sdcard");
            
            // Back up the encrypted id into every location that has no copy yet.
            for (String url : paths) {
                try {
                    // Directory checks and mkdirs run only while storage is mounted. Otherwise the
                    // write is tried directly and any failure is swallowed by the catches below.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        File file = new File(url);
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                continue;
                            }
                        }
                        else if (!file.isDirectory()) {
                            continue;
                        }
                    }
                    
                    // An existing .d01 file is never overwritten, so the first copy in each folder
                    // stays.
                    if (new File(url + "/.d01").exists()) {
                        continue;
                    }
                    
                    fos = new FileOutputStream(url + "/.d01");
                    // Writes the encrypted string's bytes in the platform default charset.
                    fos.write(enString.getBytes());
                }
                catch (FileNotFoundException ignored) {
                }
                catch (IOException ignored) {
                }
                catch (Exception ignored) {
                }
                finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        }
                        catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        
        // Returns the plain, unencrypted id. Only the stored copies are encrypted.
        return udid;
    }
    
    public static boolean registerOfflineService(OfflineCallBack callBack, OfflineType offlineType) {
        // Registers the offline callback and its type with native code and returns the native
        // success flag.
        return JniLib1631686011.cZ(callBack, offlineType, 0x36);
    }
    
    public static boolean registerService(CallBack callBack, Type type) {
        return JniLib1631686011.cZ(callBack, type, 0x37);
    }
    
    public static String sendDownloadMessage(String url, String params) {
        synchronized (RiskStubAPI.class) {
            // Upload and download sends share the class lock, so concurrent messages are sent one
            // at a time.
            return (String) JniLib1631686011.cL(url, params, 0x38);
        }
    }
    
    public static String sendUploadMessage(String url, String params) {
        synchronized (RiskStubAPI.class) {
            return (String) JniLib1631686011.cL(url, params, 0x39);
        }
    }
    
    public static void setCustomEpData(String customData) {
        // Takes no lock and returns nothing, so the caller cannot tell whether the data was
        // accepted.
        JniLib1631686011.cV(customData, 0x3a);
    }
    
    public static void setCustomStepInfo(String key, String value, int result) {
        JniLib1631686011.cV(key, value, result, 0x3b);
    }
    
    public static boolean setEveriskBusinessURL(String[] urls) {
        // Passes the whole array in one native call. The plugin variant below uses its own
        // selector.
        return JniLib1631686011.cZ(urls, 0x3c);
    }
    
    public static boolean setEveriskPluginURL(String[] urls) {
        return JniLib1631686011.cZ(urls, 0x3d);
    }
    
    public static boolean setLoginInfo(String info) {
        // Serialised with the other locked calls, like the user-data methods.
        synchronized (RiskStubAPI.class) {
            return JniLib1631686011.cZ(info, 0x3e);
        }
    }
}
