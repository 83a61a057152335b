/*
 * Callback pair that receives the guide Controller when a guide is shown and when it is removed.
 */
package com.obnonex.carcontrol.home.guide.listener;

import com.obnonex.carcontrol.home.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);
    void onRemoved(Controller controller);
}
