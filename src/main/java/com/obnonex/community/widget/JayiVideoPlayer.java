/*
 * Extends GSYVideoPlayer's standard player with a cover image, a mute toggle, an inline large-file
 * data warning, an error layout with a retry button and a play icon. Taps come from GestureLayout:
 * a single tap starts playback, or toggles play and pause once started, and a double tap goes to
 * the listener. Mute is a static flag shared by every instance; it is applied to GSYVideoManager
 * on prepare, on toggle and on the two-argument resume, and shown in the volume icon after each
 * state change. Each changeUiTo* override runs the base class first, then sets the play icon,
 * error layout and bottom bar. When isOnlyAudio is set, the cover is never hidden and the bottom
 * bar stays invisible.
 */
package com.obnonex.community.widget;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.utils.ImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * GestureLayout reports taps back through the GestureClickListener methods onSingleClick and
 * onDoubleClick.
 */
public class JayiVideoPlayer extends StandardGSYVideoPlayer implements GestureLayout.GestureClickListener {
    private View mBigFileAlert;
    private View errorLayout;
    private View retryBtn;
    private ImageView mCoverImage;
    private String mCoverOriginUrl;
    private int mDefaultRes;
    private ImageView mVolumeView;
    private ImageView mPlayView;
    private TextView tvVideoSize;
    /**
     * Shown with an "M" suffix in tvVideoSize; isShowNetConfirm asks for the warning only when
     * this is at least 10, so a size never set (0) never triggers it.
     */
    private long mVideoSize;
    /**
     * When true, onSurfaceUpdated and onCompletion leave the cover visible, and setStateAndUi
     * keeps the bottom bar invisible.
     */
    private boolean isOnlyAudio;
    private GestureLayout gestureDectectLayout;
    private OnVideoPlayerClickListener onVideoPlayerClickListener;
    //是否静音，所有播放器共用
    private static boolean sIsSilent = true;

    /**
     * onSingleClick reaches the listener only when no URL is set; onDoubleClick always reaches it.
     */
    public interface OnVideoPlayerClickListener {
        public void onDoubleClick();

        public void onSingleClick();
    }

    public void setOnVideoPlayerClickListener(OnVideoPlayerClickListener onVideoPlayerClickListener) {
        this.onVideoPlayerClickListener = onVideoPlayerClickListener;
    }

    public JayiVideoPlayer(Context context) {
        super(context);
    }

    public JayiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setThumbPlay(true);
        // These views come from community_widget_video_cover, the layout returned by getLayoutId,
        // which super.init has just inflated.
        gestureDectectLayout = findViewById(R.id.gestureDectectLayout);
        gestureDectectLayout.setClickListener(this);

        mCoverImage = findViewById(R.id.thumbImage);
        mBigFileAlert = findViewById(R.id.big_file_alert);
        tvVideoSize = findViewById(R.id.tvVideoSize);
        mVolumeView = findViewById(R.id.volumeBtn);
        mPlayView = findViewById(R.id.video_play);
        errorLayout = findViewById(R.id.errorLayout);
        retryBtn = findViewById(R.id.retry_btn);
        // Handled in onClick, which acts only in the error state.
        retryBtn.setOnClickListener(this);

        // Sets the first icon from the shared flag; if the flag is silent, changeVoiceUiState also
        // mutes the manager.
        changeVoiceUiState(getSilentData(), false);
        mVolumeView.setOnClickListener(v -> {
            // Flips the shared flag, applies it to the manager and icon, then stores it so later
            // players start with the same setting.
            boolean silent = !getSilentData();
            setSilent(silent);
            putSilentData(silent);
        });
        mBigFileAlert.setOnClickListener(v -> {
            // Clearing mNeedShowWifiTip makes isShowNetConfirm return false, so startPlayLogic is
            // not stopped by the warning again.
            mNeedShowWifiTip = false;
            v.setVisibility(GONE);
            startPlayLogic();
        });
        // The cover is shown only while nothing is playing: in the -1 state, the normal state or
        // the error state.
        if (null != mThumbImageViewLayout && (mCurrentState == -1
                || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // Hidden at first; setStateAndUi shows it on the next state change unless isOnlyAudio is
        // set.
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setVisibility(INVISIBLE);
        }
    }

    public boolean isCoverImageVisible() {
        return mCoverImage != null && mCoverImage.getVisibility() == VISIBLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_widget_video_cover;
    }


    /**
     * The URL and placeholder are kept so startWindowFullscreen can load the same cover into the
     * fullscreen player.
     */
    public void loadCoverImage(String coverUrl, int res) {
        mCoverOriginUrl = coverUrl;
        mDefaultRes = res;
        ImageLoader.loadImage(mCoverImage, coverUrl, res, ScreenUtils.getAppScreenWidth());
    }


    /**
     * 根据状态栏，底部栏的显示隐藏进行定位
     *
     * @param inList         视频是否在列表或视频底部栏是否隐藏
     * @param systemUIVisble 系统状态(底部导航栏)
     * @param statusVisble   状态栏是否显示
     */
    public void setVideoInList(boolean inList, boolean systemUIVisble, boolean statusVisble) {
        View volumeView = findViewById(R.id.volumeBtn);
        // Outside a list the volume button gets a fixed 26dp top margin and the progress bar sits
        // flush with the bottom.
        if (!inList) {
            if (volumeView != null) {
                ((ViewGroup.MarginLayoutParams) volumeView.getLayoutParams()).topMargin = UIUtils.dp2px(getContext(), 26);
            }
            if (mBottomProgressBar != null) {
                ((ViewGroup.MarginLayoutParams) mBottomProgressBar.getLayoutParams()).bottomMargin = 0;
            }
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomProgressBar.getLayoutParams();
            if (params != null) {
                //底部导航栏隐藏，进度条在底部下方 其它情况在底部导航栏上方
                if (systemUIVisble) {
                    params.bottomMargin = 0;
                } else {
                    params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.community_video_nav_height);
                }
                mBottomProgressBar.setLayoutParams(params);
            }
            if (volumeView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) volumeView.getLayoutParams();
                if (layoutParams != null) {
                    //状态栏显示时，静音按钮的上边距减去状态栏高度
                    if (statusVisble) {
                        // For example, a 60px margin dimension with a 24px status bar gives a top
                        // margin of 36px.
                        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.community_video_btn_volume_margin_top) - BarUtils.getStatusBarHeight();
                    } else {
                        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.community_video_btn_volume_margin_top);
                    }
                    volumeView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The player returned by super is cast to this class so the remembered cover can be loaded
        // into it.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        ((JayiVideoPlayer) player).loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return player;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small floating window has no start button: it is hidden and the field cleared on
        // that player.
        JayiVideoPlayer player = (JayiVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        player.mStartButton.setVisibility(GONE);
        player.mStartButton = null;
        return player;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The cover is hidden once a video surface is ready; audio-only playback keeps it as the
        // only picture.
        if (!isOnlyAudio && mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the thumbnail layout are dropped here, so base-class state changes
        // never hide the cover. It is hidden only by direct setVisibility calls in onSurfaceUpdated
        // and onCompletion.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * Across the changeUiTo* overrides, the play icon is visible only in pause and after
     * completion, the error layout only in error, and the bottom bar is forced visible only for
     * video.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (!isOnlyAudio) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
        setViewShowState(mPlayView, GONE);
        setViewShowState(errorLayout, GONE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (!isOnlyAudio) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
        setViewShowState(mPlayView, GONE);
        setViewShowState(errorLayout, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (!isOnlyAudio) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
        setViewShowState(mPlayView, GONE);
        setViewShowState(errorLayout, GONE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (!isOnlyAudio) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
        setViewShowState(mPlayView, VISIBLE);
        setViewShowState(errorLayout, GONE);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // For audio-only playback, hiding the widgets also hides the bottom bar and the error
        // layout.
        if (isOnlyAudio) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
            setViewShowState(errorLayout, GONE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (!isOnlyAudio) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
        setViewShowState(mPlayView, GONE);
        setViewShowState(errorLayout, GONE);
    }


    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mPlayView, GONE);
        setViewShowState(errorLayout, GONE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // The play icon is made INVISIBLE rather than GONE, so it still takes its space while the
        // error layout shows.
        setViewShowState(errorLayout, VISIBLE);
        setViewShowState(mPlayView, INVISIBLE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Hidden directly with setVisibility, because setViewShowState drops any request to hide
        // the thumbnail layout.
        if (!isOnlyAudio && mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
        setViewShowState(mPlayView, VISIBLE);
    }


    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // The progress listener hears only ticks in the playing state, and gets the raw values
        // before the buffered percentage replaces secProgress.
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }

        // A positive buffered percentage from the manager takes the place of the secProgress
        // passed in.
        if (getGSYVideoManager().getBufferedPercentage() > 0) {
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }

        // Values just short of full are rounded up: 95 becomes 100, while 94 stays 94.
        if (secProgress > 94)
            secProgress = 100;
        setSecondaryProgress(secProgress);

        if (mBottomProgressBar != null) {
            // A zero progress leaves the bottom bar at its last value.
            if (progress != 0) {
                mBottomProgressBar.setProgress(progress);
            }
            // The setSecondaryProgress override updates only mProgressBar, so the bottom bar's
            // secondary progress is not set here.
            setSecondaryProgress(secProgress);
        }
    }

    @Override
    protected void createNetWorkState() {

    }

    @Override
    protected boolean isShowNetConfirm() {
        // With no URL there is nothing to warn about.
        if (TextUtils.isEmpty(mOriginUrl)) {
            return false;
        }
        boolean isWifiActive = NetworkUtils.isWifiConnected();
        boolean isLocalFileUrl = mOriginUrl.startsWith("file");
        boolean isLocalResourceUrl = mOriginUrl.startsWith("android.resource");
        //本地视频不弹wifi提示
        boolean isBigSize = mVideoSize >= 10L;
        return !isLocalFileUrl && !isLocalResourceUrl && !isWifiActive && mNeedShowWifiTip && isBigSize
                && !getGSYVideoManager().cachePreview(mContext.getApplicationContext(), mCachePath, mOriginUrl);
    }

    @Override
    protected void showWifiDialog() {
        // Instead of a dialog, the inline overlay appears; clicking it clears the tip flag and
        // starts playback.
        mBigFileAlert.setVisibility(VISIBLE);
    }

    @Override
    protected void touchDoubleUp() {

    }

    @Override
    protected void onClickUiToggle() {
        // A tap goes through clickStartIcon, the start button's path, instead of showing or hiding
        // controls.
        clickStartIcon();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.retry_btn) {
            // Retry acts only in the error state, restarting through the same clickStartIcon path.
            if (mCurrentState == CURRENT_STATE_ERROR) {
                onClickUiToggle();
            }
        }
    }

    public void clickStart() {
        clickStartIcon();
    }

    public int getPlayerState() {
        return mCurrentState;
    }

    /**
     * Changes only the state and UI; the manager is not paused here.
     */
    public void setPauseUiState() {
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void setOnlyAudio(boolean onlyAudio) {
        this.isOnlyAudio = onlyAudio;
    }

    public void setVolumeVisible(boolean visible) {
        if (mVolumeView != null) {
            mVolumeView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setVideoSize(long videoSize) {
        mVideoSize = videoSize;
        if (tvVideoSize != null) {
            // For example, a size of 12 shows "12M流量".
            tvVideoSize.setText(mVideoSize + "M" + "流量");
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        float currentVideoHeight = getCurrentVideoHeight();
        float currentVideoWidth = getCurrentVideoWidth();
        // Skipped while the width is still 0. Example: 1080x1920 gives about 1.78, above 1.77, so
        // full-screen scaling; 1920x1080 gives 0.56, so 16:9. GSYVideoType's show type is static,
        // so it affects every player.
        if (currentVideoWidth != 0) {
            if (currentVideoHeight / currentVideoWidth > 1.77f) {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            } else {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
            }
        }
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
        // The shared mute setting is applied again for each newly prepared media.
        setSilent(getSilentData());
    }

    private void setSilent(boolean isSilent) {
        GSYVideoManager.instance().setNeedMute(isSilent);
        // The icon goes through ImageLoader only while playing; in other states the unmuted icon
        // is set as a plain resource.
        changeVoiceUiState(isSilent, CURRENT_STATE_PLAYING == mCurrentState);
    }

    private void changeVoiceUiState(boolean isSilent, boolean loadImage) {
        if (mVolumeView != null) {
            if (isSilent) {
                // Muting also happens here, but unmuting happens only in setSilent.
                GSYVideoManager.instance().setNeedMute(true);
                ImageLoader.loadImage(mVolumeView, R.drawable.community_video_silent);
            } else if (!loadImage) {
                mVolumeView.setImageResource(R.drawable.community_video_voice);
            } else {
                ImageLoader.loadImage(mVolumeView, R.drawable.community_video_voice);
            }
        }
    }

    private void putSilentData(boolean isSilent) {
        // Static, so the value is shared by all players and lasts for the life of the process.
        sIsSilent = isSilent;
    }

    private boolean getSilentData() {
        return sIsSilent;
    }


    @Override
    public void onSingleClick() {
        // With no URL the player does nothing itself and only forwards the tap.
        if (TextUtils.isEmpty(mOriginUrl)) {
            if (onVideoPlayerClickListener != null) {
                onVideoPlayerClickListener.onSingleClick();
            }
            return;
        }
        // From normal, playback starts unless the data warning applies; taps in preparing,
        // buffering or error states are ignored.
        if (mCurrentState == CURRENT_STATE_NORMAL) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            onClickUiToggle();
        }
    }

    @Override
    public void onDoubleClick() {
        if (onVideoPlayerClickListener != null) {
            onVideoPlayerClickListener.onDoubleClick();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (CURRENT_STATE_PLAYING == state) {
            // Both branches are the same as passing the flag straight through with loadImage true.
            if (getSilentData()) {
                changeVoiceUiState(true, true);
            } else {
                changeVoiceUiState(false, true);
            }
        } else {
            changeVoiceUiState(getSilentData(), false);
        }

        // Runs after super, so it overrides any bottom-bar visibility the base class set for this
        // state.
        if (isOnlyAudio) {
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setVisibility(INVISIBLE);
            }
        } else {
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setVisibility(VISIBLE);
            }
        }

    }


    public boolean isHadPlay() {
        return mHadPlay;
    }


    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // Records a pause that arrives while preparing, through the base flag
            // mPauseBeforePrepared.
            mPauseBeforePrepared = true;
        }
        try {
            // Only pauses if the manager is really playing; the position is saved before pausing
            // so a resume can seek back to it. Exceptions are printed and swallowed.
            if (getGSYVideoManager() != null && getGSYVideoManager().isPlaying()) {
                setStateAndUi(CURRENT_STATE_PAUSE);
                mCurrentPosition = getGSYVideoManager().getCurrentPosition();
                if (getGSYVideoManager() != null) {
                    getGSYVideoManager().pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对 getGSYVideoManager() 为 null 的情况加上保护
     */
    public void onVideoResume(boolean seek, boolean needRequestPosition) {
        // Unlike the one-argument version, this reapplies the shared mute setting, and with
        // needRequestPosition false it resumes even at position 0.
        mPauseBeforePrepared = false;
        setSilent(getSilentData());
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (mCurrentPosition > 0 || !needRequestPosition) {
                    if (getGSYVideoManager() == null) {
                        return;
                    }
                    if (seek) {
                        getGSYVideoManager().seekTo(mCurrentPosition);
                    }
                    getGSYVideoManager().start();
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    if (mAudioManager != null && !mReleaseWhenLossAudio) {
                        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    // Cleared after resuming so a later resume does not seek to an old position.
                    mCurrentPosition = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 对 getGSYVideoManager() 为 null 的情况加上保护
     */
    @Override
    public void onVideoResume(boolean seek) {
        // Resumes only from pause with a saved position above 0, and does not reapply the mute
        // setting.
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (mCurrentPosition > 0) {
                    if (getGSYVideoManager() == null) {
                        return;
                    }
                    if (seek) {
                        getGSYVideoManager().seekTo(mCurrentPosition);
                    }
                    getGSYVideoManager().start();
                    setStateAndUi(CURRENT_STATE_PLAYING);
                    if (mAudioManager != null && !mReleaseWhenLossAudio) {
                        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    mCurrentPosition = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setSecondaryProgress(int secProgress) {

        if (mProgressBar != null) {
            // Zero values are skipped, and when the manager reports a cache file the secondary
            // progress is left unchanged.
            if (secProgress != 0 && !getGSYVideoManager().isCacheFile()) {
                mProgressBar.setSecondaryProgress(secProgress);
            }
        }
    }

}
