/*
 * Stores and reads app settings as key-value pairs in the default SharedPreferences of the context
 * returned by BMFramework.getAppContext(). Typed getters read from one shared preferences instance
 * and fall back to defaults when a key is absent. Each put or clear opens its own editor and
 * commits with apply(), so the new value is visible in memory at once while the disk write
 * finishes in the background. isFist and setNotFirst work as a one-shot flag: an absent key reads
 * true until setNotFirst stores false. Removal goes through SSUtils by file name rather than
 * through the preferences editor.
 */
package com.cyderen.sdk.core.utils

import android.preference.PreferenceManager
import android.content.Context
import android.content.SharedPreferences

import com.alios.open.utils.SSUtils
import com.cyderen.sdk.core.BMFramework

object SPUtil {
    const val DOMAIN_RESPONSE = "domain_response"
    /**
     * Package name plus the _preferences suffix is the name Android gives the default preferences
     * file, so remove(key) passes SSUtils the same file the getters read.
     */
    private val fileName = BMFramework.getAppContext().packageName + "_preferences"
    /**
     * Both fields are set when the object is first touched, so BMFramework must already hold an
     * application context by then.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(BMFramework.getAppContext())!!

    private fun getSharedPreferences(fileName: String): SharedPreferences {
        return BMFramework.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun clear(fileName: String) {
        getSharedPreferences(fileName).edit().clear().apply()
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun getFloat(key: String): Float {
        return preferences.getFloat(key, 0f)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return preferences.getInt(key, defValue)
    }

    fun getLong(key: String): Long {
        return preferences.getLong(key, 0L)
    }

    fun getString(key: String, defValue: String = ""): String? {
        return preferences.getString(key, defValue)
    }

    fun isFist(key: String): Boolean {
        return preferences.getBoolean(key, true)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        SSUtils.remove(fileName, key)
    }

    fun remove(fileName: String, key: String) {
        SSUtils.remove(fileName, key)
    }

    fun setNotFirst(key: String) {
        preferences.edit().putBoolean(key, false).apply()
    }
}
