package com.obnonex.common.tracker;

import java.util.Map;

/**
 * 页面埋点变量
 */
public interface IEventTag {

    Map<String, String> getAttrs();
}
