/*
 * Null and emptiness checks callable on nullable CharSequence receivers.
 */
package com.cyderen.sdk.core.kotlin.extend

/**
 * 不为null返回true
 */
fun CharSequence?.isNotNull(): Boolean {
  return this != null
}

/**
 * 不为null和空返回true
 */
fun CharSequence?.isNotNullAndEmpty(): Boolean {
  return this != null && this.isNotEmpty()
}
