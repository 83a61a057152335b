package com.welreria.vehicle.digitalkey.utils;

import android.util.Pair;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * 数字钥匙内部的本地事件（按 action 名）
 */
public final class DKRxBus {

    private static final DKRxBus INSTANCE = new DKRxBus();
    private final Subject<Pair<String, Integer>> bus = PublishSubject.<Pair<String, Integer>>create().toSerialized();

    private DKRxBus() {
    }

    public static DKRxBus get() {
        return INSTANCE;
    }

    public Observable<Integer> observe(String action) {
        return bus.filter(p -> p.first.equals(action)).map(p -> p.second);
    }

    public void post(String action, int value) {
        bus.onNext(new Pair<>(action, value));
    }
}
