package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.beans.ThirdLoginBean

/**
 * description: 第三方登录结果的回调
 */
interface OnThirdLoginListener : BMResultCallback<ThirdLoginBean>
