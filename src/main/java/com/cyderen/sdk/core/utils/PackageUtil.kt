/*
 * Builds a comma-separated string of the display labels of installed non-system apps, taking the
 * context from BMFramework and listing packages through its PackageManager.
 */
package com.cyderen.sdk.core.utils

import android.content.pm.ApplicationInfo
import com.cyderen.sdk.core.BMFramework

object PackageUtil {

    /** 获取应用列表，名称字符串，逗号分隔 */
    fun getAppPackageNamesString(): String {
        // Without an application context the result is an empty string.
        if (BMFramework.getAppContext() == null)
            return ""
        val mContext = BMFramework.getAppContext()
        val pm = mContext.packageManager
        //获取所有已安装应用的信息
        val installedPackages = pm.getInstalledPackages(0)
        val appPackageNameBuilder = StringBuilder()
        for (pInfo in installedPackages) {
            //过滤系统应用
            if ((pInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                val name = pInfo.applicationInfo!!.loadLabel(pm).toString()
                appPackageNameBuilder.append(name).append(",")
            }
        }
        if (appPackageNameBuilder.isNotEmpty())
            // With labels "A" and "B" the text "A,B," becomes "A,B"; when no app qualifies the
            // builder is empty and "" is returned.
            appPackageNameBuilder.deleteCharAt(appPackageNameBuilder.length - 1)     //删除最后一个逗号
        return appPackageNameBuilder.toString()
    }
}
