/*
 * Small helpers: a reified Gson parse routed through NBSGsonInstrumentation, a two-value null
 * guard, and a wrapper that logs any failure and returns null.
 */
package com.cyderen.sdk.core.kotlin.extend

import com.cyderen.sdk.core.utils.LogUtils
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation

inline fun<reified T> Gson.fromJson(json: String):T = NBSGsonInstrumentation.fromJson(this, json, T::class.java)

inline fun <T1: Any, T2: Any> ifNotNull(value1: T1?, value2: T2?, block:()-> Unit){
    if (value1 != null && value2 != null) {
        block()
    }
}

/**
 * 执行 block，出现异常时记录日志并返回 null
 */
inline fun <T, R> T.trycatch(block: (T) -> R): R? = try {
    block(this)
}catch (e: Throwable){
    LogUtils.e(e.message)
    null
}
