/*
 * Single-method service interface that supplies a user photo value as a String.
 */
package com.rm.module.nps.common.inner.service;

public interface IUserInfoProvider {
    /**
     * 获取用户头像
     *
     * @return 用户头像
     */
    String getUserPhoto();

}
