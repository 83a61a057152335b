/*
 * Shows a splash ad reached through an ARouter route, with its settings injected into the
 * @Autowired fields in setUpData; setUpView reads those fields, so injection must already have
 * run. An image ad runs a once-per-second Handler countdown that opens the main page and finishes
 * when expireTime runs out, while a video ad does the same when playback completes. Tapping the
 * top frame skips at any time. Tapping the ad with a non-empty advertUrl opens the main page and
 * then the ad target, which is a web page for skipType "1" or a native route parsed from the URL
 * for "2". isVideo and srcUri tell the pause and restart callbacks which media to act on.
 */
package com.welreria.splash.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.widget.FullScreenVideo;
import com.obnonex.common.widget.TextureVideoView;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.splash.R;
import com.welreria.splash.R2;
import com.welreria.splash.utils.PathUtils;

import java.io.File;

@Route(path = "/mgSplash/SplashAdPage")
public class SplashAdActivity extends BaseMVPActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * 是否开启调试
     */
    @Autowired
    boolean isDebug;

    /**
     * 链接类型，
     * “2”：继续进行跳转，
     * “1”：访问外部链接
     */
    @Autowired
    String skipType;

    /**
     * 图片或Video地址
     */
    @Autowired
    String imgVideoUrl;

    /**
     * 广告类型：img:图片，video:视频
     */
    @Autowired
    String advertType;

    /**
     * 链接地址
     */
    @Autowired
    String advertUrl;

    /**
     * 广告展示多久：广告展示时长，单位是秒 (s)
     */
    @Autowired
    int expireTime;

    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.rl_img_jump)
    RelativeLayout rlImgJump;
    @BindView(R2.id.tv_downcount)
    TextView tvDowncount;
    @BindView(R2.id.tv_jump)
    TextView tvJump;
    @BindView(R2.id.fsv_ad)
    FullScreenVideo fsvAd;

    @BindView(R2.id.fl_top)
    FrameLayout flTop;

    /**
     * Created lazily in setStatusBar and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Set by setUpAdImage or setUpAdVideo; decides whether onPause, onRestart, jump and the skip
     * click touch the video player.
     */
    private boolean isVideo = false;
    /**
     * Set when the ad itself is tapped, so a countdown tick that fires before the activity is
     * destroyed does not open the main page a second time.
     */
    boolean isClick = false;

    /**
     * Kept so onRestart can reload the image from the same local file.
     */
    private Uri srcUri = null;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.splash_activity_splash_ad;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
        // The top margin is the status bar height plus 22dp, which keeps the skip frame below the
        // transparent status bar; for example, a 63px bar plus 22dp at density 3 (66px) gives
        // 129px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.fl_top).getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(22);
        findViewById(R.id.fl_top).setLayoutParams(layoutParams);
    }

    @Override
    protected void injectComponent() {

    }

    @Override
    protected void setUpView() {
        // The first tick arrives after 1000 ms; with expireTime 3 the label goes 3s, 2s, 1s, and
        // the third tick reaches 0 and navigates.
        if ("img".equals(advertType)) {// 立即开启一个定时任务
            setUpAdImage();
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else if ("video".equals(advertType)) { // 准备视频
            setUpAdVideo();
        }

        // The pending tick is removed first so the countdown cannot navigate again after this
        // skip.
        RxUtils.clicks(flTop, o -> {
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
            if (isVideo) {
                fsvAd.pause();
            }
            jumpToMain();
            finish();
        });
    }

    @Override
    protected void setUpData() {
        ARouter.getInstance().inject(this);
    }

    private void setUpAdImage() {
        isVideo = false;

        ivImage.setVisibility(View.VISIBLE);
        // With expireTime 0 or below no countdown is shown, yet the first tick still decrements
        // past zero and navigates after one second.
        if (expireTime > 0) {
            rlImgJump.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlImgJump, View.VISIBLE);
            tvJump.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvJump, View.GONE);
            tvDowncount.setText(expireTime + "s");
        }


        // The image is loaded from a local file whose path PathUtils derives from imgVideoUrl.
        srcUri = Uri.fromFile(new File(PathUtils.getSplashImagePath(imgVideoUrl)));
        ivImage.setImageURI(srcUri);
        ivImage.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // With no advertUrl the tap is ignored and the countdown keeps running.
            if (TextUtils.isEmpty(advertUrl)) {
                return;
            }
            isClick = true;
            // The main page is started before the ad target, so with standard launch modes the
            // target sits above it.
            jumpToMain();
            jump();
            finish();
        });
    }

    private void setUpAdVideo() {
        isVideo = true;

        fsvAd.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(fsvAd, View.VISIBLE);
        rlImgJump.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlImgJump, View.GONE);
        tvJump.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvJump, View.VISIBLE);

        // As with images, the video is played from a local file path derived from imgVideoUrl;
        // video ads have no countdown.
        srcUri = Uri.fromFile(new File(PathUtils.getSplashVideoPath(imgVideoUrl)));
        fsvAd.singlePlay(srcUri);
        fsvAd.setScaleType(TextureVideoView.ScaleType.FIT_CENTER);
        fsvAd.setOnPlayCompletionListener(() -> {
            jumpToMain();
            finish();
        });
        fsvAd.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (TextUtils.isEmpty(advertUrl)) {
                return;
            }
            isClick = true;
            fsvAd.pause();
            jumpToMain();
            jump();
            finish();
        });
    }

    /**
     * Does nothing when advertUrl is empty or skipType is neither "1" nor "2"; "1" opens advertUrl
     * in the bridge web page with a navigation bar and the HTML title.
     */
    private void jump() {
        if (TextUtils.isEmpty(advertUrl)) {
            return;
        }

        if (isVideo) {
            fsvAd.pause();
        }

        if ("1".equals(skipType)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putBoolean("key_ds_use_html_title", true);
            bundle.putString("key_ds_url", advertUrl);
            RouterManager.navigation("/mgBase/baseDsBridgePage",bundle);
        } else if ("2".equals(skipType)) { // 跳转原生界面
            RouterManager.navigation(getRouterPath(advertUrl),getBundle(advertUrl));
        }
    }

    /**
     * Turns the query into String extras: "/mgShop/detail?id=7&from=ad" gives {id:"7", from:"ad"}.
     * Pairs that do not split into exactly two parts, such as "flag", "k=" or "a=b=c", are
     * skipped. A URL without '?', with an empty query such as "a?", or with more than one '?'
     * yields null.
     */
    private Bundle getBundle(String advertUrl) {
        if (TextUtils.isEmpty(advertUrl)) {
            return null;
        }
        if (advertUrl.contains("?")) {
            Bundle bundle = new Bundle();
            String[] urls = advertUrl.split("[?]");
            if (urls == null || urls.length != 2) {
                return null;
            }
            String[] keys = urls[1].split("&");
            if (keys == null || keys.length == 0) {
                return bundle;
            }
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String[] values = key.split("=");
                if (values == null || values.length != 2) {
                    continue;
                }
                bundle.putString(values[0], values[1]);
            }
            return bundle;
        }
        return null;
    }

    /**
     * Drops the query: "/mgShop/detail?id=7" becomes "/mgShop/detail", and a URL without '?' is
     * returned unchanged.
     */
    private String getRouterPath(String advertUrl) {
        if (!TextUtils.isEmpty(advertUrl) && advertUrl.contains("?")) {
            return advertUrl.split("[?]")[0];
        }
        return advertUrl;
    }

    /**
     * isDebug routes to the module test page instead of the main page; greenChannel makes ARouter
     * skip its interceptors for this navigation.
     */
    final void jumpToMain() {
        if (!isDebug) {
            ARouter.getInstance().build("/mgMain/MainPage").greenChannel().navigation(this);
        } else {
            ARouter.getInstance().build("/app/ModuleTestPage").greenChannel().navigation(this);
        }
    }

    /**
     * Handles message 1, the countdown tick: each tick decrements expireTime and either
     * reschedules itself or ends the splash.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    expireTime--;
                    if (expireTime > 0) {
                        tvDowncount.setText(expireTime + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // After an ad tap has already navigated, reaching zero does nothing.
                        if (isClick) {
                            break;
                        }
                        jumpToMain();
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // The pending tick is dropped so it cannot run jumpToMain after the activity is destroyed.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        fsvAd.release();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Returning to the activity resumes the video, or re-sets the image from srcUri.
        if (isVideo) {
            fsvAd.play();
        } else {
            ivImage.setImageURI(srcUri);
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isVideo) {
            fsvAd.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
