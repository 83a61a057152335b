package com.obnonex.community.ui.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;

/**
 * 加载更多底栏：布局由 getLayoutId 给出，其中 load_more_* 四个状态各为一个容器，
 * 子类可改写各状态的 view（如替换文字）
 */
public abstract class LoadMoreView extends BaseLoadMoreView {

    public abstract int getLayoutId();

    protected View getLoadingView(ViewGroup parent) {
        return parent;
    }

    protected View getLoadFailView(ViewGroup parent) {
        return parent;
    }

    protected View getLoadEndView(ViewGroup parent) {
        return parent;
    }

    protected View getLoadCompleteView(ViewGroup parent) {
        return parent;
    }

    /**
     * 没有更多时是否隐藏底栏
     */
    protected boolean isLoadEndGone() {
        return false;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        return getLoadingView((ViewGroup) holder.getView(R.id.load_more_loading_view));
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return getLoadCompleteView((ViewGroup) holder.getView(R.id.load_more_load_complete_view));
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        View view = getLoadEndView((ViewGroup) holder.getView(R.id.load_more_load_end_view));
        if (isLoadEndGone()) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return getLoadFailView((ViewGroup) holder.getView(R.id.load_more_load_fail_view));
    }
}
