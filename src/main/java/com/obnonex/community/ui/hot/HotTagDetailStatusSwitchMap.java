package com.obnonex.community.ui.hot;

import com.obnonex.community.manager.api.Status;

/* synthetic */ class HotTagDetailStatusSwitchMap {
    /**
     * Indexed by Status ordinal and giving the case label for a switch on Status. Each slot has
     * its own try, so a missing constant leaves 0, which matches no case.
     */
    static final /* synthetic */ int[] STATUS_CASE_LABELS;

    static {
        STATUS_CASE_LABELS = new int[Status.values().length];
        try {
            STATUS_CASE_LABELS[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATUS_CASE_LABELS[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            STATUS_CASE_LABELS[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
