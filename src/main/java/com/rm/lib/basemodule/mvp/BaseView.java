package com.rm.lib.basemodule.mvp;

/**
 * 组件化模块（NPS、社区评论）页面的基础 View
 */
public interface BaseView {
}
