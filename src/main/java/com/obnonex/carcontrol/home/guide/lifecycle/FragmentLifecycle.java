/*
 * Callbacks named after fragment lifecycle stages, from start through destruction.
 */
package com.obnonex.carcontrol.home.guide.lifecycle;

public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
