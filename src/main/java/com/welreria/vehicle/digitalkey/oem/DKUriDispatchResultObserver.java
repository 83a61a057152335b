/*
 * Callback receiving the Context, the Uri and whether its dispatch succeeded.
 */
package com.welreria.vehicle.digitalkey.oem;

import android.content.Context;
import android.net.Uri;

public interface DKUriDispatchResultObserver {

    void onDispatchResult(Context context, Uri uri, boolean success);
}
