package com.valtafen.etclibrary.utils;

import android.graphics.Typeface;

/**
 * 数字字体
 */
public class AppSdkFontManager {

    private static final AppSdkFontManager INSTANCE = new AppSdkFontManager();

    public static AppSdkFontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getNumberTypeface() {
        return FontManager.getInstance().getNumberTypeface();
    }
}
