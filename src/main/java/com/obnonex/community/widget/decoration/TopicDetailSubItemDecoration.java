package com.obnonex.community.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.common.util.UIUtils;

/**
 * 九宫格图片之间的间距
 */
public class TopicDetailSubItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public TopicDetailSubItemDecoration(Context context) {
        mSpace = UIUtils.dp2px(context, 2f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
