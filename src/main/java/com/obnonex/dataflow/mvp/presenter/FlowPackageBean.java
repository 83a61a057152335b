package com.obnonex.dataflow.mvp.presenter;

/**
 * 流量汇总：两类流量的剩余量
 */
public class FlowPackageBean {
    private String musicRemain;
    private String wifiRemain;

    public String getMusicRemain() {
        return musicRemain;
    }

    public String getWifiRemain() {
        return wifiRemain;
    }
}
