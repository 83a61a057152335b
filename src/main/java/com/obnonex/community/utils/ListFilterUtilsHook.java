/*
 * Single-method callback that tests one element of type T and returns a boolean for filtering.
 */
package com.obnonex.community.utils;

/**
 * <p>Title:指定类型的集合元素过滤接口模式处理</p>
 **/

public interface ListFilterUtilsHook<T> {
    boolean filter(T model);
}
