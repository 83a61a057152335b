/*
 * Callback for telling the host activity which fragment is selected.
 */
package com.obnonex.carcontrol.remotecar.implement;

import androidx.fragment.app.Fragment;

/**
 * Fragment 管理接口
 */
public interface BackHandledInterface {
    void setSelectedFragment(Fragment selectedFragment);
}
