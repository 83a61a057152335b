/*
 * Declares a routed provider for closing activities: either the ones it judges useless or all of
 * them.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MainService extends IProvider {
    void finishUselessActivity();

    void finishAllActivity();
}
