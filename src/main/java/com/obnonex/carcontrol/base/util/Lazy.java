package com.obnonex.carcontrol.base.util;

/**
 * 首次 get 时创建
 */
public abstract class Lazy<T> {
    private T value;

    protected abstract T create();

    public final T get() {
        if (value == null) {
            value = create();
        }
        return value;
    }
}
