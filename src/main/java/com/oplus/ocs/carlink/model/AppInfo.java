package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Only companyId, name and packageName are fixed at construction. pid and sdkVersion stay mutable
 * and are filled in later through their setters.
 */
public class AppInfo {
    private final int companyId;
    private final String name;
    private final String packageName;
    /**
     * Stays 0 until setPid is called, so a 0 here means no pid has been recorded.
     */
    private int pid;
    /**
     * Reported as 10301 unless setSdkVersion replaces it.
     */
    private int sdkVersion = 10301;

    public AppInfo(String name, String packageName, int companyId) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.name = name;
        this.packageName = packageName;
        this.companyId = companyId;
    }

    public int getCompanyId() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return companyId;
    }

    public String getName() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    public String getPackageName() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return packageName;
    }

    public int getPid() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return pid;
    }

    public int getSdkVersion() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return sdkVersion;
    }

    public void setPid(int pid) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.pid = pid;
    }

    public void setSdkVersion(int sdkVersion) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "AppInfo{" +
                "name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", pid=" + pid +
                ", sdkVersion=" + sdkVersion +
                ", companyId=" + companyId +
                '}';
    }
}
