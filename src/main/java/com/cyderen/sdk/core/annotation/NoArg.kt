package com.cyderen.sdk.core.annotation

/** 默认提供无参构造器 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NoArg
