package com.welreria.mgbase.activity;

import com.welreria.mgbase.base.BaseDsBridgeDelegate;

/**
 * H5 容器页的原生方法：按页面传来的参数显示/隐藏标题栏、关闭按钮，设置标题
 */
public abstract class DelegateJavascript extends BaseDsBridgeDelegate {

    public abstract JSValue AddJavascriptObject(JSValue value);
}
