/*
 * Callback fired on dismissal, receiving an untyped object argument.
 */
package com.rm.kit.pickview.listener;

/**
* 删除弹框接口
**/
public interface OnDismissListener {
    void onDismiss(Object o);
}
