package com.obnonex.community.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 资讯详情上方的翻页提示：第一篇显示“已经是第一篇了”，其余显示“下拉阅读上一篇”与标题
 */
public class HeaderLayout extends TextView {

    public HeaderLayout(Context context, boolean isTop, String title) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(0xFF999999);
        if (isTop || TextUtils.isEmpty(title)) {
            setText("已经是第一篇了");
        } else {
            setText("下拉阅读上一篇“" + title + "”");
        }
    }
}
