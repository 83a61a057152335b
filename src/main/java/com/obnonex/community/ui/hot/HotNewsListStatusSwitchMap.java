/*
 * Fills a table indexed by each Status constant's ordinal with case labels (SUCCESS 1, ERROR 2,
 * LOADING 3) for a switch over Status; unset slots stay 0.
 */
package com.obnonex.community.ui.hot;

import com.obnonex.community.manager.api.Status;

/* synthetic */ class HotNewsListStatusSwitchMap {
    static final /* synthetic */ int[] STATUS_CASE_LABELS;

    static {
        STATUS_CASE_LABELS = new int[Status.values().length];
        // Each store has its own NoSuchFieldError catch, so a missing constant leaves only its
        // slot at 0 rather than breaking class initialization.
        try {
            STATUS_CASE_LABELS[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATUS_CASE_LABELS[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            STATUS_CASE_LABELS[Status.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
