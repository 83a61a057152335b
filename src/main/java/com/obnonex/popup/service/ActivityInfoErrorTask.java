/*
 * Error step of the activity info request: logs the throwable, then calls loadAllLocalActivityInfo
 * on the observer's service.
 */
package com.obnonex.popup.service;

import com.obnonex.common.util.LogUtil;

class ActivityInfoErrorTask implements Runnable {
   final ActivityInfoObserver outer;
   final Throwable e;

   ActivityInfoErrorTask(ActivityInfoObserver outer, Throwable e) {
      this.outer = outer;
      this.e = e;
   }

   @Override
   public void run() {
      LogUtil.e("MGPop->", "requestActivityInfo onError:" + this.e.toString());
      this.outer.service.loadAllLocalActivityInfo();
   }
}
