/*
 * Test helper that switches the SDK between QA and production and pulls the signed-in account's
 * token and openid from another app's content provider. switchEnv rebuilds the SDK config for the
 * chosen environment. startAuthDemo opens that app for a result. onActivityResult then reads the
 * selected row through getToken and getOpenId and hands the values to BMFramework. Every provider
 * query filters on getEnvStr(), so the environment must be switched before the token is read.
 */
package com.cyderen.sdk.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.cyderen.sdk.core.kotlin.extend.toast
import com.cyderen.sdk.core.utils.LogUtils

object BMSdkTest {

    private const val AUTHORITY = "content://com.cyderen.sdk.authdemo.provider/settings"

    @JvmStatic
    fun switchEnv(context: Context, qa: Boolean, showToast: Boolean = false) {
        // Each branch creates the config, switches the API environment and then clears the stored
        // token, so a token from the previous environment is not reused.
        if (qa) {
            testInit(context, true)
            BMSdkConfig.switchApiEnv("QA")
            BMFramework.setBmToken("")
            if (showToast) context.toast("切换为测试环境！")
        } else {
            testInitP(context, true)
            BMSdkConfig.switchApiEnv("P")
            BMFramework.setBmToken("")
            if (showToast) context.toast("切换为生产环境！")
        }
    }

    @JvmStatic
    fun testInit(context: Context, debugMode: Boolean) {
        val config = BMSdkConfig.Builder(context, debugMode)
        config.setAppKey("YOUR_QA_APP_KEY").setAuthCode("YOUR_AUTH_CODE")
        BMSdkConfig.create(config)
    }

    @JvmStatic
    fun testInitP(context: Context, debugMode: Boolean) {
        val config = BMSdkConfig.Builder(context, debugMode)
        config.setAppKey("YOUR_PROD_APP_KEY").setAuthCode("YOUR_AUTH_CODE")
        BMSdkConfig.create(config)
    }

    /**
     * These two strings are the env value in every provider query, so they must match what the
     * provider stores in its env column.
     */
    fun getEnvStr() = if (BMSdkConfig.isP()) {
        "p"
    } else {
        "qa"
    }

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int) {
        // Reacts only to the request code that startAuthDemo passes and only to RESULT_OK; the
        // token and the openid are each applied only when non-empty.
        if (requestCode == 1937 && resultCode == Activity.RESULT_OK) {
            // getToken runs twice here, so the provider is queried, and printCursor logs, twice.
            if (getToken(context).isNotEmpty()) {
                BMFramework.setBmToken(getToken(context))
                context.toast("斑马Token 注入成功！")
            }
            val openId = getOpenId(context)
            if (openId.isNotEmpty()) {
                BMFramework.setOpenid(openId)
            }

        }
    }

    /**
     * Returns the openid of the first row whose isSelected is "1" for the current environment, or
     * "" when the cursor is null or has no rows.
     */
    fun getOpenId(context: Context): String {
        val uri = Uri.parse(AUTHORITY)
        val args = arrayOf("1", getEnvStr())
        context.contentResolver.query(
            uri,
            null,
            "isSelected = ? and env = ?",
            args,
            null
        )?.let {
            while (it.moveToNext()) {
                val openid = it.getString(it.getColumnIndex("openid"))
                LogUtils.w("tang", "getOpenId: openid: $openid")
                // The cursor is closed before the early return, so the loop reads at most the
                // first matching row.
                it.close()
                return openid
            }
            it.close()
        }
        return ""
    }

    fun getToken(context: Context): String {
        // Logs every row for the current environment before the selected row is looked up.
        printCursor(context)
        val uri = Uri.parse(AUTHORITY)
        val args = arrayOf("1", getEnvStr())
        context.contentResolver.query(
            uri,
            null,
            "isSelected = ? and env = ?",
            args,
            null
        )?.let {
            while (it.moveToNext()) {
                val env = it.getString(it.getColumnIndex("env"))
                val phone = it.getString(it.getColumnIndex("phone"))
                val token = it.getString(it.getColumnIndex("token"))
                val openid = it.getString(it.getColumnIndex("openid"))
                LogUtils.w("tang", "getToken: env=$env, phone=$phone, token=***, openid: $openid")
                it.close()
                return token
            }
            it.close()
        }
        return ""
    }

    fun printCursor(context: Context) {
        val uri = Uri.parse(AUTHORITY)
        val args = arrayOf(getEnvStr())
        // Filters only by environment and sorts by _id descending, so the newest rows are logged
        // first. A null cursor, or one with zero columns (closed inside takeIf), falls through to
        // the login prompt toast.
        context.contentResolver.query(
            uri,
            null,
            "env = ?",
            args,
            "_id DESC"
        )?.takeIf { (it.columnCount != 0).also { ok -> if (!ok) it.close() } }?.let {
            while (it.moveToNext()) {
                val env = it.getString(it.getColumnIndex("env"))
                val appKey = it.getString(it.getColumnIndex("app_key"))
                val phone = it.getString(it.getColumnIndex("phone"))
                val openid = it.getString(it.getColumnIndex("openid"))
                val isSelected = it.getString(it.getColumnIndex("isSelected"))
                @Suppress("SpellCheckingInspection")
                val vin = it.getString(it.getColumnIndex("vin"))
                LogUtils.w(
                    "tang",
                    "printCursor: env=$env, app_key=$appKey, phone=$phone, token=***,  openid= $openid, isSelected= $isSelected, vin= $vin"
                )
            }
            it.close()
        } ?: context.toast("请先登录授权")
    }

    /**
     * Starts the activity by an implicit action with the request code that onActivityResult
     * checks. If no app handles the action, the exception message is shown as a toast.
     */
    fun startAuthDemo(activity: AppCompatActivity) {
        try {
            activity.startActivityForResult(Intent(Intent.ACTION_VIEW).apply {
                action = "bm.sdk.test.intent.action.AuthDemo"
            }, 1937)
        } catch (e: ActivityNotFoundException) {
            activity.toast(e.message ?: "")
        }
    }
}
