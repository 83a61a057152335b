/*
 * ARouter provider contract that takes a JSON string and returns a boolean.
 */
package com.obnonex.push.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 跳转详情页.
 *
 */
public interface PushJumpService extends IProvider {

    boolean jumpToDetail(String json);
}
