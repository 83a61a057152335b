package com.rm.lib.basemodule.model.http;

/**
 * {@link Resource} 的状态
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
