package com.obnonex.bean.remoteresponse.home;

/**
 * 首页图片配置（cmyManage/sys/getImageConfig）；首页只发起请求，不读取内容
 */
public class ImageConfigBean {
}
