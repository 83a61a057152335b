package com.obnonex.popup.service;

import com.obnonex.popup.entity.ActivityInfoResponseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer of the activity info request: each result goes to the service's work thread.
 */
class ActivityPopServiceImpl$3 implements Observer<ActivityInfoResponseBean> {
    final ActivityPopServiceImpl service;

    ActivityPopServiceImpl$3(ActivityPopServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ActivityInfoResponseBean data) {
        service.threadHandler.post(new ActivityPopServiceImpl$3$1(this, data));
    }

    @Override
    public void onError(Throwable e) {
        service.threadHandler.post(new ActivityPopServiceImpl$3$2(this, e));
    }

    @Override
    public void onComplete() {
    }
}
