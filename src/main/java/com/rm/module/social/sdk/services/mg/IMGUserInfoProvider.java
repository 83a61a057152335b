package com.rm.module.social.sdk.services.mg;

/**
 * 用户信息服务提供者
 */
public interface IMGUserInfoProvider {
    String SERVICE_NAME = "/social/service/userInfoProvider";

    /**
     * @return 当前用户ID
     */
    String getUserId();

    /**
     * 当前SDK 对应用户类型，默认为 "1"
     *
     * @return 用户类型
     */
    default String getUserType() {
        // Implementations that don't override this report user type "1".
        return "1";
    }
}
