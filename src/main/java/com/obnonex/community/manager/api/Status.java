package com.obnonex.community.manager.api;

/**
 * 请求状态
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
