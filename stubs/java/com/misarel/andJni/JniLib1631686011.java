package com.misarel.andJni;

/**
 * Stand-in for the risk-control SDK's native bridge JniLib1631686011: the real bodies live in a native
 * library that is not here and stay hidden. Each call returns a plain value of its type (null, false, 0).
 */
public final class JniLib1631686011 {

    private JniLib1631686011() {
    }

    public static Object cL(Object... args) {
        return null;
    }

    public static void cV(Object... args) {
    }

    public static boolean cZ(Object... args) {
        return false;
    }

    public static int cI(Object... args) {
        return 0;
    }
}
