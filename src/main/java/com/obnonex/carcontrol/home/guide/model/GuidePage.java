package com.obnonex.carcontrol.home.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.obnonex.carcontrol.home.guide.listener.OnLayoutInflatedListener;
import com.obnonex.carcontrol.home.guide.listener.OnWindowSizeChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页引导：若干高亮区域和一个覆盖全屏的布局
 */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutResId, OnLayoutInflatedListener listener) {
        this.layoutResId = layoutResId;
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, int round, RelativeGuide relativeGuide,
                                  OnWindowSizeChangedListener windowSizeChangedListener) {
        HighlightOptions options = new HighlightOptions.Builder().setRelativeGuide(relativeGuide).build();
        options.windowSizeChangedListener = windowSizeChangedListener;
        highLights.add(new HighLight(null, rectF, shape, round, 0, options));
        return this;
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        HighlightOptions options = new HighlightOptions.Builder().setRelativeGuide(relativeGuide).build();
        highLights.add(new HighLight(view, null, shape, round, padding, options));
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        highLights.add(new HighLight(view, null, shape, round, padding, options));
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
