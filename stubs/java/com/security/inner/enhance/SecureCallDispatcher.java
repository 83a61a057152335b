// Stand-in for the protector's hidden-body dispatcher com.security.inner.enhance.SecureCallDispatcher:
// the real one runs method bodies kept encrypted in the protector's native library. Nothing is
// decoded here: each call returns a plain value of its declared type (null, 0, nothing).
package com.security.inner.enhance;

public final class SecureCallDispatcher {
    private SecureCallDispatcher() {
    }

    public static <T> T dispatch(int id, Object... args) {
        return null;
    }

    public static Object call(int id, Object... args) {
        return null;
    }

    public static void callVoid(int id, Object... args) {
    }

    public static Object invoke(int id, Object... args) {
        return null;
    }

    public static Object invokeObject(int id, Object... args) {
        return null;
    }

    public static long invokeLong(int id, Object... args) {
        return 0L;
    }

    public static Object l(int id, Object... args) {
        return null;
    }

    public static void v(int id, Object... args) {
    }
}
