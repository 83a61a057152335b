package com.valtafen.etclibrary.utilcode.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
