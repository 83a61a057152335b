package com.cyderen.sdk.audioclone.bean;

/**
 * 声音复刻免责声明（协议页地址）。
 */
public class SmartPlusDisclaimerQueryResult {
    private String disclaimer;

    public SmartPlusDisclaimerQueryResult(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getDisclaimer() {
        return disclaimer;
    }
}
