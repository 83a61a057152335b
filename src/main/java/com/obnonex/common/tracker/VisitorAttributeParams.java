package com.obnonex.common.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面级变量
 */
public class VisitorAttributeParams {

    private final Map<String, String> mAttributes = new LinkedHashMap<>();

    public VisitorAttributeParams addAttribute(String key, String value) {
        mAttributes.put(key, value);
        return this;
    }

    public Map<String, String> getAttributes() {
        return mAttributes;
    }
}
