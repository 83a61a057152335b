/*
 * Adds car-control hooks to ICallback: requests to report car info or status, results of auth,
 * subscribe and unbind, card show and hide, verification codes and completion. Every method has a
 * default that does nothing. activateCar and onControl return null unless overridden, so an
 * implementation must override them to supply an ActiveTask or ControlTask.
 */
package com.oplus.ocs.carlink.control;

import com.oplus.ocs.carlink.ICallback;
import com.oplus.ocs.carlink.model.ActiveTask;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.ControlTask;

import java.util.List;

public interface ICarControlCallback extends ICallback {
    default ActiveTask activateCar(List<String> list) {
        return null;
    }

    default void inquireCarInfo() {
    }

    default void inquireCarStatus() {
    }

    default void onAuthResult(int code) {
    }

    default void onComplete() {
    }

    default ControlTask onControl(ControlInstruction instruction) {
        return null;
    }

    default void onHideCard() {
    }

    default void onShowCard() {
    }

    default void onSubscribeResult(int code) {
    }

    default void onUnbindResult(int code) {
    }

    default void onVerify(String code) {
    }

}
