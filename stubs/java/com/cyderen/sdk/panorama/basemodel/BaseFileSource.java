package com.cyderen.sdk.panorama.basemodel;

/**
 * Stand-in for the Banma panorama SDK's BaseFileSource: a model file source with a start scale.
 */
public class BaseFileSource {

    /** A model file on local storage. */
    public static class FileStore {
        public final String path;

        public FileStore(String path) {
            this.path = path;
        }
    }

    protected float startScale = 1f;

    public void setStartScale(float startScale) {
        this.startScale = startScale;
    }
}
