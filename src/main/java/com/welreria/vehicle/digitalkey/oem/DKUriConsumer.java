/*
 * Callback contract that receives a Uri with its Context, a result observer and a disposable
 * handle.
 */
package com.welreria.vehicle.digitalkey.oem;

import android.content.Context;
import android.net.Uri;

public interface DKUriConsumer {

    void consumer(
        Context context,
        Uri uri,
        DKUriDispatchResultObserver resultObserver,
        DKUriConsumerDisposable uriConsumerDisposable);
}
