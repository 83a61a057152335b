package com.obnonex.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载框：按页面显示/关闭一个不可取消的进度对话框；也可在某个 ViewGroup 上盖一层进度圈
 */
public class Loading {

    private static final Map<Context, WeakReference<Dialog>> sDialogs = new WeakHashMap<>();
    private static final String VIEW_TAG = "mg_loading";

    private Loading() {
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String msg) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        WeakReference<Dialog> ref = sDialogs.get(context);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(false);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            TextView tv = new TextView(context);
            tv.setId(android.R.id.message);
            layout.addView(tv);
            dialog.setContentView(layout);
            sDialogs.put(context, new WeakReference<>(dialog));
        }
        TextView tv = dialog.findViewById(android.R.id.message);
        tv.setText(TextUtils.isEmpty(msg) ? "" : msg);
        tv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        WeakReference<Dialog> ref = sDialogs.remove(context);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void stop(Context context) {
        dismiss(context);
    }

    public static void show(ViewGroup parent) {
        if (parent == null || parent.findViewWithTag(VIEW_TAG) != null) {
            return;
        }
        FrameLayout cover = new FrameLayout(parent.getContext());
        cover.setTag(VIEW_TAG);
        cover.setClickable(true);
        cover.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        parent.addView(cover, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void dismiss(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        View cover = parent.findViewWithTag(VIEW_TAG);
        if (cover != null) {
            parent.removeView(cover);
        }
    }
}
