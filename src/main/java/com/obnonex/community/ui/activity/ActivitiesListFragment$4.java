package com.obnonex.community.ui.activity;

import com.obnonex.community.manager.api.Status;

/* synthetic */ class ActivitiesListFragment$4 {
    /**
     * Maps each Status ordinal to the case label of a switch on Status. Each slot is filled in its
     * own try, so a constant missing at run time leaves 0, which matches no case.
     */
    static final /* synthetic */ int[] $SwitchMap$com$saic$community$manager$api$Status;

    static {
        $SwitchMap$com$saic$community$manager$api$Status = new int[Status.values().length];
        try {
            $SwitchMap$com$saic$community$manager$api$Status[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$saic$community$manager$api$Status[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$saic$community$manager$api$Status[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
