package com.obnonex.popup.service;

import com.obnonex.popup.entity.ActivityInfoResponseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer of the activity info request: each result goes to the service's work thread.
 */
class ActivityInfoObserver implements Observer<ActivityInfoResponseBean> {
    final ActivityPopServiceImpl service;

    ActivityInfoObserver(ActivityPopServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ActivityInfoResponseBean data) {
        service.threadHandler.post(new ActivityInfoResultTask(this, data));
    }

    @Override
    public void onError(Throwable e) {
        service.threadHandler.post(new ActivityInfoErrorTask(this, e));
    }

    @Override
    public void onComplete() {
    }
}
