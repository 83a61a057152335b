package com.rm.kit.widget.recycleradapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表中一种条目的布局和绑定
 *
 * @param <T>  条目数据
 * @param <VH> ViewHolder
 */
public abstract class ItemViewDelegate<T, VH extends RecyclerView.ViewHolder> {

    /**
     * 把列表中的数据转换为本条目的数据
     */
    protected abstract T convert(Object item);

    @LayoutRes
    public abstract int getItemViewLayoutId();

    /**
     * 绑定整条数据
     */
    public abstract void recyclerConvert(VH helper, @Nullable T item);

    /**
     * 局部刷新（例如选中状态）
     */
    public void refreshPartial(VH helper, T item) {
    }

    /**
     * 绑定：先整条绑定，再刷新局部状态
     */
    public final void bind(VH helper, Object item) {
        T data = convert(item);
        recyclerConvert(helper, data);
        refreshPartial(helper, data);
    }
}
