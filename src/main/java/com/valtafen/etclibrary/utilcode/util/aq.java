package com.valtafen.etclibrary.utilcode.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public final class aq {

    private aq() {
    }

    public static boolean a(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
