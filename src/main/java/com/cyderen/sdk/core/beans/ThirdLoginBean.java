package com.cyderen.sdk.core.beans;

/**
 * 三方登录结果（斑马 token 与 openid）。
 */
public class ThirdLoginBean {
}
