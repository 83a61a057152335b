package com.obnonex.appointmaintain.mvp.presenter;

/**
 * 埋点元素形式
 */
final class ElementForm {
    static final String TEXT = "text";

    private ElementForm() {
    }
}
