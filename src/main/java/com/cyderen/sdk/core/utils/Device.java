/*
 * Static helpers that read device properties: cached screen size from the system resources, a
 * process-wide device id built from Build fields and the hardware serial, and telephony
 * identifiers. On Android O and later, the serial and telephony getters read a value only when the
 * app context exists and READ_PHONE_STATE is granted. They return an empty string instead of null
 * and turn any exception into an empty result. The id is built once and kept in a static field
 * guarded by the class lock.
 */
package com.cyderen.sdk.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.cyderen.sdk.core.BMFramework;

import java.util.UUID;

public class Device {

    /**
     * Cached pixel sizes. A value of 0 means not yet read, so a reading of 0 is retried on the
     * next call.
     */
    private static int width;
    private static int height;
    /**
     * Empty until getId first builds it.
     */
    private static String uuid = "";

    private static String genUUID() {
        // Each Build string adds its length modulo 10 as one digit after a fixed prefix. For
        // example, a BRAND of length 7 adds the digit 7, so the same build always yields the same
        // string.
        String dev = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        try {
            String serial = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (BMFramework.getAppContext() != null && ActivityCompat.checkSelfPermission(BMFramework.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    serial = Build.getSerial();
                } else {
                    // Without the permission the serial part comes from a fixed string, so devices
                    // whose Build field lengths match get the same id.
                    serial = "banma";
                }
            } else {
                serial = Build.SERIAL;
            }
            // The prefix string's hashCode fills the high 64 bits and the serial's hashCode fills
            // the low 64 bits, each int hash sign-extended to a long.
            UUID deviceUuid = new UUID(dev.hashCode(), serial.hashCode());
            return deviceUuid.toString();
        } catch (Exception e) {
            LogUtils.d("device", e.getMessage());
            // Any failure, such as a SecurityException from getSerial, keeps the Build-derived
            // half and uses a fixed constant for the other half.
            return new UUID(dev.hashCode(), 93503971).toString();
        }
    }

    public static int getWidth() {
        if (width == 0) {
            // Reads the system-wide display metrics rather than those of any activity.
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    public static int getHeight() {
        if (height == 0) {
            height = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        return height;
    }

    public static String getId() {
        // The lock makes concurrent first calls build the id only once, and later calls return the
        // cached value.
        synchronized (Device.class) {
            if (TextUtils.isEmpty(uuid)) {
                uuid = genUUID();
            }
            return uuid;
        }
    }

    public static String getSerial() {
        try {
            String serial = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (BMFramework.getAppContext() != null && ActivityCompat.checkSelfPermission(BMFramework.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    serial = Build.getSerial();
                } else {
                    serial = "";
                }
            } else {
                serial = Build.SERIAL;
            }
            // Below O, Build.SERIAL is read directly with no permission check.
            return serial == null ? "" : serial;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPhoneNumber() {
        try {
            String phoneNumber = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (BMFramework.getAppContext() != null && ActivityCompat.checkSelfPermission(BMFramework.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // getLine1Number may return null, which the return below turns into an empty
                    // string.
                    phoneNumber = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
                } else {
                    phoneNumber = "";
                }
            } else {
                // Below O there is no permission or null-context check, so a missing context or
                // permission ends in the catch and yields an empty string.
                phoneNumber = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            }
            return phoneNumber == null ? "" : phoneNumber;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getICCID() {
        try {
            String iccid = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (BMFramework.getAppContext() != null && ActivityCompat.checkSelfPermission(BMFramework.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    iccid = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
                } else {
                    iccid = "";
                }
            } else {
                iccid = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            }
            return iccid == null ? "" : iccid;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getIMEI() {
        try {
            String iemi = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (BMFramework.getAppContext() != null && ActivityCompat.checkSelfPermission(BMFramework.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // From O onward getImei is used, and below it the older getDeviceId.
                    iemi = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getImei();
                } else {
                    iemi = "";
                }
            } else {
                iemi = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
            return iemi == null ? "" : iemi;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getIMSI() {
        try {
            String imsi = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (BMFramework.getAppContext() != null && ActivityCompat.checkSelfPermission(BMFramework.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imsi = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                } else {
                    imsi = "";
                }
            } else {
                imsi = ((TelephonyManager) BMFramework.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            }
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
