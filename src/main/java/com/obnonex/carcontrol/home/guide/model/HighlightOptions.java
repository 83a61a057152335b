package com.obnonex.carcontrol.home.guide.model;

import android.view.View;

import com.obnonex.carcontrol.home.guide.listener.OnWindowSizeChangedListener;

/**
 * 高亮区域的附加设置：相对高亮区域放置的引导布局、点击事件
 */
public class HighlightOptions {
    RelativeGuide relativeGuide;
    View.OnClickListener onClickListener;
    OnWindowSizeChangedListener windowSizeChangedListener;
    private android.view.View guideView;

    /** 相对高亮区域放置的引导视图，尚未生成或已挂在旧布局上时重新生成 */
    public android.view.View relativeGuideView(android.view.ViewGroup parent, HighLight highLight, com.obnonex.carcontrol.home.guide.core.Controller controller) {
        if (relativeGuide == null) {
            return null;
        }
        if (guideView == null || guideView.getParent() != null) {
            guideView = relativeGuide.getGuideLayout(parent, highLight.getRectF(parent), controller);
        }
        return guideView;
    }

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
