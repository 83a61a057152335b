package com.cyderen.sdk.panorama;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Banma panorama SDK's BmPanoramaConfig: the shared config and the progress listeners.
 */
public class BmPanoramaConfig {

    public interface IPanoramaProgressListener {
        void onPanoramaStatus(int isShowLoading);

        void onError(Exception e);
    }

    public static final Companion Companion = new Companion();
    private static final BmPanoramaConfig INSTANCE = new BmPanoramaConfig();

    private final List<IPanoramaProgressListener> listeners = new ArrayList<>();

    public static final class Companion {
        public BmPanoramaConfig getInstance() {
            return INSTANCE;
        }
    }

    public void init(boolean debug) {
    }

    public void addListener(IPanoramaProgressListener listener) {
        listeners.add(listener);
    }

    public List<IPanoramaProgressListener> getListeners() {
        return listeners;
    }

    public void reset() {
        listeners.clear();
    }
}
