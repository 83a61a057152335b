package com.obnonex.common.tracker;

/**
 * 埋点变量值
 */
public interface GIOValue {
    /** 保养详情页 */
    String VAR_VALUE_MAINTEN_DETAIL = "保养详情页";
}
