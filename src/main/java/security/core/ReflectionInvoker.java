package security.core;

import java.lang.reflect.Method;

/**
 * Calls a static method by class and method name; returns null when it cannot be called.
 */
public class ReflectionInvoker {

    public static Object invokeStatic(String className, String methodName, Class<?>[] types, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
