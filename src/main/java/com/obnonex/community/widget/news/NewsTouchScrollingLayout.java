package com.obnonex.community.widget.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情的上下拉容器：上方是上一篇的提示（header），中间是网页，下方是下一篇的提示（footer）；
 * 拉动的距离报给页面，松手后由页面决定翻到上一篇、下一篇或复位（recover）
 */
public class NewsTouchScrollingLayout extends LinearLayout {

    public interface INestChildScrollChange {
        void onNestChildScrollChange(float dirction, float scrollY, int offsetY, int headerLayoutHeight);

        void onNestScrollingState(int status);

        void onNestChildHorizationScroll(MotionEvent e, float disY, float disX);

        void onNestChildScrollRelease(float dirction, int currentTitleIndex, int whenLastTitleVisible, int whenNextTitleVisible);

        void onFingerUp(float scrollY);
    }

    private final List<INestChildScrollChange> mCallbacks = new ArrayList<>();
    private View mHeader;
    private View mFooter;

    public NewsTouchScrollingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NewsTouchScrollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void registerNestScrollChildCallback(INestChildScrollChange callback) {
        mCallbacks.add(callback);
    }

    public void clearNestScrollChildCallback() {
        mCallbacks.clear();
    }

    public void addHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, 0);
    }

    public void addFooter(View footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer);
    }

    /**
     * 回到原位（offset 为停下的位置）
     */
    public void recover(int offset) {
        scrollTo(0, offset);
    }
}
