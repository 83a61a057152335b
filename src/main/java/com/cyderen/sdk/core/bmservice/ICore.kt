/*
 * Declares one read-only property that gives implementers' SDK name.
 */
package com.cyderen.sdk.core.bmservice

interface ICore {


    /**
     * SDK名称
     */
    val SDKName: String



}
