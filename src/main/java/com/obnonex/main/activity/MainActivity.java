/*
 * Hosts a five-tab bottom bar: each tab is a Lottie animation view, paired by index with a
 * ViewPager page whose fragment is looked up by ARouter path. Every tab change goes through
 * onClickAction, whether it comes from a tap, an intent extra or an EventBus message.
 * onClickAction plays the chosen tab's animation, puts static drawables back on the other tabs,
 * pages the ViewPager and restyles the bar. Methods share three pieces of state:
 * lastLottieViewIndex is the animated tab, mIsHasBoundCar picks the middle tab's assets and
 * drawables, and mIsTransparentModel sets the bar background. setUpView reads mFragments, which
 * setUpData fills.
 */
package com.obnonex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.message.CmnsMessageBean;
import com.obnonex.common.constant.GlobalConfig;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.main.R;
import com.obnonex.main.R2;
import com.obnonex.main.di.component.DaggerMainActivityComponent;
import com.obnonex.main.di.module.MainActivityModule;
import com.obnonex.main.manager.MainDataManager;
import com.obnonex.main.mvp.contract.MainContract;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.gio.GIOManager;
import com.welreria.mgbase.init.InitializeHelper;
import com.welreria.mgbase.provider.CertifiedOwnerService;
import com.welreria.mgbase.provider.MessageService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.widget.OwnerAuthenticationDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部标签页入口
 */
@Route(path = "/mgMain/MainPage")
public class MainActivity extends BaseMVPActivity implements MainContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * The five tab views in bottom-bar order. Index i lines up with FRAGMENT_ROUTER_PATH_LIST,
     * mFragments and the asset and drawable arrays, so reordering any one of these breaks the
     * tab-to-page mapping.
     */
    @BindViews({R2.id.fragment_tab_icon_social, R2.id.fragment_tab_icon_shopping,
            R2.id.fragment_tab_icon_car,
            R2.id.fragment_tab_icon_service,
            R2.id.fragment_tab_icon_home})
    List<LottieAnimationView> lottieAnimationViews;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    ArrayList<Fragment> mFragments;
    @BindView(R2.id.bottom_bar_container)
    RelativeLayout mBottomBarContainer;
    @BindView(R2.id.view_bottom_bar_divider)
    View mDivider;

    /**
     * Read only when the current tab equals mTransparentTabPosition. Events 65542 and 65543
     * overwrite it, and it is saved and restored with instance state.
     */
    boolean mIsTransparentModel = true;
    private boolean mIsHasBoundCar = false;

    @Inject
    MainContract.Presenter mPresenter;
    /**
     * Passed as the speed for tabs that should look already selected instead of animating in, such
     * as the middle tab when a car is bound.
     */
    public static final float DEFAULT_SPEED = 100000;
    private static final boolean IS_DEFAULT_LOTTIE = false;
    /**
     * One asset subfolder per tab. It is put between a light or dark root and the images/ folder
     * or data.json file. LOTTIE_CAR_PATH differs from this array only at index 2.
     */
    private static final String[] LOTTIE_EXHIBITION_PATH = {
            "community/select/",
            "fans/select/",
            "exhibition/select/",
            "service/select/",
            "profile/select/",
    };
    private static final String[] LOTTIE_CAR_PATH = {
            "community/select/",
            "fans/select/",
            "car/select/",
            "service/select/",
            "profile/select/",
    };

    /**
     * Compared with a tab position to decide whether mIsTransparentModel applies. At -1 it matches
     * no pager position.
     */
    int mTransparentTabPosition = -1;
    private String tabPath;
    /**
     * The middle tab. When a car is bound, selecting it opens a separate activity instead of
     * paging, and event 262144 redirects from it to mProfilePosition.
     */
    private static final int TWO_STATUS_TAB_POSITION = 2;
    /**
     * Static drawables for tabs that are not animating, indexed by tab. The car variant differs
     * only at index 2.
     */
    private static final int[] TAB_DEFAULT_IMG = {R.drawable.mainmodule_tab_discover
            , R.drawable.mainmodule_tab_social
            , R.drawable.mainmodule_tab_display_mall_unbind
            , R.drawable.mainmodule_tab_service
            , R.drawable.mainmodule_tab_mine};
    private static final int[] TAB_DEFAULT_IMG_CAR = {R.drawable.mainmodule_tab_discover
            , R.drawable.mainmodule_tab_social
            , R.drawable.mainmodule_tab_display_mall_bind
            , R.drawable.mainmodule_tab_service
            , R.drawable.mainmodule_tab_mine
    };

    /**
     * Tab that event 262144 selects when the current page is the middle tab.
     */
    private int mProfilePosition = 4;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Current asset subfolder set, switched between the two arrays by changeLottieRes.
     */
    private String[] lottieMiddlePathArray = LOTTIE_EXHIBITION_PATH;
    private String lottieFileName = "data.json";
    private String lottieImagePath = "images/";
    /**
     * Root folders for animations. The light root is chosen when tab 0 is the target, the dark
     * root otherwise.
     */
    private String lottieLightPath = "lottie_bottom_bar_new/dark/";
    private String lottieDarkPath = "lottie_bottom_bar_new/dark/";
    /**
     * Tab currently showing its animation. onClickAction compares views by identity against this
     * entry to decide whether to restart animations.
     */
    private int lastLottieViewIndex;
    /**
     * Set by a sticky event and consumed once by onResume.
     */
    private boolean mIsAppBackToForground;
    /**
     * Route paths of the tab fragments in tab order. parseIntent matches the "tabPath" extra
     * against these by exact string.
     */
    private static final List<String> FRAGMENT_ROUTER_PATH_LIST = Arrays.asList(
            "/mgCommunity/showHomeTabPage",
            "/mgCommunitySocial/showSocialTabPage",
            "/mgCarControl/showVehicleInfoTabPage",
            "/mgService/showServiceTabPage",
            "/mgProfile/showProfileTabPage"
    );

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mainmodule_activity_main;
    }

    @Override
    protected void injectComponent() {
        // Builds the DI graph with this view and a data manager wrapping the base class's
        // mDataManager, then injects mPresenter. Every later mPresenter call depends on this
        // having run.
        DaggerMainActivityComponent.builder().activityComponent(getActivityComponent())
                .mainActivityModule(new MainActivityModule(this, new MainDataManager(mDataManager)))
                .build().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Handles any pending global deep link before reading the new intent's tab extras.
        navigateDeeplink();
        parseIntent(intent);
    }

    /**
     * Routes to the pending global path with its params, if any, then clears both globals even
     * when the path was empty, so one deep link fires only once.
     */
    private void navigateDeeplink() {
        if (!TextUtils.isEmpty(GlobalConfig.path)) {
            Bundle bundle = GIOManager.getBundle(GlobalConfig.params);
            RouterManager.navigation(GlobalConfig.path, bundle);
        }

        GlobalConfig.path = null;
        GlobalConfig.params = null;
    }

    /**
     * "selected_tab_index" wins over "tabPath", and both select with isNeedScrollTop false. For
     * example, "3" selects tab 3. "abc" or "7" throws, from parsing or from the list lookup, and
     * the catch selects tab 0 instead.
     */
    private void parseIntent(final Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("selected_tab_index")) {
                try {
                    int selectedIndex = Integer.valueOf(bundle.getString("selected_tab_index", "0"));
                    onClickAction(lottieAnimationViews.get(selectedIndex), selectedIndex, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    onClickAction(lottieAnimationViews.get(0), 0, false);
                }
            } else if (bundle.containsKey("tabPath")) {
                tabPath = bundle.getString("tabPath");
                for (int i = 0; i < FRAGMENT_ROUTER_PATH_LIST.size(); i++) {
                    if (FRAGMENT_ROUTER_PATH_LIST.get(i).equals(tabPath)) {
                        onClickAction(lottieAnimationViews.get(i), i, false);
                        break;
                    }
                }
            }
        }

        // Checked whichever tab branch ran. The parsed child index is posted with code 65545, or 0
        // if the string does not parse.
        if (bundle != null && bundle.containsKey("selected_child_tab_index")) {
            try {
                int selectedChildIndex = Integer.valueOf(bundle.getString("selected_child_tab_index", "0"));
                EventBus.getDefault().post(new MessageEvent<>(65545, selectedChildIndex));
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().post(new MessageEvent<>(65545, 0));
            }
        }

        // 清除已处理的标签索引
        intent.removeExtra("selected_tab_index");
        // onResume calls parseIntent on getIntent() every time, so without these removals each
        // resume would re-apply the same tab selection.
        intent.removeExtra("tabPath");
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpData() {
        // One fragment per route. When a route yields null or a non-Fragment, an empty Fragment is
        // added instead, keeping the five slots aligned with the tab views.
        mFragments = new ArrayList<>(5);
        for (String s : FRAGMENT_ROUTER_PATH_LIST) {
            Object fragmentObj = ARouter.getInstance().build(s).navigation();
            if (fragmentObj != null && fragmentObj instanceof Fragment) {
                mFragments.add((Fragment) fragmentObj);
            } else {
                mFragments.add(new Fragment());
            }
        }
        // Calls into the injected presenter and the routed message and owner services. These need
        // injectComponent to have run.
        mPresenter.registerAppInfo();
        ARouter.getInstance().navigation(MessageService.class).getCountFromNet();//获取未读消息数
        ARouter.getInstance().navigation(CertifiedOwnerService.class).certifiedOwnerGioBuryingPoint();
    }

    @Override
    protected void setUpView() {
        // Tab 0 starts selected: it plays its light-root animation at DEFAULT_SPEED, with the
        // local speed value 0.9 passed as the alpha argument. The other tabs show static
        // drawables.
        for (int i = 0; i < lottieAnimationViews.size(); i++) {
            LottieAnimationView lottieAnimationView = lottieAnimationViews.get(i);
            float speed = 1.0f;
            lottieAnimationView.useHardwareAcceleration();
            if (i == 0) {
                speed = 0.9f;
                lastLottieViewIndex = 0;
            }
            if (i == 0) {
                String path = lottieLightPath + lottieMiddlePathArray[i];
                playLottieAnimation(lottieAnimationView, path, DEFAULT_SPEED, speed);
            } else if (i < getTabRes().length) {
                lottieAnimationView.setImageResource(getTabRes()[i]);
            }
        }

        // The adapter reads mFragments on each call, so the list must stay the same size and order
        // as the tab views.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // 使得 ViewPager 中的所有 Fragment 在切换到其他 tab 的时候不会被 destroy
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Initial bar style for tab 0. It is transparent only if mTransparentTabPosition is 0.
        switchBottomTabContainerStatusAndStatusBarTextColor(0, true, mTransparentTabPosition == 0);
        // 监听事件

        setupListener();
    }

    /**
     * Ignores a null view and any position past the end of the drawable array.
     */
    private void setLottieNormalImage(LottieAnimationView lottieAnimationView, int pos) {
        if (lottieAnimationView == null) {
            return;
        }
        if (pos < getTabRes().length) {
            lottieAnimationView.setImageResource(getTabRes()[pos]);
        }
    }

    /**
     * Picks the drawable set from mIsHasBoundCar. The two sets differ only at the middle tab.
     */
    private int[] getTabRes() {
        return mIsHasBoundCar ? TAB_DEFAULT_IMG_CAR : TAB_DEFAULT_IMG;
    }

    /**
     * Loops over the drawable count, so lottieAnimationViews must have at least that many entries
     * (five).
     */
    private void resetLottieNormalImage() {
        int[] res = getTabRes();
        for (int i = 0; i < res.length; i++) {
            setLottieNormalImage(lottieAnimationViews.get(i), i);
        }
    }

    /**
     * 加载lottie动画
     *
     * @param speed ：速度为100000时动画立即播放完并停留在最后一帧
     */
    private void playLottieAnimation(LottieAnimationView lottieAnimationView, String path, float speed, float alpha) {
        // path must end with a slash. For example, "lottie_bottom_bar_new/dark/" + "car/select/"
        // loads ".../car/select/data.json" with images from ".../car/select/images/".
        lottieAnimationView.setImageAssetsFolder(path + lottieImagePath);
        lottieAnimationView.setAnimation(path + lottieFileName);
        lottieAnimationView.setSpeed(speed);
        lottieAnimationView.setAlpha(alpha);
        lottieAnimationView.playAnimation();
    }

    @Override
    protected void onResume() {
        // Performance-tracing hook around the resume work, closed by the matching end call below.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Refreshes the bound-car state on each resume. The result comes back through
        // updateBoundCarStatus.
        mPresenter.setupBoundCarStatus();
        mPresenter.checkAppUpdate();
        parseIntent(getIntent());
        // After a return to foreground, restyles the bar once at the next layout pass. The
        // listener removes itself first so it runs only once.
        if (mIsAppBackToForground) {
            mIsAppBackToForground = false;
            mBottomBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mBottomBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int position = mViewPager.getCurrentItem();
                    if (position == mTransparentTabPosition) {
                        switchBottomTabContainerStatusAndStatusBarTextColor(position, true, mIsTransparentModel);
                    } else {
                        switchBottomTabContainerStatusAndStatusBarTextColor(position, true, false);
                    }
                }
            });

        }
        // A pending push payload is parsed from JSON into CmnsMessageBean and opened, then cleared
        // so it is handled only once.
        if (!TextUtils.isEmpty(GlobalConfig.PUSH_EXTEND_DATA)) {
            InitializeHelper.jumpPushDetialPage(GsonUtils.fromJson(GlobalConfig.PUSH_EXTEND_DATA, CmnsMessageBean.class), GlobalConfig.PUSH_EXTEND_DATA);
            GlobalConfig.PUSH_EXTEND_DATA = null;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 存储当前 mViewPager Item 位置
        outState.putInt("currentItem", mViewPager.getCurrentItem());
        // Saved so onRestoreInstanceState can restyle the bar the same way.
        outState.putBoolean("transparentMode", mIsTransparentModel);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 if the key is missing. The restored position and flag then choose the bar
        // style in the same way as onClickAction.
        int position = savedInstanceState.getInt("currentItem");
        mIsTransparentModel = savedInstanceState.getBoolean("transparentMode");

        if (position == mTransparentTabPosition) {
            switchBottomTabContainerStatusAndStatusBarTextColor(position, true, mIsTransparentModel);
        } else {
            switchBottomTabContainerStatusAndStatusBarTextColor(position, true, false);
        }
        // 将当前选中标签的动画置于最后一帧
        lottieAnimationViews.get(lastLottieViewIndex).setProgress(1);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        // Event codes are compared as raw numbers. Codes 65542 and 65543 expect their data to be
        // an Integer position, because of the cast.
        switch (event.getCode()) {
            case 131072:
                // Only clears the flag. Setting it is left to updateBoundCarStatus.
                mIsHasBoundCar = false;
                changeLottieRes();
                break;
            case 196608:
                //获取云消息
                ARouter.getInstance().navigation(MessageService.class).getCountFromNet();
                break;
            case 196609:
                new OwnerAuthenticationDialog(this).show();
                break;
            case 65542:
                // 切换为透明底栏
                int position = (int) event.getData();
                mIsTransparentModel = true;
                switchBottomTabContainerStatusAndStatusBarTextColor(position, true, true);
                break;
            case 65543:
                // 切换为普通底栏
                int position2 = (int) event.getData();
                mIsTransparentModel = false;
                switchBottomTabContainerStatusAndStatusBarTextColor(position2, true, false);
                break;
            case 262144:
                // Passing isNeedScrollTop true forces the full selection path instead of the
                // reselect event. When the current page is the middle tab, the profile tab is
                // selected instead.
                if (mViewPager.getCurrentItem() != TWO_STATUS_TAB_POSITION) {
                    onClickAction(lottieAnimationViews.get(mViewPager.getCurrentItem()), mViewPager.getCurrentItem(), true);
                } else {
                    onClickAction(lottieAnimationViews.get(mProfilePosition), mProfilePosition, true);
                }
                break;
            case 262150:
                mPresenter.setupBoundCarStatus();
                break;
        }
    }
    @Override
    public void updateBoundCarStatus(boolean isHasBoundCar) {
        // An unchanged status returns early, so the middle tab's animation is not replayed.
        if (mIsHasBoundCar == isHasBoundCar) {
            return;
        }
        this.mIsHasBoundCar = isHasBoundCar;
        changeLottieRes();
    }

    @Override
    protected void onEventBusStickyMessageEvent(MessageEvent event) {
        // Sticky code 589824 marks a return to foreground. onResume picks it up and clears the
        // flag.
        if (event.getCode() == 589824) {
            mIsAppBackToForground = true;
            Log.d("viewTag", "onEventBusStickyMessageEvent");
        }
    }

    /**
     * Switches the asset set to match mIsHasBoundCar. If the middle tab is the animated one, its
     * animation replays instantly at the new path; otherwise only its static drawable is
     * refreshed.
     */
    private void changeLottieRes() {
        if (mIsHasBoundCar) {
            lottieMiddlePathArray = LOTTIE_CAR_PATH;
        } else {
            lottieMiddlePathArray = LOTTIE_EXHIBITION_PATH;
        }
        String path = lastLottieViewIndex == 0 ? lottieLightPath : lottieDarkPath;
        if (lastLottieViewIndex == 2) {
            playLottieAnimation(lottieAnimationViews.get(lastLottieViewIndex), path + lottieMiddlePathArray[2], DEFAULT_SPEED, 1.0f);
        } else {
            lottieAnimationViews.get(2).setImageResource(getTabRes()[2]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back exit. A press more than 2000 ms after the last toast shows the toast again,
        // placed a tenth of the screen height above the bottom, and restarts the timer. For
        // example, presses at 0 and 1500 ms exit; presses at 0 and 2500 ms show the toast twice.
        // Back is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                Point size = new Point();
                display.getSize(size);

                MGToast.showShortToast(this, R.string.mainmodule_app_exit_tip, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, size.y / 10);
                mExitTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*
     * 方法说明: 设置点击事件监听器
     */
    private void setupListener() {
        // Handles any pending deep link, then attaches tap listeners. idx is copied into a final
        // local so each anonymous listener keeps its own index.
        navigateDeeplink();
        for (int i = 0; i < lottieAnimationViews.size(); i++) {
            final int idx = i;
            lottieAnimationViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickAction(view, idx, false);
                }
            });
        }
    }

    /*
     * 方法说明: 点击事件处理函数
     */
    final void onClickAction(View view, int idx, boolean isNeedScrollTop) {
        // Tapping the page already shown, without a scroll-to-top request, only posts code 1048576
        // with the index. Nothing else changes.
        if (mViewPager.getCurrentItem() == idx && !isNeedScrollTop) {
            EventBus.getDefault().post(new MessageEvent<>(1048576, idx));
        } else {
            // Animations restart only when the target view differs from the last animated one. The
            // pager may lag behind, because the bound middle tab opens an activity without paging.
            if (lottieAnimationViews.get(lastLottieViewIndex) != view) { //当当前点击位置不等于上一次点击位置
                for (LottieAnimationView lottieAnimationView : lottieAnimationViews
                ) {
                    // Any running animation jumps to its last frame before static drawables are
                    // put back on every tab.
                    if (lottieAnimationView.isAnimating()) {
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setProgress(1);
                    }
                    resetLottieNormalImage();
                }
                // Moving onto tab 0 uses the light root and leaving tab 0 uses the dark root, both
                // through changeLottieForBg. Moves between other tabs play from the dark root and
                // restore the previous tab's drawable.
                if (lastLottieViewIndex != 0 && idx == 0) {//由非首页切到首页
                    changeLottieForBg(idx, lottieLightPath);
                } else if (lastLottieViewIndex == 0 && idx != 0) {//由首页切到非首页
                    changeLottieForBg(idx, lottieDarkPath);
                } else {
                    // The middle tab with a bound car jumps straight to its last frame. Other tabs
                    // animate at normal speed. 0.9 is the alpha.
                    float speed = !(idx == 2 && mIsHasBoundCar) ? 1.0f : DEFAULT_SPEED;
                    playLottieAnimation(lottieAnimationViews.get(idx), lottieDarkPath + lottieMiddlePathArray[idx], speed, 0.9f);
                    setLottieNormalImage(lottieAnimationViews.get(lastLottieViewIndex), lastLottieViewIndex);
                }
                lastLottieViewIndex = idx;
            }
            // With a bound car, the middle tab opens its own activity and the pager stays on the
            // earlier page.
            if (mIsHasBoundCar && idx == TWO_STATUS_TAB_POSITION) {
                RouterManager.navigation("/mgCarControl/index/MainContainerActivity");
            } else {
                mViewPager.setCurrentItem(idx);
            }
            if (idx == mTransparentTabPosition) {
                switchBottomTabContainerStatusAndStatusBarTextColor(idx, true, mIsTransparentModel);
            } else {
                switchBottomTabContainerStatusAndStatusBarTextColor(idx, true, false);
            }
        }
    }

    /**
     * Only the view at idx is changed. It plays from the root the caller passes in, instantly if
     * it is the middle tab with a bound car.
     */
    private void changeLottieForBg(int idx, String path) {
        for (int i = 0; i < lottieAnimationViews.size(); i++) {
            LottieAnimationView lottieAnimationView = lottieAnimationViews.get(i);
            String lottiePath = lottieMiddlePathArray[i];
            if (idx == i) {
                float speed = (idx == 2 && mIsHasBoundCar) ? DEFAULT_SPEED : 1.0f;
                playLottieAnimation(lottieAnimationView, path + lottiePath, speed, 0.9f);
            }
        }
    }

    /*
     * 方法说明: 设置状态栏及底部标签页容器的背景,透明模式时底部导航条与分割线为透明背景,否则为浅灰背景
     */
    final void switchBottomTabContainerStatusAndStatusBarTextColor(int position, boolean isFullScreen, boolean isTransparentStatusBar) {
        StatusBarUtils.setImmersionBar(this, 0, false, isFullScreen);
        if (isTransparentStatusBar) {
            //透明背景导航条状态
            mBottomBarContainer.setBackgroundColor(getResources().getColor(R.color.mainModule_transparent_bg));
            mDivider.setBackgroundColor(getResources().getColor(R.color.mainModule_transparent_bg));
        } else {
            mBottomBarContainer.setBackgroundColor(getResources().getColor(R.color.mainModule_light_gray_bg));
            mDivider.setBackground(getResources().getDrawable(R.drawable.mainmodule_light_gray_divider));
        }
    }

    @Override
    protected void onStop() {
        // Performance-tracing hook on stop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        //停止正在播放的lottie动画
        for (LottieAnimationView lottieAnimationView : lottieAnimationViews
        ) {
            // Running animations jump to their last frame, so tabs show their finished state when
            // the screen returns.
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setProgress(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips presenter cleanup when injection never ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts a performance trace for this activity around the base onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Performance-tracing hooks around the base restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the app-state monitor, then marks the end of start tracing.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
