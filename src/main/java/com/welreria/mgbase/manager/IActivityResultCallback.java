/*
 * Receives an activity result: request code, result code and returned Intent.
 */
package com.welreria.mgbase.manager;

import android.content.Intent;

public interface IActivityResultCallback {
    void onResultCallback(int requestCode, int resultCode, Intent data);
}
