package com.obnonex.bean.remoteresponse.supervip;

/**
 * 统一鉴权返回（message 为服务页地址）
 */
public class ThirdOauthLoginRespBean extends InitOauthResponseBean {
}
