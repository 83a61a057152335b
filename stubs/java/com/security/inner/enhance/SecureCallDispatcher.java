// Stand-in for the protector's hidden-body dispatcher com.security.inner.enhance.SecureCallDispatcher:
// the real one runs method bodies kept encrypted in the protector's native library. Nothing is
// decoded here: each call returns a plain value of its declared type (null, 0, nothing). A hidden
// OkHttp interceptor body gets the neutral value of an interceptor: the request goes on as the app
// made it, with nothing that the hidden body would add.
package com.security.inner.enhance;

public final class SecureCallDispatcher {
    private SecureCallDispatcher() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T dispatch(int id, Object... args) {
        for (Object arg : args) {
            if (arg instanceof okhttp3.Interceptor.Chain) {
                okhttp3.Interceptor.Chain chain = (okhttp3.Interceptor.Chain) arg;
                try {
                    return (T) chain.proceed(chain.request());
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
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
