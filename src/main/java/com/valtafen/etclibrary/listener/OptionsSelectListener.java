/*
 * Receives three option indexes like IntTripleListener, plus a View argument.
 */
package com.valtafen.etclibrary.listener;

import android.view.View;

public interface OptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
