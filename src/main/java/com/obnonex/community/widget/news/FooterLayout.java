package com.obnonex.community.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 资讯详情下方的翻页提示：最后一篇显示“已经到底部了~~”，其余显示“上拉阅读下一篇”与标题
 */
public class FooterLayout extends TextView {

    public FooterLayout(Context context, boolean isBottom, String title) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(0xFF999999);
        if (isBottom || TextUtils.isEmpty(title)) {
            setText("已经到底部了~~");
        } else {
            setText("上拉阅读下一篇“" + title + "”");
        }
    }
}
