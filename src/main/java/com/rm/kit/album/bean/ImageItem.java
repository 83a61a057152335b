package com.rm.kit.album.bean;

/**
 * 相册图片；isAdd 为列表末尾的“添加”格
 */
public class ImageItem extends com.obnonex.lib.picker.bean.ImageItem {
    public boolean isAdd;
}
