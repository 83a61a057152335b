package com.alibaba.sdk.android.oss.internal;

/**
 * Stand-in for the Alibaba Cloud OSS Android SDK's OSSAsyncTask: the handle asyncPutObject returns.
 */
public class OSSAsyncTask<T> {
}
