package com.obnonex.common.tracker;

import java.util.Map;

/**
 * 埋点变量：上报时才取（子类给出 getAttributes）
 */
public abstract class GIOAttributeInterface {

    protected abstract Map<String, String> getAttributes();

    public Map<String, String> attributes() {
        return getAttributes();
    }
}
