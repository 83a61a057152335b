package com.obnonex.widget.localbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表里的一条字符串（如图片地址）
 */
public class MultiItemEntityString {
    private final String value;

    public MultiItemEntityString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static ArrayList<MultiItemEntityString> convertMultiStrList(List<String> list) {
        ArrayList<MultiItemEntityString> out = new ArrayList<>();
        if (list != null) {
            for (String s : list) {
                out.add(new MultiItemEntityString(s));
            }
        }
        return out;
    }
}
