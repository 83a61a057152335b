package com.obnonex.carcontrol.push;

import android.text.TextUtils;

import com.obnonex.push.PushObserver;
import com.obnonex.push.bean.PushEvent;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 车控推送分发：按消息的 msg_type 交给声明了该类型（{@link MessageType}）的观察者
 */
public final class CarControlPushObserver implements PushObserver {

    private static final CarControlPushObserver INSTANCE = new CarControlPushObserver();
    private static final List<IControlPushObserver> observers = new CopyOnWriteArrayList<>();

    private CarControlPushObserver() {
    }

    public static CarControlPushObserver getInstance() {
        return INSTANCE;
    }

    public static void register(IControlPushObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onPushEvent(PushEvent event) {
        String content = event.getExtra();
        if (TextUtils.isEmpty(content) && event.getMessage() != null) {
            content = event.getMessage().getContent();
        }
        dispatch(content);
    }

    /** 把消息交给关心其类型的观察者 */
    static void dispatch(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String msgType;
        try {
            msgType = new JSONObject(content).optString("msg_type");
        } catch (Exception e) {
            return;
        }
        for (IControlPushObserver observer : observers) {
            MessageType type = observer.getClass().getAnnotation(MessageType.class);
            if (type == null) {
                continue;
            }
            for (String value : type.value()) {
                if (TextUtils.equals(value, msgType)) {
                    observer.update(content);
                    break;
                }
            }
        }
    }
}
