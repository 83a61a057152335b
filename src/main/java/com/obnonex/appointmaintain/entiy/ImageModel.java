package com.obnonex.appointmaintain.entiy;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

/**
 * 评价图片：远端地址、本地地址；类型 mediaType（1 图片，3 视频）沿用 Media
 */
public class ImageModel extends Media {
    public String remoteUrl;
    public String localUri;

    public ImageModel() {
        super(0, null);
    }
    public String mediaType;
}
