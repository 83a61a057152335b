package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): playback progress (percent, buffered percent, ms, ms). */
public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
