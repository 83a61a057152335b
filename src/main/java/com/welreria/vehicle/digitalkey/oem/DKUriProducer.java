/*
 * Source of a Uri to dispatch; create() may return null.
 */
package com.welreria.vehicle.digitalkey.oem;

import android.net.Uri;

import javax.annotation.Nullable;

public interface DKUriProducer {

    @Nullable
    Uri create();
}
