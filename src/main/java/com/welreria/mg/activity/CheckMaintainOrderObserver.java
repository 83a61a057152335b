/*
 * Observer for a maintenance-order existence check started from ModuleTestActivity; it logs the
 * result or shows the error message as a toast.
 */
package com.welreria.mg.activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RxUtils;

class CheckMaintainOrderObserver extends RxUtils.SimpleObserver<Boolean> {

    CheckMaintainOrderObserver(ModuleTestActivity activity) {this.activity = activity;}

    @Override
    public void onNext(Boolean aBoolean) {
        super.onNext(aBoolean);
        LogUtils.dTag(this.activity.TAG, "checkExistsMaintainOrder->" + aBoolean);
        // Both onNext and onError clear checkMaintainOrdering, so the activity's flag is reset
        // whichever way the check ends.
        activity.checkMaintainOrdering = false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        MGToast.showShortToast(Utils.getApp(), e.getMessage());
        activity.checkMaintainOrdering = false;
    }

    final ModuleTestActivity activity;
}
