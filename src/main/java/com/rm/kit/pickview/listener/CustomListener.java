/*
 * Callback that hands a view to the caller for custom layout setup.
 */
package com.rm.kit.pickview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
