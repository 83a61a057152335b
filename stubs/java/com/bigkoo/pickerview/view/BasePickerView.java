package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a panel at the bottom of the activity
 * over a dimmed backdrop (a tap on the backdrop dismisses it). It shows the caller's layout, if
 * one is given, with the wheels placed in the layout's view with the id named {@code wheelsIdName}
 * ("optionspicker" / "timepicker"), or below it; without a layout, a "确定" bar above the wheels.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final FrameLayout rootView;
    protected final LinearLayout contentContainer;
    private boolean showing;

    protected BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Lays out the caller's layout (or the default bar) and the wheels. */
    protected void setUp(int layoutRes, CustomListener customListener, View wheels, String wheelsIdName) {
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            int id = context.getResources().getIdentifier(wheelsIdName, "id", context.getPackageName());
            View holder = id != 0 ? custom.findViewById(id) : null;
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(wheels);
            } else {
                contentContainer.addView(wheels);
            }
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            TextView submit = new TextView(context);
            submit.setText("确定");
            submit.setGravity(Gravity.END);
            submit.setPadding(32, 24, 32, 24);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            contentContainer.addView(submit);
            contentContainer.addView(wheels);
        }
    }

    /** Tells the listener the current selection. */
    public abstract void returnData();

    public void show() {
        if (showing) {
            return;
        }
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        showing = false;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
