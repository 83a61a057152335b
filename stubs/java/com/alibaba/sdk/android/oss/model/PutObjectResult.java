package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Alibaba Cloud OSS Android SDK's PutObjectResult.
 */
public class PutObjectResult {
}
