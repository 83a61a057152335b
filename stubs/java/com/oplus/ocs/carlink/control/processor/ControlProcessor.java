package com.oplus.ocs.carlink.control.processor;

import com.oplus.ocs.carlink.model.RequestType;
import com.oplus.ocs.carlink.model.Response;

/**
 * Stand-in for the OPPO CarLink SDK's ControlProcessor: what CarControl forwards to the service.
 */
public interface ControlProcessor {
    void onAccountExpired();

    void unbindAccount();

    void request(RequestType type);

    boolean checkCarBind(String url);

    boolean hasCarBinding();

    void send(int type, Response response);
}
