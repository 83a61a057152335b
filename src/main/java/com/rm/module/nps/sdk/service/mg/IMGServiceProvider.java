package com.rm.module.nps.sdk.service.mg;

/**
 *
 * MG的服务函数
 */

public interface IMGServiceProvider {

    /**
     * 获取api service
     *
     * @param serviceClass   apiService
     */
    <T> T getApiService(Class<T> serviceClass);

    /**
     * 获取api service
     *
     * @param serviceClass   apiService
     * @param baseUrl        请求baseurl
     */
    <T> T getApiService(Class<T> serviceClass, String baseUrl);
}
