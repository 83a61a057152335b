package com.obnonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 标题下拉菜单：startAnim 展开，endAnim 收起，选中一项时回调
 */
public class DownMenuView extends FrameLayout {

    public interface OnItemSelectListener {
        void onItemSelect(BaseQuickAdapter<?, ?> adapter, int position);
    }

    private final RecyclerView mRecyclerView;
    private OnItemSelectListener mListener;

    public DownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        setOnClickListener(v -> endAnim());
    }

    public void setAdapter(BaseQuickAdapter<?, ?> adapter) {
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (mListener != null) {
                mListener.onItemSelect(a, position);
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    public void startAnim() {
        setVisibility(View.VISIBLE);
    }

    public void endAnim() {
        setVisibility(View.GONE);
    }
}
