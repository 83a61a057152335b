/*
 * Declares a routed provider with one hook for recording a certified-owner tracking event.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CertifiedOwnerService extends IProvider {
    public void certifiedOwnerGioBuryingPoint();
}
