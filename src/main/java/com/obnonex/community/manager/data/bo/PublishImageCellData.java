package com.obnonex.community.manager.data.bo;

/**
 * 发帖图片格
 */
public class PublishImageCellData {

    private String path;
    private String ossurl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOssurl() {
        return ossurl;
    }

    public void setOssurl(String ossurl) {
        this.ossurl = ossurl;
    }

}
