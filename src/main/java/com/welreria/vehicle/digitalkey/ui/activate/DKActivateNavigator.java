/*
 * Navigation contract for the activation flow: one method per destination page, each given the
 * Context to start it from. incrementActiveError is optional and does nothing unless overridden.
 */
package com.welreria.vehicle.digitalkey.ui.activate;

import android.content.Context;

public interface DKActivateNavigator {

    void navigationActivateProcessFailedPage(Context context);

    default void incrementActiveError(){
    }

    void navigationActivateProcessSuccessPage(Context context);

    void navigationActivateFailedPage(Context context);

    void navigationActivateSuccessPage(Context context);

    void navigationBlePairPage(Context context);

    void navigationBlePairFailedPage(Context context);

    void navigationActivatingPage(Context context);

    void navigationActivateRetryPage(Context context);

}
