package com.uuzuche.lib_zxing.camera;

/**
 * Stand-in for lib_zxing (com.uuzuche.lib_zxing): the scanner's camera manager, here only the part
 * its callers use, turning a preview frame into what zxing reads. The whole frame is read (the real
 * one cuts it to the scan box of its own preview).
 */
public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager get() {
        return INSTANCE;
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
