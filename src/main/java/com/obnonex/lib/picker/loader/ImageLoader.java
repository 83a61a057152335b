/*
 * Contract for image loaders that draw a local path into an ImageView at a given size. One method
 * is for thumbnails and one for previews.
 */
package com.obnonex.lib.picker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 功能： LoadImage
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
    void clearMemoryCache();
}
