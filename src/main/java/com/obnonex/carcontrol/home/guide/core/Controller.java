package com.obnonex.carcontrol.home.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnonex.carcontrol.home.guide.model.GuidePage;
import com.obnonex.carcontrol.home.guide.model.HighLight;
import com.obnonex.carcontrol.home.guide.model.HighlightOptions;

import java.util.List;

/**
 * 引导层控制：在界面上盖一层半透明蒙层，挖出高亮区域，放上引导布局，按页显示。
 */
public class Controller {

    public interface OnControllerListener {
        void onShowed(Controller controller);

        void onRemoved(Controller controller);
    }

    private final Activity activity;
    private final List<GuidePage> pages;
    private final OnControllerListener listener;
    private GuideLayout currentLayout;
    private int current = -1;

    public Controller(Activity activity, List<GuidePage> pages, OnControllerListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.listener = listener;
    }

    public void show() {
        if (activity == null || activity.isFinishing() || pages == null || pages.isEmpty()) {
            return;
        }
        showPage(0);
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    public void showNextPage() {
        if (current + 1 < pages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    private void showPage(int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (currentLayout != null) {
            content.removeView(currentLayout);
        }
        current = index;
        currentLayout = new GuideLayout(activity, pages.get(index), this);
        content.addView(currentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    /** 一页引导的视图 */
    @SuppressLint("ViewConstructor")
    static final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page, Controller controller) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.getLayoutResId() != 0) {
                View view = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
                addView(view);
                if (page.getOnLayoutInflatedListener() != null) {
                    page.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
                }
            }
            post(() -> {
                for (HighLight highLight : page.getHighLights()) {
                    HighlightOptions options = highLight.getOptions();
                    if (options != null && options.relativeGuideView(this, highLight, controller) != null) {
                        addView(options.relativeGuideView(this, highLight, controller));
                    }
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.parseColor("#B3000000"));
            for (HighLight highLight : page.getHighLights()) {
                RectF rectF = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), Math.max(rectF.width(), rectF.height()) / 2, paint);
                        break;
                    case OVAL:
                        canvas.drawOval(rectF, paint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rectF, highLight.getRound(), highLight.getRound(), paint);
                        break;
                    default:
                        canvas.drawRect(rectF, paint);
                        break;
                }
            }
        }
    }
}
