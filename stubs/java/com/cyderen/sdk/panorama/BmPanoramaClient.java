package com.cyderen.sdk.panorama;

import com.cyderen.sdk.panorama.obj.ObjFileSource;
import com.cyderen.sdk.panorama.ply.PlyFileSource;

/**
 * Stand-in for the Banma panorama SDK's BmPanoramaClient: the models one 3-D view shows.
 */
public class BmPanoramaClient {
    public final PlyFileSource parkFile;
    public final ObjFileSource carFile;
    public final ObjFileSource shadowFile;

    BmPanoramaClient(Builder builder) {
        this.parkFile = builder.parkFile;
        this.carFile = builder.carFile;
        this.shadowFile = builder.shadowFile;
    }

    public static class Builder {
        private final PlyFileSource parkFile;
        private ObjFileSource carFile;
        private ObjFileSource shadowFile;

        public Builder(PlyFileSource parkFile) {
            this.parkFile = parkFile;
        }

        public Builder setCarFile(ObjFileSource carFile) {
            this.carFile = carFile;
            return this;
        }

        public Builder setShadowFile(ObjFileSource shadowFile) {
            this.shadowFile = shadowFile;
            return this;
        }

        public BmPanoramaClient build() {
            return new BmPanoramaClient(this);
        }
    }
}
