/*
 * Generic callback that reports either a typed result or an ApiException.
 */
package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.net.exception.ApiException

interface BMResultCallback<T> {
    fun onFail(apiException: ApiException)

    fun onSuccess(result: T)
}
