package com.cyderen.sdk.core.pay.sign.bean;

/**
 * 解约结果。
 */
public class ProductUnSignBean {
}
