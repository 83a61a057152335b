package com.rm.lib.di.dagger.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 欲改之：BusinessScope标识
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface BusinessScope {
}
