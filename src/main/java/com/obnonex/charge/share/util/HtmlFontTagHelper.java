package com.obnonex.charge.share.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml 不认识的 &lt;mfont color='#xxxxxx' size='12px'&gt; 标签：按 color 与 size 设置文字颜色和大小
 */
public class HtmlFontTagHelper implements Html.TagHandler {

    private final Deque<Object[]> opened = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"mfont".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            opened.push(new Object[]{output.length(), attribute(xmlReader, "color"), attribute(xmlReader, "size")});
            return;
        }
        if (opened.isEmpty()) {
            return;
        }
        Object[] start = opened.pop();
        int from = (int) start[0];
        int to = output.length();
        if (from >= to) {
            return;
        }
        String color = (String) start[1];
        String size = (String) start[2];
        try {
            if (color != null) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IllegalArgumentException ignored) {
            // 颜色写错时不设置颜色
        }
        if (size != null) {
            try {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size.replace("px", "").trim()), true), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
                // 大小写错时不设置大小
            }
        }
    }

    /**
     * 当前标签的属性：TagHandler 拿不到属性，只能从解析器（tagsoup）的当前元素中读取
     */
    private static String attribute(XMLReader reader, String name) {
        try {
            Object element = field(reader, "theNewElement");
            Object atts = field(element, "theAtts");
            int length = (int) field(atts, "length");
            String[] data = (String[]) field(atts, "data");
            for (int i = 0; i < length; i++) {
                if (name.equals(data[i * 5 + 1])) {
                    return data[i * 5 + 4];
                }
            }
        } catch (Exception ignored) {
            // 读不到属性时按无属性处理
        }
        return null;
    }

    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
