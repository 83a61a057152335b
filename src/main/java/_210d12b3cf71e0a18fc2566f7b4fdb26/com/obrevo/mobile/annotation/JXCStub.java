/*
 * Marker annotation without members, kept at runtime so reflection can find it on methods.
 */
package _210d12b3cf71e0a18fc2566f7b4fdb26.com.obrevo.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JXCStub {
}
