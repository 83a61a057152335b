package com.obnonex.carcontrol.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 车控按钮图标：初始、执行中、完成、恢复四种显示，用图片 level 区分
 */
public class ThreeStateImageView extends AppCompatImageView {

    public static final int STATE_START = 0;
    public static final int STATE_MIDDLE = 1;
    public static final int STATE_END = 2;
    public static final int STATE_PRE_ENDING = 3;

    private int state = STATE_START;

    public ThreeStateImageView(Context context) {
        super(context);
    }

    public ThreeStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showStartState() {
        setState(STATE_START);
    }

    public void showMiddleState() {
        setState(STATE_MIDDLE);
    }

    public void showEndState() {
        setState(STATE_END);
    }

    public void showPreEndingState() {
        setState(STATE_PRE_ENDING);
    }

    /** 不可点击时半透明 */
    public void showUnClickStyle(boolean canClick) {
        setAlpha(canClick ? 1f : 0.3f);
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        setImageLevel(state);
        setSelected(state == STATE_END);
    }
}
