package com.obnonex.common.tracker;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 页面埋点信息：页面标识与页面变量
 */
public interface IGioPageBean {

    Object getPageKey();

    boolean isPage();

    @NonNull
    Map<String, String> attributes();
}
