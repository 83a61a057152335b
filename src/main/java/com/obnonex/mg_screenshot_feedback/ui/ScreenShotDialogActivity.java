/*
 * Routed activity that shows a just-taken screenshot full screen with the user's avatar and offers
 * Share or Feedback. ARouter injects screenshotImgPath, which initData and initView then read, so
 * injection must run first. A five-second timer closes the page unless the share dialog has been
 * opened, and tapping the background closes it at once. Share asks for storage permissions and,
 * once they are granted, opens a picture-browse dialog whose dismissal finishes the page. Feedback
 * forwards the path to the feedback page and finishes without the slide-out animation.
 */
package com.obnonex.mg_screenshot_feedback.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.widget.dialog.SharePictureBrowseDialog;
import com.obnonex.mg_screenshot_feedback.R;
import com.welreria.mgbase.manager.BuryingPoint;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName ScreenShotDialogActivity
 * @Description 截屏反馈弹窗
 */
@Route(path = "/mgScreenshotFeedback/feedbackDialogPage")
public class ScreenShotDialogActivity extends BaseActivity implements PermissionListener {

    /**
     * Filled by ARouter from the "screenshot_img_path" extra; when it is null or empty, imgList
     * stays empty.
     */
    @Autowired(name = "screenshot_img_path")
    String screenshotImgPath;

    private ConstraintLayout cl;
    private ImageView ivAvatar;
    private ImageView ivScreenshotPhoto;
    private TextView tvShare;
    private TextView tvFeedBack;

    /**
     * Holds at most the one screenshot path and becomes the share dialog's photo list.
     */
    private ArrayList<String> imgList;
    private String[] permissions;

    /**
     * Subscription of the auto-close timer, disposed in onDestroy so its callback never fires on a
     * destroyed page.
     */
    private Disposable disposable;

    /**
     * Cleared only on the feedback path, so the finish() override skips the slide-out there.
     */
    private boolean isNeedAnimation = true;    //是否执行页面切换动画
    /**
     * Set once the share dialog opens; from then on the timer no longer closes the page, and only
     * the dialog's dismissal does.
     */
    private boolean isShowShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the system title view when the window has one.
        View actionBarTitleView = findViewById(android.R.id.title);
        if (actionBarTitleView != null) {
            actionBarTitleView.setVisibility(View.GONE);
        }
        setContentView(View.inflate(this, R.layout.screenshot_activity_feedback_dialog, null));
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //接受外部传值
        ARouter.getInstance().inject(this);
        // Must follow injection, because both init methods read screenshotImgPath.
        initData();
        initView();
        // Emits the current time once, five seconds later on the computation scheduler, and
        // handles it on the main thread; the value is ignored and errors are dropped silently.
        disposable = Observable.just(System.currentTimeMillis()).delay(5, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(aLong -> {
                            // Skips closing when the page is already going away or the share
                            // dialog is showing.
                            if (!isFinishing() && !isDestroyed() && !isShowShareDialog) {
                                finish();
                            }
                        }, e -> {
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, whether from the timer, a background tap or a dialog dismissal,
        // except on the feedback path where the flag is false.
        if (isNeedAnimation) {
            overridePendingTransition(0, R.anim.slide_right_out);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.screenshot_activity_feedback_dialog;
    }

    @Override
    protected boolean isTranslucentOrFloating() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    private void initData() {
        super.setUpData();
        imgList = new ArrayList<>();
        // Both storage permissions are requested together when Share is tapped.
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!TextUtils.isEmpty(screenshotImgPath)) {
            imgList.add(screenshotImgPath);
        }
    }

    private void initView() {
        super.setUpView();
        cl = findViewById(R.id.cl_layyout);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivScreenshotPhoto = findViewById(R.id.iv_screenshot_photo);
        tvShare = findViewById(R.id.tv_share);
        tvFeedBack = findViewById(R.id.tv_feed_back);
        // A null head URL is replaced with an empty string before loading.
        String headUrl = LoginUserUtil.getHeadUrl() == null ? "" : LoginUserUtil.getHeadUrl();
        // The null checks let the layout omit any of these views without crashing.
        if (ivAvatar != null) {
            GlideManager.get(ScreenShotDialogActivity.this)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeholder(R.drawable.screenshot_ic_round_default_avatar)
                    .error(R.drawable.screenshot_ic_round_default_avatar)
                    .isCircle()
                    .load(headUrl)
                    .into(ivAvatar);
        }
        if (ivScreenshotPhoto != null) {
            GlideManager.get(ScreenShotDialogActivity.this)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeholder(R.drawable.base_mg_default_image)
                    .error(R.drawable.base_mg_default_image)
                    .load(screenshotImgPath)
                    .into(ivScreenshotPhoto);
        }
        initClick();
    }

    private void initClick() {
        if (cl != null) {
            RxUtils.clicks(cl, 200, o -> finish());
        }
        if (tvShare != null) {
            // This activity is both the context and the listener, so the result arrives in
            // permissionGranted or permissionDenied below.
            RxUtils.clicks(tvShare, 500, o -> PermissionsUtil.requestPermission(ScreenShotDialogActivity.this, ScreenShotDialogActivity.this, permissions));
        }
        if (tvFeedBack != null) {
            RxUtils.clicks(tvFeedBack, 500, o -> {
                Bundle bundle = new Bundle();
                // Uses the same key this page was opened with, so the feedback page gets the path
                // unchanged.
                bundle.putString("screenshot_img_path", screenshotImgPath);
                RouterManager.navigation("/mgFeedback/feedbackMainPage", bundle);
                // Cleared before finish() so the overridden finish skips the slide-out animation.
                isNeedAnimation = false;
                finish();
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void permissionGranted(String[] permissions) {
        // Set before the dialog shows so the pending timer does not finish the page underneath it.
        isShowShareDialog = true;
        SocialCarFriendTrendsViewData trendsViewData = new SocialCarFriendTrendsViewData();
        trendsViewData.setTrendsPhotoList(imgList);
        trendsViewData.setUserName(LoginUserUtil.getUserName());
        trendsViewData.setAvatar(LoginUserUtil.getHeadUrl());
        // The id, topic name and circle name come from a freshly created object on which only the
        // photo list, user name and avatar were set.
        SharePictureBrowseDialog pictureBrowseDialog = new SharePictureBrowseDialog(trendsViewData, "", String.valueOf(trendsViewData.getId()), -1)
                .setBuryingPoint(new BuryingPoint(trendsViewData.getTopicName(), String.valueOf(trendsViewData.getId()),
                LoginUserUtil.getNickName(), trendsViewData.getCircleName(), ""));

        pictureBrowseDialog.setBackPressable(true);
        pictureBrowseDialog.setAppHomeQRCode(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        pictureBrowseDialog.show(supportFragmentManager, "");
        // The listener is attached after show(); dismissal finishes the page only if it is still
        // alive.
        pictureBrowseDialog.setDismissListener(() -> {
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        });
    }

    @Override
    public void permissionDenied(String[] permissions) {
        // Only a toast is shown; isShowShareDialog stays false, so the timer still closes the
        // page.
        ToastUtils.showLong("请去设置界面添加相应权限");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
