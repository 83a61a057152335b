package com.obnonex.widget.recycleradapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表：按 addItemType 的顺序找第一个处理该条数据的 ItemViewDelegate，
 * 没有时用 setDefaultViewTypeLayout 的布局
 */
public class RecyclerMultiItemTypeAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    private static final int DEFAULT_VIEW_TYPE = 0;

    private final List<ItemViewDelegate<Object>> mDelegates = new ArrayList<>();
    private int mDefaultLayoutId;

    public RecyclerMultiItemTypeAdapter() {
        this(null);
    }

    public RecyclerMultiItemTypeAdapter(List<T> data) {
        super(0, data);
    }

    @SuppressWarnings("unchecked")
    public RecyclerMultiItemTypeAdapter<T> addItemType(ItemViewDelegate<?> delegate) {
        mDelegates.add((ItemViewDelegate<Object>) delegate);
        return this;
    }

    /**
     * The view type number is the delegate's place in the order added.
     */
    public RecyclerMultiItemTypeAdapter<T> addItemType(int viewType, ItemViewDelegate<?> delegate) {
        return addItemType(delegate);
    }

    public void setDefaultViewTypeLayout(int layoutId) {
        mDefaultLayoutId = layoutId;
    }

    /**
     * A delegate for every item: its layout and binding.
     */
    public void setDefaultViewTypeLayout(ItemViewDelegate<?> delegate) {
        mDefaultLayoutId = delegate.getItemViewLayoutId();
        addItemType(delegate);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            ItemViewDelegate<Object> delegate = mDelegates.get(i);
            Object data = delegate.convert(item);
            if (data != null && delegate.isForViewType(data, position)) {
                return i + 1;
            }
        }
        return DEFAULT_VIEW_TYPE;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DEFAULT_VIEW_TYPE || viewType > mDelegates.size()) {
            return createBaseViewHolder(parent, mDefaultLayoutId);
        }
        return createBaseViewHolder(parent, mDelegates.get(viewType - 1).getItemViewLayoutId());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        ItemViewDelegate<Object> delegate = delegateOf(holder);
        if (delegate != null) {
            delegate.recyclerConvert(holder, delegate.convert(item));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item, @NonNull List<?> payloads) {
        ItemViewDelegate<Object> delegate = delegateOf(holder);
        if (delegate != null) {
            delegate.refreshPartial(holder, delegate.convert(item));
        }
    }

    private ItemViewDelegate<Object> delegateOf(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        return type > 0 && type <= mDelegates.size() ? mDelegates.get(type - 1) : null;
    }
}
