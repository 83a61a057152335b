/*
 * Observer for the popup module's initialization stream. It logs each emitted item, does nothing
 * on error or completion, and keeps a reference to the InitProvider that created it.
 */
package com.obnonex.popup.init;

import com.obnonex.common.util.LogUtil;

import io.reactivex.rxjava3.observers.DisposableObserver;

class InitProviderObserver extends DisposableObserver<Object> {

    final InitProvider owner;

    InitProviderObserver(InitProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object o) {
        LogUtil.e("MGPopModuleInit","init " + o);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
