package com.obnonex.popup.service;

import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.entity.ActivityInfoResponseBean;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GuardAccessor;

/**
 * Success path of the activity info request. It logs the response and hands its data list to the
 * service. data.data is cast to List without a type check.
 */
class ActivityPopServiceImpl$3$1 implements Runnable {
   final ActivityPopServiceImpl$3 outer;
   final ActivityInfoResponseBean data;

   ActivityPopServiceImpl$3$1(ActivityPopServiceImpl$3 outer, ActivityInfoResponseBean data) {
      if (this == null) {
         GuardAccessor.access$0();
      }
      Exist.started();
      this.outer = outer;
      this.data = data;
   }

   @Override
   public void run() {
      if (this == null) {
         GuardAccessor.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      LogUtil.e("MGPop->", "requestActivityInfo onNext result:" + this.data);
      ActivityPopServiceImpl.access$000(this.outer.service, (List)this.data.data);
   }
}
