package com.obnonex.community.utils;

/**
 * 分享的默认标题
 */
public final class ShareTitleHelper {

    private ShareTitleHelper() {
    }

    public static String getDefaultTitle() {
        return "来自车友圈的分享";
    }
}
