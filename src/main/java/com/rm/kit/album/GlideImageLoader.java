package com.rm.kit.album;

/**
 * 用 Glide 加载本地图片
 */
public class GlideImageLoader extends com.obnonex.lib.picker.GlideImageLoader {
}
