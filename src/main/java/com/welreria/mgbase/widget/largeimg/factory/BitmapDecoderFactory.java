/*
 * Supplies a BitmapRegionDecoder on demand, possibly throwing IOException, plus image info as
 * ints.
 */
package com.welreria.mgbase.widget.largeimg.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
    int[] getImageInfo();
}
