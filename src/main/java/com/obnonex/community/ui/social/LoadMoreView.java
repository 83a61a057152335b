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

    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    protected int getLoadCompleteViewId() {
        return R.id.load_more_load_complete_view;
    }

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
        return stateView(holder, getLoadingViewId(), 0);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return stateView(holder, getLoadCompleteViewId(), 3);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        View view = stateView(holder, getLoadEndViewId(), 2);
        if (isLoadEndGone()) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return stateView(holder, getLoadFailViewId(), 1);
    }

    /**
     * 状态的 view 为容器时交给子类改写的 getXxxView，否则直接使用
     */
    private View stateView(BaseViewHolder holder, int id, int state) {
        View view = holder.getView(id);
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        switch (state) {
            case 0:
                return getLoadingView(group);
            case 1:
                return getLoadFailView(group);
            case 2:
                return getLoadEndView(group);
            default:
                return getLoadCompleteView(group);
        }
    }
}
