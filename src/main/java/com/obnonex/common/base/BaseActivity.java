/*
 * Base screen for the app's activities: onCreate runs one fixed order of steps, and subclasses
 * plug into it by overriding small hooks (layout id, data and view setup, EventBus opt-in, status
 * view, swipe-back support). It holds the shared DataManager and context from the application's
 * Dagger component, an optional StatusLayout over a content container, and a
 * SwipeBackActivityHelper whose layout also backs findViewById. A re-login flow opens the login
 * page through a browsable VIEW intent and reports the result back through onActivityResult and
 * reLoginResultCallback. On Android 8.0, translucent or floating windows skip orientation
 * requests, using reflection both to detect that case and to clear the declared orientation.
 */
package com.obnonex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.statusholder.StatusLayout;
import com.rm.kit.statusholder.StatusView;
import com.obnonex.common.R;
import com.obnonex.common.di.component.AppComponent;
import com.obnonex.common.event.LoginSuccessEvent;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.receiver.NetWorkChangeBroadcastReceiver;
import com.obnonex.common.widget.MGStatusView;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.loading.Loading;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must supply the layout id; every other hook has a default that does nothing or
 * returns false, 0 or null, except isSupportSwipeBack, which returns true.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements SwipeBackActivityBase {

    /**
     * Computed per instance from the runtime class, so logs from a subclass carry that subclass's
     * simple name.
     */
    public final String TAG = this.getClass().getSimpleName();

    @Nullable
    protected Unbinder unbinder;

    protected abstract int setLayoutResourceID();

    /**
     * 绑定 Dagger依赖注入
     */
    protected DataManager mDataManager;

    /**
     * Key read from the login result intent; onActivityResult falls back to true when the key is
     * absent.
     */
    public static final String EXTRA_RE_LOGIN_RESULT = "reLoginResult";
    /**
     * Sent to the login page with each re-login request, carrying the caller's needReturn flag.
     */
    public static final String EXTRA_NEED_RETURN = "needReturn";
    /**
     * Private request code that lets onActivityResult pick out results coming back from the login
     * page.
     */
    private static final int REQUEST_CODE_RELOGIN = 0x1234;

    /**
     * 绑定xml中的ID
     */
    protected void bindButterKnife() {
        // Must run after setContentView, so onCreate calls it straight after the layout is
        // inflated; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Butter Knife 方式
     */
    protected <T extends View> T $(@IdRes int id) {
        // Calls the platform lookup directly, so unlike the findViewById override below it never
        // falls back to the swipe-back helper.
        return super.findViewById(id);
    }

    /**
     * 获取全局上下文
     */
    public Context mContext;

    public StatusLayout statusLayout;

    private NetWorkChangeBroadcastReceiver receiver;

    /**
     * 注入依赖
     */
    protected AppComponent getAppComponent() {
        // Assumes the Application object is a BaseApplication; any other Application class makes
        // this cast throw.
        return ((BaseApplication) getApplication()).getAppComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android 8.0 上透明或浮动的页面不固定屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            // Clears the orientation that the manifest declared before super.onCreate runs, so the
            // platform's check for translucent windows with a fixed orientation sees none.
            boolean result = fixOrientation();
            Log.d(TAG, "onCreate: fixOrientation when Oreo, result = " + result);

            setRequestedOrientation(initRequestOrientation());
        }

        // Both fields are filled before super.onCreate, so they are already usable in
        // initBeforeViewCreated and every later hook.
        mDataManager = getAppComponent().getDataManager();
        mContext = getAppComponent().getContext();

        // The hooks run in a fixed order: initBeforeViewCreated, setContentView, view binding,
        // status bar, setUpData, then setUpView.
        super.onCreate(savedInstanceState);
        initBeforeViewCreated();
        setContentView(setLayoutResourceID());
        // Butter Knife
        bindButterKnife();
        // 沉浸式状态栏
        setStatusBar();
        setUpData();
        setUpView();
        // 注册事件总线
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }

        // The status layout is built only after setUpView, so showEmpty, showContent and showRetry
        // do nothing if called during setUp hooks, because statusLayout is still null.
        if (setLayoutContentID() != 0) {
            ViewGroup contentView = (ViewGroup) findViewById(setLayoutContentID());
            StatusView statusView = setStatusView();
            if(statusView == null){
                statusView = new MGStatusView(this);
            }
            // A subclass can return null from setStatusView to get the default MGStatusView; the
            // retry and back listeners may also be null.
            statusLayout = new StatusLayout.Builder()
                    .setContentView(contentView)
                    .setStatusView(statusView)
                    .setRetryClickListener(statusRetryListener())
                    .setBackClickListener(statusBackListener())
                    .build();
        }

        // The helper is always created, even when swipe-back is off, so getSwipeBackLayout and the
        // findViewById fallback still have an object to call.
        mHelper = new SwipeBackActivityHelper(this);
        if(isSupportSwipeBack()){
            mHelper.onActivityCreate();
            mHelper.getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
                @Override
                public void onScrollStateChange(int state, float scrollPercent) {
                    // Hides the soft keyboard of the focused view as soon as a swipe-back drag
                    // starts; with no focused view nothing is done.
                    if(state == SwipeBackLayout.STATE_DRAGGING) {
                        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                        View view = getCurrentFocus();
                        if (view != null) {
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                }
                @Override
                public void onEdgeTouch(int edgeFlag) {
                }
                @Override
                public void onScrollOverThreshold() {

                }
            });
        }
    }

    public void showEmptyDefault() {
        showEmpty("空空如也");
    }

    public void showEmpty(String tip) {
        showEmptyAndPic(tip, R.drawable.view_no_data);
    }

    public void showEmptyAndPic(String tip, int pic) {
        // Safe to call on screens whose setLayoutContentID returns 0, where statusLayout stays
        // null.
        if (statusLayout != null) {
            statusLayout.showEmpty(pic, tip);
        }
    }
    protected StatusView setStatusView() {
        return null;
    }
    protected int setLayoutContentID() {
        return 0;
    }

    protected View.OnClickListener statusRetryListener() {
        return null;
    }

    protected View.OnClickListener statusBackListener() {
        return null;
    }

    public void showContent() {
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    public void showRetry() {
        if (statusLayout != null) {
            statusLayout.showRetry();
        }
    }

    public void showRetry(String tip, int pic) {
        if (statusLayout != null) {
            statusLayout.showRetry(pic, tip);
        }
    }

    @Override
    public Resources getResources() {
        // Subclasses that return true get the system Resources with no density change.
        if (isUseDefaultResources()) {
            return super.getResources();
        }
        // Adapts density on each call, with 375 as the design size and true selecting the width as
        // the base, but only once AutoSizeConfig holds an application.
        if(super.getResources() != null && AutoSizeConfig.getInstance().getApplication() != null){
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        }
        return super.getResources();
    }

    /**
     * 初始化数据，view创建之前
     */
    protected void initBeforeViewCreated() {
    }

    /**
     * 初始化数据
     */
    protected void setUpData() {
    }

    /**
     * 初始化view
     */
    protected void setUpView() {
    }

    /**
     * 是否使用Android系统默认的Resources
     */
    protected boolean isUseDefaultResources() {
        // Default false, so every getResources call goes through the AutoSize density conversion.
        return false;
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean isRegisterEventBus() {
        // Read in both onCreate and onDestroy, so it must return the same value both times for
        // register and unregister to pair up.
        return false;
    }

    /**
     * dialog
     */
    public void showProgress() {
        Loading.show(this);
    }

    public void showProgress(String msg) {
        Loading.show(this, msg);
    }

    public void hideProgress() {
        Loading.dismiss(this);
    }

    /**
     * 状态栏沉浸设置
     */
    protected void setStatusBar() {
        // Both branches use dark status bar text, fit system windows and resize for the keyboard;
        // the else branch also passes an alpha of 0.2f to the dark-font call.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true,0.2f)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }
    protected void setTransparentStatusBar() {
        setTransparentStatusBar(true);
    }

    /**
     * reset clears the settings applied earlier in onCreate before making the status bar
     * transparent.
     */
    protected void setTransparentStatusBar(boolean darkFront) {
        // 设置透明状态栏
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()
                    .statusBarDarkFont(darkFront)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()
                    .statusBarDarkFont(darkFront,0.2f)
                    .init();
        }
    }

    /**
     * 注册监听网络变化的广播
     */

    private void registerNetChangeReceiver() {
        // The receiver is kept in a field so onDestroy can call its onDestroy and unregister it,
        // then set the field to null.
        receiver = new NetWorkChangeBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    protected void addFragment(@IdRes int containerViewId, Fragment fragment, String tag) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        // Uses commit, not commitNow, so the fragment is added later on the main thread rather
        // than before this method returns.
        fragmentTransaction.commit();
    }

    public void showShortToast(String str) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        MGToast.showShortToast(getApplicationContext(), str);
    }

    protected void showLongToast(String str) {
        MGToast.showLongToast(getApplicationContext(), str);
    }

    /**
     * Assigned in onCreate; getSwipeBackLayout and setSwipeBackEnable need onCreate to have run
     * first.
     */
    private SwipeBackActivityHelper mHelper;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper gets onPostCreate only when it also got onActivityCreate in onCreate.
        if(isSupportSwipeBack()){
            mHelper.onPostCreate();
        }
    }

    @Override
    public <T extends View> T findViewById(@IdRes int resId) {
        T v = super.findViewById(resId);
        // Falls back to the swipe-back helper's lookup only when the normal lookup finds nothing;
        // before the helper exists in onCreate, lookups return the plain result.
        if(v==null && this.mHelper!=null) {
            return (T) this.mHelper.findViewById(resId);
        } else {
            return v;
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the scroll-out animation starts.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * Default true; returning false skips onActivityCreate and onPostCreate on the helper and adds
     * no drag listener.
     */
    public boolean isSupportSwipeBack(){
        return true;
    };

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy: view bindings, the immersion bar, the network
        // receiver if one was registered, then EventBus.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ImmersionBar.with(this).destroy();
        if (receiver != null) {
            receiver.onDestroy();
            unregisterReceiver(receiver);
            receiver = null;
        }

        // 注销事件分发
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            onEventBusMessageEvent(event);
            // Events with code 196608 must carry a LoginSuccessEvent as their data, or this cast
            // throws; the subclass hook runs before the user id is set.
            if (event.getCode() == 196608) {
                //登录成功的时候更新 用户id
                GrowingIO.getInstance().setUserId(((LoginSuccessEvent) event.getData()).getUserId());
            }
            if (event.getCode() == 131072) {
                //退出的时候清除用户id
                GrowingIO.getInstance().clearUserId();
            }
        }

    }

    /**
     * Sticky delivery means an event posted before this activity registered is still handed to it
     * right after registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickMessageEvent(MessageEvent event) {
        if (event != null) {
            onEventBusStickyMessageEvent(event);
        }
    }

    protected void onEventBusMessageEvent(MessageEvent event) {

    }

    protected void onEventBusStickyMessageEvent(MessageEvent event) {

    }

    public void reLoginOpr(boolean needReturn) {
        reLoginOpr(needReturn, (Bundle) null);
    }

    /**
     * 跳转登录页，并给 Intent 加上 flag
     */
    public void reLoginOpr(boolean needReturn, int flag) {
        reLoginOpr(needReturn, (Bundle) null, flag);
    }

    public void reLoginOpr(boolean needReturn, Bundle bundle) {

        // Clearing the component and selector leaves the target to be resolved from the URI and
        // the browsable category.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smartsaic://marvel/user/login"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.putExtra(EXTRA_NEED_RETURN, needReturn);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // startActivityIfNeeded returns false without launching anything when this activity is
        // itself the best match for the intent.
        startActivityIfNeeded(intent, REQUEST_CODE_RELOGIN);
    }

    /**
     * 跳转登录页，并给 Intent 加上 flag
     */
    public void reLoginOpr(boolean needReturn, Bundle bundle, int flag) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smartsaic://marvel/user/login"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.putExtra(EXTRA_NEED_RETURN, needReturn);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Identical to the two-argument form except for the extra launch flags added here.
        intent.addFlags(flag);
        startActivityIfNeeded(intent, REQUEST_CODE_RELOGIN);
    }

    protected void reLoginResultCallback(boolean result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results for the re-login request code reach the callback; canceled
        // results and other request codes go only to super.
        if (requestCode == REQUEST_CODE_RELOGIN && resultCode == RESULT_OK) {
            reLoginResultCallback(data.getBooleanExtra(EXTRA_RE_LOGIN_RESULT, true));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Only on API 26 and only for translucent or floating windows are requests dropped; on all
        // other versions and windows they pass through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            Log.d(TAG, "setRequestedOrientation: avoid calling setRequestedOrientation when Oreo.");
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * @return true mean yes
     */
    protected boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window attribute array by reflection, then resolves
            // those attributes against this activity's theme.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            // The static ActivityInfo.isTranslucentOrFloating is invoked with a null receiver; if
            // any reflective step throws, the result stays false.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * @return true mean invoke succeed.
     */
    private boolean fixOrientation() {
        try {
            // Reaches the Activity's private ActivityInfo by reflection; true is returned only if
            // the write succeeds.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so the activity no longer declares a fixed
            // orientation.
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If return {@link ActivityInfo#SCREEN_ORIENTATION_UNSPECIFIED}, mean use default.
     */
    protected int initRequestOrientation() {
        // Default portrait; subclasses override this to ask for a different orientation.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

}
