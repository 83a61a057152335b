package com.obnonex.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * 全屏视频（闪屏视频广告）：播放一次，播完回调 OnPlayCompletionListener
 */
public class FullScreenVideo extends TextureVideoView {

    public FullScreenVideo(Context context) {
        super(context);
    }

    public FullScreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void singlePlay(Uri uri) {
        setVideoUri(uri, false);
    }

    /**
     * 循环播放（登录页背景视频）
     */
    public void play(Uri uri) {
        setVideoUri(uri, true);
    }
}
