package com.obnonex.bean.remoteresponse.supervip;

/**
 * 第三方授权登录返回
 */
public class ThirdOauthLoginResponseBean extends InitOauthResponseBean {
}
