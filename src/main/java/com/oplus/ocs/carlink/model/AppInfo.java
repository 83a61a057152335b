/*
 * Describes a calling app by a name, package name and integer company id, all fixed at
 * construction. The pid and SDK version can change later through their setters.
 */
package com.oplus.ocs.carlink.model;

public class AppInfo {
    private final int companyId;
    private final String name;
    private final String packageName;
    /**
     * Stays 0 until setPid is called, so 0 means no process id has been recorded yet.
     */
    private int pid;
    /**
     * Starts at 10301 for every new instance and keeps that value unless setSdkVersion replaces
     * it.
     */
    private int sdkVersion = 10301;

    public AppInfo(String name, String packageName, int companyId) {
        this.name = name;
        this.packageName = packageName;
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPid() {
        return pid;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", pid=" + pid +
                ", sdkVersion=" + sdkVersion +
                ", companyId=" + companyId +
                '}';
    }
}
