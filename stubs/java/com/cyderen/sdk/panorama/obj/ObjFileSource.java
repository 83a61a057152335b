package com.cyderen.sdk.panorama.obj;

import com.cyderen.sdk.panorama.basemodel.BaseFileSource;

/**
 * Stand-in for the Banma panorama SDK's ObjFileSource: a car model (.obj, .mtl, texture).
 */
public class ObjFileSource extends BaseFileSource {
    public FileStore textureFile;
    public FileStore objFile;
    public FileStore mtlFile;

    public void setTextureFileName(FileStore file) {
        this.textureFile = file;
    }

    public void setObjFileName(FileStore file) {
        this.objFile = file;
    }

    public void setMtlFileName(FileStore file) {
        this.mtlFile = file;
    }
}
