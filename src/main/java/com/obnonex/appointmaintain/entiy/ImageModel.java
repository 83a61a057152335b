package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * 评价图片：远端地址、本地地址、类型（1 图片，3 视频）
 */
public class ImageModel implements Serializable {
    public String remoteUrl;
    public String localUri;
    public String path;
    public int mediaType;

    public String getPath() {
        return path;
    }
}
