package com.cyderen.sdk.panorama.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.cyderen.sdk.panorama.BmPanoramaClient;
import com.cyderen.sdk.panorama.BmPanoramaConfig;

import java.io.File;

/**
 * Stand-in for the Banma panorama SDK's PanoramaGLView. The SDK's renderer is not available: the view
 * checks that the model files exist and reports an error to the config's listeners when one is missing;
 * it draws no 3-D scene.
 */
public class PanoramaGLView extends GLSurfaceView {

    private BmPanoramaClient client;

    public PanoramaGLView(Context context) {
        super(context);
    }

    public PanoramaGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBmPanoramaClient(BmPanoramaClient client) {
        this.client = client;
    }

    public void startGLThread() {
        boolean ready = client != null && client.parkFile != null && client.parkFile.plyFile != null
                && client.parkFile.plyFile.path != null && new File(client.parkFile.plyFile.path).exists();
        for (BmPanoramaConfig.IPanoramaProgressListener listener : BmPanoramaConfig.Companion.getInstance().getListeners()) {
            if (ready) {
                listener.onPanoramaStatus(0);
            } else {
                listener.onError(new IllegalStateException("parking memory model file missing"));
            }
        }
    }

    public void resetScale() {
    }
}
