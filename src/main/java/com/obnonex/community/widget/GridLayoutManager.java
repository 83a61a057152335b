package com.obnonex.community.widget;

import android.content.Context;

/**
 * 社区九宫格用的网格布局
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
