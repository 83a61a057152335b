package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.WeakHashMap;

/**
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): a builder per activity that collects the
 * status/navigation bar settings and applies them to the activity's window on {@link #init()}.
 */
public class ImmersionBar {

    private static final WeakHashMap<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    /** Title bars already grown by the status bar height (once each). */
    private final WeakHashMap<View, Boolean> paddedTitleBars = new WeakHashMap<>();
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private int keyboardMode = -1;
    private BarHide barHide;
    private View titleBar;
    private int titleBarId;
    private String tag;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    /** Drops the settings collected so far, as a fresh builder would have them. */
    public ImmersionBar reset() {
        statusBarColor = null;
        navigationBarColor = null;
        darkFont = false;
        fitsSystemWindows = false;
        keyboardEnable = false;
        keyboardMode = -1;
        barHide = null;
        titleBar = null;
        titleBarId = 0;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        return statusBarColorInt(ContextCompat.getColor(activity, colorRes));
    }

    public ImmersionBar statusBarColor(String color) {
        return statusBarColorInt(Color.parseColor(color));
    }

    public ImmersionBar statusBarColorInt(int color) {
        statusBarColor = color;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** The colour the navigation bar turns to; applied as its colour here. */
    public ImmersionBar navigationBarColorTransform(int colorRes) {
        return navigationBarColor(colorRes);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** {@code statusBarAlpha}: how much to darken the bar where dark icons aren't supported (all supported here). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusBarAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int softInputMode) {
        keyboardMode = softInputMode;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    public ImmersionBar addTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        watchKeyboard();
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else if (barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        View bar = titleBar != null ? titleBar : (titleBarId != 0 ? activity.findViewById(titleBarId) : null);
        if (bar != null && !paddedTitleBars.containsKey(bar)) {
            // the title bar grows by the status bar's height so that its content sits below it
            int height = getStatusBarHeight(activity);
            paddedTitleBars.put(bar, Boolean.TRUE);
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height, bar.getPaddingRight(), bar.getPaddingBottom());
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += height;
                bar.setLayoutParams(lp);
            }
        }
        if (keyboardEnable) {
            if (keyboardMode != -1) {
                window.setSoftInputMode(keyboardMode);
            }
            watchKeyboard();
        }
    }

    private void watchKeyboard() {
        Window window = activity.getWindow();
        if (keyboardWatcher != null || window == null) {
            return;
        }
        final View decor = window.getDecorView();
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean popup;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = Math.max(0, decor.getHeight() - visible.bottom);
                boolean nowPopup = keyboardHeight > getNavigationBarHeight(activity) + 100;
                if (nowPopup != popup) {
                    popup = nowPopup;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardChange(nowPopup, nowPopup ? keyboardHeight : 0);
                    }
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    /** Forgets this activity's settings and stops watching the keyboard. */
    public void destroy() {
        Window window = activity.getWindow();
        if (keyboardWatcher != null && window != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        keyboardWatcher = null;
        keyboardListener = null;
        BARS.remove(activity);
    }

    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Activity activity) {
        return systemDimen(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return systemDimen(activity, "navigation_bar_height");
    }

    private static int systemDimen(Activity activity, String name) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
