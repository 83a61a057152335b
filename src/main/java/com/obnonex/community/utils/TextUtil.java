package com.obnonex.community.utils;

/**
 * 文本处理
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * 每行之间插入 lines 个空行
     */
    public static String insertLineHeight(String text, int lines) {
        if (text == null) {
            return null;
        }
        StringBuilder gap = new StringBuilder("\n");
        for (int i = 0; i < lines; i++) {
            gap.append("\n");
        }
        return text.replace("\n", gap.toString());
    }
}
