package com.cyderen.sdk.core.kotlin.extend

import android.content.Context
import android.widget.Toast
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 非主线程调用 toast 时，投递到主线程执行的任务
 */
class ToastAction(private val context: Context, private val text: CharSequence, private val duration: Int) : Runnable {
    override fun run() = context.toast(text, duration)
}

class LongToastAction(private val context: Context, private val text: CharSequence, private val duration: Int) : Runnable {
    override fun run() = context.toastLong(text, duration)
}

class CenterToastAction(private val context: Context, private val toast: Toast, private val resId: Int, private val duration: Int) : Runnable {
    override fun run() {
        toast.show()
        VdsAgent.showToast(toast)
    }
}
