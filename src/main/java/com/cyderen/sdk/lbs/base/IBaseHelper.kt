/*
 * Contract for cancelling pending requests by integer id, singly or as a list.
 */
package com.cyderen.sdk.lbs.base

interface IBaseHelper {
    fun cancelRequest(id: Int)
    fun cancelRequestList(idList: List<Int>)
}
