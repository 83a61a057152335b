package com.rm.lib.bean.remoterequest;

/**
 * 欲改之：remote(网络密网)请求bean接口定义
 *
 * 曰惑：
 * 1.app与remote request响应内容成对的bean应当位于指定包下(与mvp中的v是同一介质)(p，m无法依赖v:entity or bean?)
 * 做上明显区分 或者 封装成带有继承关系功能介绍的bean
 */
public interface IRequestBean {
}
