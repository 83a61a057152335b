package com.obnonex.community.ui.social;

import com.rm.kit.lib_carchat_media.preview.activity.PreviewWithDeleteActivity;

/**
 * 发帖时预览已选的本地图片（ISLOCAL、PREVIEW_IAMGE_POSITION、PREVIEW_IMAGE_MEDIA_SOURCE）
 */
public class SocialImagePreview extends PreviewWithDeleteActivity {
}
