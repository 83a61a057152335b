package com.rm.lib.bean.remoteresponse;

/**
 * 欲改之：remote(网络密网)响应bean接口定义
 *
 * 总览三种bean 清晰其用：
 * 网络请求:
 * 1.IRequestBean(请求)
 * 2.IResponseBean(响应)
 * 渲染视图:
 * 3.ItemBean(循环渲染)
 */
public interface IResponseBean {
}
