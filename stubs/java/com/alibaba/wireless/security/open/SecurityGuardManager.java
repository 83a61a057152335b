package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;

/**
 * Stand-in for Alibaba Security Guard (SecurityGuardManager). The real component signs with keys
 * kept in an encrypted image bundled by Alibaba, which this build doesn't have: signing fails with
 * {@link SecException}, as the real one does without its image.
 */
public class SecurityGuardManager {

    private static SecurityGuardManager instance;

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityGuardManager();
        }
        return instance;
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return (context, authCode) -> {
            throw new SecException("no security image for app key " + context.appKey, 123);
        };
    }
}
