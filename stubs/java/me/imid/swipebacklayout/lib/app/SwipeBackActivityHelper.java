// Stand-in for SwipeBackLayout's SwipeBackActivityHelper (me.imid.swipebacklayout): owns the
// activity's SwipeBackLayout. The layout is not put into the window here, so views are looked up
// in the window as usual.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        if (mSwipeBackLayout == null) {
            onActivityCreate();
        }
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public View findViewById(int id) {
        return mSwipeBackLayout != null ? mSwipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            onActivityCreate();
            mSwipeBackLayout.attachToActivity(mActivity);
        }
        return mSwipeBackLayout;
    }
}
