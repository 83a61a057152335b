package com.cyderen.sdk.panorama.ply;

import com.cyderen.sdk.panorama.basemodel.BaseFileSource;

/**
 * Stand-in for the Banma panorama SDK's PlyFileSource: the parking surroundings (.ply, texture).
 */
public class PlyFileSource extends BaseFileSource {
    public FileStore textureFile;
    public FileStore plyFile;

    public void setTextureFilePath(FileStore file) {
        this.textureFile = file;
    }

    public void setPlyFilePath(FileStore file) {
        this.plyFile = file;
    }
}
