package com.obnonex.common.tracker;

/**
 * 埋点变量名
 */
public interface GIOKey {
    /** 入口 */
    String VAR_KEY_ENTRANCE = "entrance_var";
}
