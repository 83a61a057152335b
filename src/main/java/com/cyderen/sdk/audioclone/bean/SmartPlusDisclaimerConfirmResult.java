package com.cyderen.sdk.audioclone.bean;

/**
 * 签署免责声明的结果。
 */
public class SmartPlusDisclaimerConfirmResult {
}
