/*
 * Marks fields with tracking-event metadata that can be read at runtime. Only value, the event
 * name, is required; trigger, module and desc default to empty strings, and variables defaults to
 * an empty array.
 */
package com.obnonex.common.tracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface GIOTrack {

    /**
     * @return 触发类型
     */
    String trigger() default "";

    /**
     * @return 事件名称
     */
    String value();

    /**
     * @return 事件所属模块
     */
    String module() default "";

    /**
     * @return 事件描述
     */
    String desc() default "";

    /**
     * @return 事件动态自定义变量key,
     */
    String[] variables() default {};
}
