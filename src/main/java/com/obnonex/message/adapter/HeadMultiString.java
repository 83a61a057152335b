package com.obnonex.message.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞人头像行的一项：头像地址，或表示还有更多人的省略号（"ellipsis"）
 */
public class HeadMultiString {

    public static final String ELLIPSIS = "ellipsis";

    private final String url;

    public HeadMultiString(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEllipsis() {
        return ELLIPSIS.equals(url);
    }

    public static List<HeadMultiString> convertMultiStrList(List<String> urls) {
        List<HeadMultiString> list = new ArrayList<>();
        for (String url : urls) {
            list.add(new HeadMultiString(url));
        }
        return list;
    }
}
