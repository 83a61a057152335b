package com.obnonex.common.util;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出 / 收起（按可见区域高度的变化判断）
 */
public class KeyBoardShowHiddenUtil {

    private final ViewGroup mContent;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private int mLastKeyboardHeight;

    public KeyBoardShowHiddenUtil(ViewGroup content, KeyBoardListener listener) {
        this(content, listener::keyBoardShow, listener::keyBoardHide);
    }

    public KeyBoardShowHiddenUtil(ViewGroup content, KeyBoardShowHiddenLister listener) {
        this(content, listener::onKeyBoardShow, listener::onKeyBoardHidden);
    }

    private KeyBoardShowHiddenUtil(ViewGroup content, HeightCallback show, HeightCallback hide) {
        mContent = content;
        mLayoutListener = () -> {
            Rect rect = new Rect();
            mContent.getWindowVisibleDisplayFrame(rect);
            int keyboardHeight = mContent.getRootView().getHeight() - rect.bottom;
            if (keyboardHeight != mLastKeyboardHeight) {
                if (keyboardHeight > mContent.getRootView().getHeight() / 4) {
                    show.onHeight(keyboardHeight);
                } else {
                    hide.onHeight(mLastKeyboardHeight);
                }
                mLastKeyboardHeight = keyboardHeight;
            }
        };
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void clear() {
        mContent.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }

    private interface HeightCallback {
        void onHeight(int height);
    }

    public interface KeyBoardListener {
        void keyBoardShow(int keyBoardHeight);

        void keyBoardHide(int keyBoardHeight);
    }

    public interface KeyBoardShowHiddenLister {
        void onKeyBoardShow(int keyBoardHeight);

        void onKeyBoardHidden(int keyBoardHeight);
    }
}
