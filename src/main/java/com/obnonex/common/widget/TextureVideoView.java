package com.obnonex.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * 基于 TextureView 的视频播放控件：MediaPlayer 播放本地视频，按 ScaleType 缩放画面
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum ScaleType {
        FIT_CENTER, CENTER_CROP
    }

    public interface OnPlayCompletionListener {
        void onCompletion();
    }

    protected MediaPlayer mMediaPlayer;
    private Uri mUri;
    private Surface mSurface;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private OnPlayCompletionListener mCompletionListener;
    private boolean mLooping;
    private boolean mResumeOnSurface;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public void setOnPlayCompletionListener(OnPlayCompletionListener listener) {
        mCompletionListener = listener;
    }

    /**
     * 设置视频地址，surface 就绪后开始播放
     */
    protected void setVideoUri(Uri uri, boolean looping) {
        release();
        mUri = uri;
        mLooping = looping;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(looping);
        mMediaPlayer.setOnPreparedListener(mp -> {
            applyScale(mp.getVideoWidth(), mp.getVideoHeight());
            mp.start();
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion();
            }
        });
        if (mSurface != null) {
            prepare();
        }
    }

    private void prepare() {
        try {
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setDataSource(getContext(), mUri);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // 文件不存在或无法播放：按播放结束处理
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion();
            }
        }
    }

    public void play() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void applyScale(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sx = (float) getWidth() / videoWidth;
        float sy = (float) getHeight() / videoHeight;
        float scale = mScaleType == ScaleType.FIT_CENTER ? Math.min(sx, sy) : Math.max(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (mMediaPlayer == null && mResumeOnSurface && mUri != null) {
            mResumeOnSurface = false;
            setVideoUri(mUri, mLooping);
        } else if (mMediaPlayer != null && mUri != null) {
            prepare();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mResumeOnSurface = mMediaPlayer != null;
        release();
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
