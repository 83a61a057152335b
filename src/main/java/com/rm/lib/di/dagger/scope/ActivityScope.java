package com.rm.lib.di.dagger.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 使用：
 * 首先，这里仅仅提供了一个scope手段 这是不够的
 * 之后： 通过ActivityComponent注入操作时 把实体指定为relevant entitytype(activity) instance；
 * 最后：通过ActivityModule 指定实体构建broker 进行依赖实例调度构建
 *
 * 欲分四步立：
 * 1.declare 声明scopeA(Annotation type->SA)
 * 2.select ?->SA
 * 3.define @component SA @module(use SA)
 * 4.implement
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ActivityScope {
}
