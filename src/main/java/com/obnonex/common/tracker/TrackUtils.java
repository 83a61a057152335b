package com.obnonex.common.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点参数
 */
public class TrackUtils {

    /** 逐项拼出埋点变量 */
    public static class GioBuilder {
        private final Map<String, String> mVariables = new HashMap<>();

        /** 网点：机构代码、名称 */
        public GioBuilder networkEvar(String orgCode, String orgName) {
            mVariables.put("network_code_var", orgCode);
            mVariables.put("network_name_var", orgName);
            return this;
        }

        public Map<String, String> build() {
            return mVariables;
        }
    }
}
