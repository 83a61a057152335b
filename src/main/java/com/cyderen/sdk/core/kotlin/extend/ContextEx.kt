/*
 * Context extensions for toasts, network type checks, process identity, screen lock and opening
 * system settings. Each toast function shows its toast at once when called on the main looper's
 * thread, and also passes it to VdsAgent.showToast. On any other thread it posts an action object
 * through ThreadUtils.runOnMainThread instead. The network checks share the private
 * activeNetworkInfo lookup, so no active network makes them all false.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import com.cyderen.sdk.core.utils.ThreadUtils
import com.growingio.android.sdk.autoburry.VdsAgent

fun Context.centerToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(this, resId, duration)
    toast.setGravity(Gravity.CENTER, 0, 0)
    // Gravity is set before this branch, yet the off-thread path also passes resId and duration to
    // CenterToastAction.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        toast.show()
        VdsAgent.showToast(toast)
    } else {
        ThreadUtils.runOnMainThread(CenterToastAction(this, toast, resId, duration))
    }
}

private val Context.activeNetworkInfo: NetworkInfo?
    get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

fun Context.getProcessName(): String {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list returns an empty string, and so does finding no entry for this pid.
    val processes = am.getRunningAppProcesses() ?: return ""
    for (info in processes) {
        if (info.pid == Process.myPid() && info.processName != null) {
            return info.processName
        }
    }
    return ""
}

fun Context.isConnected() = activeNetworkInfo?.isConnected == true

fun Context.isMainProcess(): Boolean {
    // True only when this process's name equals the package name. An empty name from
    // getProcessName makes it false.
    return TextUtils.equals(this.packageName, this.getProcessName())
}

/**
 * Needs an available network of TYPE_MOBILE. With no network the run block yields null, and ==
 * true turns that into false.
 */
fun Context.isMobileData() = activeNetworkInfo?.run { isAvailable && type == ConnectivityManager.TYPE_MOBILE } == true
/**
 * 获取屏幕是否已经锁定
 */
fun Context.isScreenLocked(): Boolean {
    val mKeyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return mKeyguardManager.isKeyguardLocked
}

fun Context.isWifi() = activeNetworkInfo?.run { isAvailable && type == ConnectivityManager.TYPE_WIFI } == true

fun Context.openAppSetting() {
    // NEW_TASK lets a non-Activity Context start the screen, and the package URI picks this app's
    // own details page.
    startActivity(Intent().apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    })
}

fun Context.openWirelessSettings() {
    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(this, text, duration).apply{
            show()
            VdsAgent.showToast(this)
        }
    } else {
        ThreadUtils.runOnMainThread(ToastAction(this, text, duration))
    }
}

/**
 * Same as toast except the duration defaults to LENGTH_LONG, and the off-thread path posts
 * LongToastAction. Callers may still pass any duration.
 */
fun Context.toastLong(text: CharSequence,duration: Int = Toast.LENGTH_LONG) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(this, text, duration).apply{
            show()
            VdsAgent.showToast(this)
        }
    } else {
        ThreadUtils.runOnMainThread(LongToastAction(this, text, duration))
    }
}
