/*
 * Inline guards that run a block only when the device API level passes a comparison.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.os.Build

/** Api等级passed方法  */
inline fun aboveApi(api: Int, included: Boolean = false, block: () -> Unit) {
  // With included set, api 28 becomes SDK_INT > 27, so level 28 also runs the block.
  if (Build.VERSION.SDK_INT > if (included) api - 1 else api) block()
}

/** 高于api28时执行 */
inline fun aboveApi28(block: () -> Unit) {
  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) block()
}

/** 低于Api等级passed方法 */
inline fun belowApi(api: Int, included: Boolean = false, block: () -> Unit) {
  if (Build.VERSION.SDK_INT < if (included) api + 1 else api) block()
}
