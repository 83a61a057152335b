package com.oplus.ocs.carlink.control;

import com.oplus.ocs.carlink.ICallback;
import com.oplus.ocs.carlink.model.ActiveTask;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.ControlTask;

import java.util.List;

import pnf.this_.object.does.not.Exist;

/**
 * Adds car control events to ICallback, all with no-op defaults. activateCar and onControl return
 * null unless overridden, so an implementer that handles activation or control has to override
 * them to hand back a task.
 */
public interface ICarControlCallback extends ICallback {
    default ActiveTask activateCar(List<String> list) {
        Exist.started();
        return null;
    }

    default void inquireCarInfo() {
        Exist.started();
    }

    default void inquireCarStatus() {
        Exist.started();
    }

    default void onAuthResult(int code) {
        Exist.started();
    }

    default void onComplete() {
        Exist.started();
    }

    default ControlTask onControl(ControlInstruction instruction) {
        Exist.started();
        return null;
    }

    default void onHideCard() {
        Exist.started();
    }

    default void onShowCard() {
        Exist.started();
    }

    default void onSubscribeResult(int code) {
        Exist.started();
    }

    default void onUnbindResult(int code) {
        Exist.started();
    }

    default void onVerify(String code) {
        Exist.started();
    }

}
