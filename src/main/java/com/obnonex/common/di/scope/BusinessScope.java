package com.obnonex.common.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 业务模块作用域：各模块的 Component 依赖 ActivityComponent 时使用
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface BusinessScope {
}
