package com.obnonex.community.ui.hot;

import com.obnonex.community.manager.api.Status;

/* synthetic */ class HotTagDetailActivity$1 {
    /**
     * Indexed by Status ordinal and giving the case label for a switch on Status. Each slot has
     * its own try, so a missing constant leaves 0, which matches no case.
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
