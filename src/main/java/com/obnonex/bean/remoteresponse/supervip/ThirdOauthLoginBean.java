package com.obnonex.bean.remoteresponse.supervip;

/**
 * 统一鉴权返回
 */
public class ThirdOauthLoginBean extends InitOauthResponseBean {
}
