package com.valtafen.etclibrary.utils;

import android.graphics.Typeface;

/**
 * 页面字体（品牌字体未随 SDK 提供，用系统字体）
 */
public class FontManager {

    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getBrandTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getNumberTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getQiheiTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getVwTypeface() {
        return Typeface.DEFAULT;
    }
}
