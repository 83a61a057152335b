package com.obnonex.community.ui.hot;

import com.obnonex.community.manager.api.Status;

/* synthetic */ class HotNewsListFragment$2 {
    /**
     * Labels here are ordered SUCCESS, ERROR, LOADING. They only need to match this class's own
     * switch on Status. A constant missing at run time leaves 0, which matches no case.
     */
    static final /* synthetic */ int[] $SwitchMap$com$saic$community$manager$api$Status;

    static {
        $SwitchMap$com$saic$community$manager$api$Status = new int[Status.values().length];
        try {
            $SwitchMap$com$saic$community$manager$api$Status[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$saic$community$manager$api$Status[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$saic$community$manager$api$Status[Status.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
