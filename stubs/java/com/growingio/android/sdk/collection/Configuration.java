// Stand-in for GrowingIO's start configuration: keeps what the tracker sets; nothing is sent.
package com.growingio.android.sdk.collection;

import java.util.Map;

public class Configuration {
    public String projectId;
    public String urlScheme;
    public String channel;
    public boolean debugMode;
    public boolean testMode;
    public boolean hashTagEnable;
    public boolean trackAllFragments;
    public boolean dataCollectDisabled;
    public DeeplinkCallback deeplinkCallback;

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setDeeplinkCallback(DeeplinkCallback callback) {
        deeplinkCallback = callback;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setHashTagEnable(boolean enable) {
        hashTagEnable = enable;
        return this;
    }

    public Configuration setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public Configuration setURLScheme(String urlScheme) {
        this.urlScheme = urlScheme;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration disableDataCollect() {
        dataCollectDisabled = true;
        return this;
    }

    public interface DeeplinkCallback {
        void onReceive(Map<String, String> params, int error, long appAwakePassedTime);
    }
}
