package com.obnonex.common.base;

/**
 * Visibility callbacks for fragments whose visibility is tracked and dispatched by hand, with lazy
 * initialisation.
 */
public interface ISupportFragment {
    /**
     * 监测是否可见.
     *
     * @return return true mean yes.
     */
    boolean isSupportVisible();

    /**
     * Do lazy init.
     */
    void onLazyInited();

    /**
     * 可见时回调.
     */
    void onSupportVisible();

    /**
     * Manually dispatch the user visible hint.
     *
     * @param isVisibleToUser whether the fragment is visible to the user
     */
    void dispatchUserVisibleHint(boolean isVisibleToUser);

    /**
     * 不可见时回调.
     */
    void onSupportInVisible();
}
