package com.obnonex.carcontrol.carinfo.bean;

/**
 * Share target codes; values 1 to 8 must stay distinct.
 */
public interface ShareKey {
    //分享到微信朋友圈
    int KEY_WECHAT_CIRCLE = 1;
    //分享到微信
    int KEY_WECHAT = 2;
    //分享到qq
    int KEY_QQ = 3;
    //分享到qq空间
    int KEY_QQ_ZONE = 4;
    //分享到新浪微博
    int KEY_SINA = 5;
    //分享连接
    int KEY_LINK = 6;
    //短信分享
    int KEY_MESSAGE = 7;
    //邮件
    int KEY_EMAIL = 8;
}
