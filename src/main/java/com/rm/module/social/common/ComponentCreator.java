/*
 * A one-method factory returning a T, small enough to be supplied as a lambda.
 */
package com.rm.module.social.common;

/**
 * 组件创建接口
 */
public interface ComponentCreator<T> {
    T create();
}
