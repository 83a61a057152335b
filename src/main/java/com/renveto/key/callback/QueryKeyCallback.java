/*
 * Has only a success method, which delivers the queried MAC addresses as a string list.
 */
package com.renveto.key.callback;

import java.util.List;

/**
 * 查询Mac地址返回结果接口
 */
public interface QueryKeyCallback extends BaseDigitalKeyCallback {
    void onQueryKeySuccess(List<String> macList);
}
