package com.valtafen.etclibrary.utilcode.util;

/**
 * 运行时权限（同 PermissionUtils）：e.a() 授予，e.b() 拒绝
 */
public final class an {

    private final PermissionUtils request;

    private an(String... permissions) {
        request = PermissionUtils.permission(permissions);
    }

    public static an c(String... permissions) {
        return new an(permissions);
    }

    public an c(final e callback) {
        request.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.a();
            }

            @Override
            public void onDenied() {
                callback.b();
            }
        });
        return this;
    }

    public void e() {
        request.request();
    }

    public interface e {
        void a();

        void b();
    }
}
