package com.obnonex.popup.service;

import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.entity.ActivityInfoResponseBean;

/**
 * Success path of the activity info request. It logs the response and hands its data list to the
 * service.
 */
class ActivityInfoResultTask implements Runnable {
   final ActivityInfoObserver outer;
   final ActivityInfoResponseBean data;

   ActivityInfoResultTask(ActivityInfoObserver outer, ActivityInfoResponseBean data) {
      this.outer = outer;
      this.data = data;
   }

   @Override
   public void run() {
      LogUtil.e("MGPop->", "requestActivityInfo onNext result:" + this.data);
      ActivityPopServiceImpl.deliverActivityInfo(this.outer.service, this.data.data);
   }
}
