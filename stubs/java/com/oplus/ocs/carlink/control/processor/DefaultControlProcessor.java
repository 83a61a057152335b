package com.oplus.ocs.carlink.control.processor;

import com.oplus.ocs.carlink.model.RequestType;
import com.oplus.ocs.carlink.model.Response;

/**
 * Stand-in for the OPPO CarLink SDK's DefaultControlProcessor. Without the car-link service there
 * is nothing to send to: requests are dropped and no car is bound.
 */
public class DefaultControlProcessor implements ControlProcessor {
    @Override
    public void onAccountExpired() {
    }

    @Override
    public void unbindAccount() {
    }

    @Override
    public void request(RequestType type) {
    }

    @Override
    public boolean checkCarBind(String url) {
        return false;
    }

    @Override
    public boolean hasCarBinding() {
        return false;
    }

    @Override
    public void send(int type, Response response) {
    }
}
