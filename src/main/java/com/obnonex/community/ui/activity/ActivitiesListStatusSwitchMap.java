/*
 * Fills a table indexed by each Status constant's ordinal with case labels (LOADING 1, SUCCESS 2,
 * ERROR 3), so a switch over Status can look its label up; unset slots stay 0.
 */
package com.obnonex.community.ui.activity;

import com.obnonex.community.manager.api.Status;

/* synthetic */ class ActivitiesListStatusSwitchMap {
    static final /* synthetic */ int[] STATUS_CASE_LABELS;

    static {
        STATUS_CASE_LABELS = new int[Status.values().length];
        // Each store is wrapped in its own NoSuchFieldError catch, so a Status lacking one
        // constant leaves only that slot at 0 instead of failing class initialization.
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
