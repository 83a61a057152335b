/*
 * Declares how callers obtain API service instances, either by interface class alone or together
 * with a base URL.
 */
package com.rm.module.social.sdk.services.mg;

/**
 * 服务提供者
 */
public interface IMGApiServiceProvider {
    String SERVICE_NAME = "/social/service/apiProvider";

    <T> T getApiService(Class<T> clazz);

    <T> T getApiService(Class<T> clazz, String baseUrl);
}
