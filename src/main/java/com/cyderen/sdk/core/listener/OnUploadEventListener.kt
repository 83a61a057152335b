package com.cyderen.sdk.core.listener

/**
 * description: 字符串结果的网络回调
 */
interface OnUploadEventListener : BMResultCallback<String>
