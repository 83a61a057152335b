/*
 * Adds two permission helpers to FragmentActivity that pass the permissions to PermissionRequester
 * and subscribe to its granted flag: one runs a block when granted and otherwise shows a blocking
 * dialog, the other hands the flag to the caller.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.cyderen.sdk.core.permission.PermissionRequester

/** 封装权限申请黑魔法,有权限直接执行闭包  */
fun FragmentActivity.rxRequestPermissions(vararg permissions: String, onGranted: () -> Unit) {
  // The back key is consumed and cancelling is disabled, so the dialog closes only by opening this
  // app's settings page or by finishing the activity.
  val permissionDialog =
    AlertDialog.Builder(this)
      .setTitle("权限申请")
      .setMessage("缺少必选权限，请在设置中开启。")
      // 屏蔽返回键，必须选择一个按钮
      .setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
      .setCancelable(false)
      .setPositiveButton("去开启") { _, _ ->
        startActivity(
          Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
      }
      .setNegativeButton("退出") { _, _ -> finish() }
      .create()

  PermissionRequester(this).request(*permissions).subscribe { granted ->
    if (granted) onGranted() else permissionDialog.show()
  }
}

// 以bool结果返回
fun FragmentActivity.rxRequestPermissions2(vararg permissions: String, onResult: (Boolean) -> Unit) {
  PermissionRequester(this).request(*permissions).subscribe { granted ->
    onResult(granted)
  }
}
