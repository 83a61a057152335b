// Stand-in for the protector's hidden-body entry com.security.inner.enhance.x (l: object, v: void,
// z: boolean, j: long). Nothing is decoded: each returns a plain value of its type.
package com.security.inner.enhance;

public final class x {
    private x() {
    }

    public static Object l(int id, Object... args) {
        return null;
    }

    public static void v(int id, Object... args) {
    }

    public static boolean z(int id, Object... args) {
        return false;
    }

    public static long j(int id, Object... args) {
        return 0L;
    }
}
