/*
 * Declares a routed provider through which other modules start the pre-download request check,
 * with a shared log tag.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 下载接口，用于发起下载请求
 */
public interface DownloadServiceProvider extends IProvider {
    String TAG = "DownloadServiceProvider";

    /**
     * 开始下载请求校验
     */
    void startDownloadRequestCheck();

}
