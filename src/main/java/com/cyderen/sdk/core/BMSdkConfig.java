package com.cyderen.sdk.core;

import android.content.Context;

/**
 * 斑马 SDK 配置：TOP 网关的 appKey/authCode 与接口环境（"QA" 测试，"P" 生产）。
 */
public class BMSdkConfig {
    public static String TOP_APP_KEY = "";
    public static String TOP_AUTH_CODE = "";
    private static String apiEnv = "P";

    public static void create(Builder builder) {
        BMFramework.setAppContext(builder.context);
        TOP_APP_KEY = builder.appKey;
        TOP_AUTH_CODE = builder.authCode;
        apiEnv = builder.debugMode ? "QA" : "P";
    }

    public static void switchApiEnv(String env) {
        apiEnv = env;
    }

    public static boolean isQA() {
        return "QA".equals(apiEnv);
    }

    public static boolean isP() {
        return "P".equals(apiEnv);
    }

    public static class Builder {
        private final Context context;
        private final boolean debugMode;
        private String appKey = "";
        private String authCode = "";

        public Builder(Context context, boolean debugMode) {
            this.context = context;
            this.debugMode = debugMode;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }
    }
}
