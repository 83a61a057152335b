package com.obnonex.appointrepair.entiy;

import java.io.Serializable;

/**
 * 维修接口的内层包装：data
 */
public class BaseServicesBean<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
    private int count;

    public int getCount() {
        return count;
    }
}
