/*
 * Declares a hook that takes an HttpRequest with its exception and returns a Boolean.
 */
package com.cyderen.sdk.core.bmservice

import com.cyderen.sdk.core.net.request.HttpRequest

interface IPki {
     fun handlePkiException(request : HttpRequest, e: Exception): Boolean

}
