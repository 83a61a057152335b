package com.rm.module.feedback.sdk.service.mg;

/**
 * The second overload takes the base URL per call; the first takes none.
 */
public interface IMGServiceProvider {
    /**
     * 获取网络服务
     *
     * @param clazz 网络服务类
     * @param <T> 网络服务返回类型
     * @return 网络服务实例对象
     */
    <T> T getApiService(Class<T> clazz);

    /**
     * 获取网络服务
     *
     * @param clazz 网络服务类
     * @param baseUrl 网络请求baseUrl
     * @param <T> 网络服务返回类型
     * @return 网络服务实例对象
     */
    <T> T getApiService(Class<T> clazz, String baseUrl);
}
