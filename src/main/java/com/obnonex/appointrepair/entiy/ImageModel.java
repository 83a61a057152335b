package com.obnonex.appointrepair.entiy;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

/**
 * 待上传 / 已上传的图片或视频：state 0 未上传，2 上传中，3 失败，4 成功；remoteUrl 为上传后的地址
 */
public class ImageModel extends Media {
    public int state;
    public String remoteUrl;
    public String localUri;

    public ImageModel() {
        super(0, null);
    }

    public ImageModel(Media media) {
        super(media.id, media.path);
        this.localUri = media.path;
        this.mediaType = media.mediaType;
        this.duration = media.duration;
        this.size = media.size;
    }
}
