/*
 * Declares a routed provider that lets other modules read a string from the sample module.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @Title: ISampleService，暴露给其他模块调用的服务
 */
public interface ISampleService extends IProvider {

    String getDataFromSampleModule();
}
