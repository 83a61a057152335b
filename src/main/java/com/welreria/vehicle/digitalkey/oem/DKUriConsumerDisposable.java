/*
 * Handle pairing a dispose action with a disposed-state query.
 */
package com.welreria.vehicle.digitalkey.oem;

public interface DKUriConsumerDisposable {

    boolean isDisposed();

    void dispose();
}
