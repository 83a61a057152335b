package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Alibaba Cloud OSS Android SDK's OSSCredentialProvider.
 */
public interface OSSCredentialProvider {
}
