package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stand-in for PtrDefaultHandler2 of the ultra-ptr load-more fork (not in ultra-ptr 1.0.11 on Maven
 * Central): the pull-down handler with a pull-up (load more) hook. The layout here only refreshes, so
 * load more is offered when the content can't scroll further down and nothing calls it otherwise.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
