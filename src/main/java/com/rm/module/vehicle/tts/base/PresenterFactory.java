/*
 * Single-method factory that returns a presenter typed as a BasePresenter subtype.
 */
package com.rm.module.vehicle.tts.base;

import com.rm.module.vehicle.tts.base.mvp.BasePresenter;

public interface PresenterFactory<T extends BasePresenter> {
    T create();
}
