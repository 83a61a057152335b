package com.rm.module.vehicle.tts.edit.mvp.view;

import com.rm.module.vehicle.tts.base.mvp.BaseView;

/**
 * Its presenter calls these to flag an invalid name or close the page.
 */
public interface TTSEditNameView extends BaseView {
    void showNameInputInvalidView();

    void closePage();
}
