/*
 * Static entry point for car control that forwards all outgoing data and requests to one
 * ControlProcessor, the DefaultControlProcessor created in the static block. Each send method
 * wraps its payload in a Response with a fixed numeric code and key string before handing it to
 * the processor. It also keeps the registered ICarControlCallback list and an init-complete flag
 * that other code sets through setInitComplete. A newly registered callback is at once told the
 * current connection and completion state. It then triggers a connection-state request if the
 * service is connected.
 */
package com.oplus.ocs.carlink.control;

import android.content.Context;

import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.CarLinkUnit;
import com.oplus.ocs.carlink.control.processor.DefaultControlProcessor;
import com.oplus.ocs.carlink.control.processor.ControlProcessor;
import com.oplus.ocs.carlink.inner.CarControlSupport;
import com.oplus.ocs.carlink.inner.CarServiceManager;
import com.oplus.ocs.carlink.model.CarInfo;
import com.oplus.ocs.carlink.model.CarStatus;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.ControlMessage;
import com.oplus.ocs.carlink.model.RequestType;
import com.oplus.ocs.carlink.model.Response;
import com.oplus.ocs.carlink.utils.Logger2;
import com.oplus.ocs.carlink.utils.SdkHelper;

import java.util.ArrayList;
import java.util.List;

public final class CarControl {
    private static final String TAG = "CarControl";

    /**
     * Adds and removes synchronize on this list itself.
     */
    private static final List<ICarControlCallback> mCallbacks;
    private static volatile boolean sInitComplete;
    private static ControlProcessor mProcessor;

    static {
        mCallbacks = new ArrayList<ICarControlCallback>();
        sInitComplete = false;
        mProcessor = new DefaultControlProcessor();
    }

    public CarControl() {
    }


    public static void accountExpired() {
        mProcessor.onAccountExpired();
    }

    public static void accountUnbind() {
        mProcessor.unbindAccount();
    }

    /**
     * When car control is unsupported only a warning is logged; no request is sent and no callback
     * is notified.
     */
    public static void auth() {
        if (CarControlSupport.isSupported()) {
            mProcessor.request(RequestType.AUTH);
        } else {
            Logger2.warn(TAG, "auth failed, car link don't support car control");
        }
    }

    /**
     * check if there is car binding for the given value
     * @param url value to check
     * @return true for has car binding, false for not
     */
    public static boolean checkCarBind(String url) {
        return mProcessor.checkCarBind(url);
    }

    /**
     * Returns the same list instance held here, not a copy.
     */
    public static List<ICarControlCallback> getCallbacks() {
        synchronized (mCallbacks) {
            return mCallbacks;
        }
    }

    public static boolean hasCarBinding() {
        return mProcessor.hasCarBinding();
    }

    public static boolean isInitComplete() {
        return sInitComplete;
    }

    /**
     * register car control callback
     * @param callback car control callback
     */
    public static void registerCallback(ICarControlCallback callback) {
        Logger2.info(TAG, "register callback: " + (callback != null) + ",init? " + sInitComplete);
        if (callback == null) {
            Logger2.error(TAG, "callback is null!");
            return;
        }
        // The new callback is told the current connection state before it joins the list, so it
        // gets this state even if no later change occurs.
        if (CarServiceManager.getInstance().isConnected()) {
            callback.onServiceConnected();
        } else {
            callback.onServiceDisconnected();
        }

        // Completion is replayed only when init has already finished; otherwise the callback waits
        // for a later notification.
        if (sInitComplete) {
            callback.onComplete();
        }

        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }

        // The list is now non-empty, so this sends a connected request whenever the service is
        // connected.
        requestConnected();
    }

    /**
     * request current connect state
     */
    public static void requestConnected() {
        Logger2.debug(TAG, "request control connected callback is empty? " + getCallbacks().isEmpty());
        // A request goes out only when at least one callback is registered and the service is
        // connected.
        if (!getCallbacks().isEmpty() && CarServiceManager.getInstance().isConnected()) {
            mProcessor.request(RequestType.CAR_CONTROL_CONNECTED);
        }
    }

    /**
     * send car info
     * @param info car info
     */
    public static void sendCarInfo(CarInfo info) {
        if (info == null) {
            Logger2.error(TAG, "car info is null!");
        } else {
            // The SDK's company id overwrites any value the caller set on the CarInfo.
            info.setCompanyId(String.valueOf(SdkHelper.getCompanyId()));
            // Code 1 with key "carInfo"; the list variant uses code 5 with the same key, and
            // status uses 2 for one and 6 for a list.
            mProcessor.send(1, new Response(1, "carInfo", info));
        }
    }

    public static void sendCarInfoList(List<CarInfo> list) {
        if (list == null) {
            Logger2.error(TAG, "car info list is null!");
        } else {
            for (CarInfo info : list) {
                info.setCompanyId(String.valueOf(SdkHelper.getCompanyId()));
            }
            mProcessor.send(5, new Response(1, "carInfo", list));
        }
    }

    public static void sendCarInstruction(List<ControlInstruction> list) {
        mProcessor.send(3, new Response(1, "instruction", list));
    }

    public static void sendCarStatus(CarStatus status) {
        mProcessor.send(2, new Response(1, "carStatus", status));
    }

    public static void sendCarStatusList(List<CarStatus> list) {
        mProcessor.send(6, new Response(1, "carStatus", list));
    }

    public static void sendControlMessage(ControlMessage message) {
        mProcessor.send(4, new Response(1, "control message", message));
    }

    /**
     * Read by isInitComplete and by registerCallback to decide whether to replay onComplete.
     */
    public static void setInitComplete(boolean complete) {
        sInitComplete = complete;
    }

    public static void subscribe() {
        mProcessor.request(RequestType.SUBSCRIBE);
    }

    public static boolean supportCarControl() {
        Context context = CarLink.getApplicationContext();

        // Returns false until CarLink.init has stored a context.
        if (context == null) {
            Logger2.error(TAG, "sdk context null");
            return false;
        } else {
            return CarLinkUnit.getCarLinkClient(context).isSupportedFeature(CarLink.FLAG_CAR_CONTROL);
        }
    }

    public static void unregisterCallback(ICarControlCallback callback) {
        if (callback == null) {
            Logger2.error(TAG, "callback is null!");
        } else {
            synchronized (mCallbacks) {
                // Removal uses equals, so an unregistered callback is a no-op.
                mCallbacks.remove(callback);
            }
        }
    }
}
