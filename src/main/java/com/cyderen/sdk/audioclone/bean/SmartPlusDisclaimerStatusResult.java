package com.cyderen.sdk.audioclone.bean;

/**
 * 免责声明签署状态：sign 为 1 表示已签署。
 */
public class SmartPlusDisclaimerStatusResult {
    private int sign;

    public SmartPlusDisclaimerStatusResult(int sign) {
        this.sign = sign;
    }

    public int getSign() {
        return sign;
    }
}
