package com.obnonex.widget.recycleradapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 多类型列表的一种条目：布局、是否处理该条数据、绑定
 */
public abstract class ItemViewDelegate<T> {

    public abstract int getItemViewLayoutId();

    /**
     * 默认处理所有属于 T 的数据
     */
    public boolean isForViewType(T item, int position) {
        return true;
    }

    public abstract void recyclerConvert(BaseViewHolder holder, T item);

    /**
     * 局部刷新（notifyItemChanged 带 payload），默认整条重绑
     */
    public void refreshPartial(BaseViewHolder holder, T item) {
        recyclerConvert(holder, item);
    }

    /**
     * 把列表数据转成本条目的数据，不是本条目的类型时返回 null
     */
    @SuppressWarnings("unchecked")
    protected T convert(Object dataObj) {
        return accepts(dataObj) ? (T) dataObj : null;
    }

    /**
     * item 是否为本条目的数据类型（按子类声明的 T 判断）
     */
    boolean accepts(Object item) {
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class && type != ItemViewDelegate.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return item != null && ((Class<?>) arg).isInstance(item);
            }
        }
        return true;
    }
}
