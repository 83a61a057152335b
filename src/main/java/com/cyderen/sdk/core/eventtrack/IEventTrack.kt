/*
 * Contract for page enter and leave, custom and click event tracking, plus init, reset and
 * location. Map arguments default to null, so callers may omit extra attributes.
 */
package com.cyderen.sdk.core.eventtrack

import android.content.Context

interface IEventTrack {
    fun init(context: Context)
    fun enterPage(pageName: String, map: Map<String, String>? = null)
    fun leavePage(pageName: String, map: Map<String, String>? = null)
    fun event(
        pageName: String,
        eventName: String,
        map: Map<String, String>? = null)
    fun click(pageName: String, eventName: String, map: Map<String, String>? = null)
    fun reset()
    fun setLocation(longitude : String, latitude : String)
}
