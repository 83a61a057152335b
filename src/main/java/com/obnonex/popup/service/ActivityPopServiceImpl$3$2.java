package com.obnonex.popup.service;

import com.obnonex.common.util.LogUtil;

/**
 * Error path of the activity info request. It logs the throwable and falls back to loading the
 * locally stored activity info, so e must be non-null.
 */
class ActivityPopServiceImpl$3$2 implements Runnable {
   final ActivityPopServiceImpl$3 outer;
   final Throwable e;

   ActivityPopServiceImpl$3$2(ActivityPopServiceImpl$3 outer, Throwable e) {
      this.outer = outer;
      this.e = e;
   }

   @Override
   public void run() {
      LogUtil.e("MGPop->", "requestActivityInfo onError:" + this.e.toString());
      this.outer.service.loadAllLocalActivityInfo();
   }
}
