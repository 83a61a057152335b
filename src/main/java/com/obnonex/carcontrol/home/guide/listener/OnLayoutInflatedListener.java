/*
 * Callback that receives an inflated layout view together with the guide Controller.
 */
package com.obnonex.carcontrol.home.guide.listener;

import android.view.View;

import com.obnonex.carcontrol.home.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
