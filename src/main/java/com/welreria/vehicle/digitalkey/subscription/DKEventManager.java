package com.welreria.vehicle.digitalkey.subscription;

import com.welreria.vehicle.digitalkey.DKEvent;
import com.welreria.vehicle.digitalkey.DKSubject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * 数字钥匙事件的分发：按场景与类别订阅（全部场景 / 全部类别的订阅收到对应的所有事件）
 */
public final class DKEventManager {

    private static final DKEventManager INSTANCE = new DKEventManager();
    private final Subject<DKEvent> bus = PublishSubject.<DKEvent>create().toSerialized();

    private DKEventManager() {
    }

    public static DKEventManager get() {
        return INSTANCE;
    }

    public Observable<DKEvent> observe(DKSubject subject) {
        return bus.filter(event -> matches(subject, event.subject));
    }

    public void postEvent(DKEvent event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    static boolean matches(DKSubject wanted, DKSubject actual) {
        if (wanted == null || actual == null) {
            return false;
        }
        boolean scene = wanted.isAllScenes() || (DKSubject.getScene(wanted) & DKSubject.getScene(actual)) != 0;
        boolean category = wanted.isAllCategory() || DKSubject.getCategory(wanted) == DKSubject.getCategory(actual);
        return scene && category;
    }
}
