package com.cyderen.sdk.core.annotation

/**
 * 将此注解标注于class可将当前类中所有fun都设置为open
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AllOpen
