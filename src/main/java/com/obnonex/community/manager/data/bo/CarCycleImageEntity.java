package com.obnonex.community.manager.data.bo;

/**
 * 上传后的图片
 */
public class CarCycleImageEntity {

    private java.io.File file;
    private String url;

    public java.io.File getFile() {
        return file;
    }

    public void setFile(java.io.File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
