package com.obnonex.carcontrol.mqtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welreria.mgbase.util.LoginUserUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 车控结果的 MQTT 连接：连接成功后订阅当前车辆的主题 CONTROL/&lt;vin&gt;，收到的消息分发给已注册的监听者。
 * 服务器地址可由系统属性 {@value #BROKER_PROPERTY} 改写（本机测试指向本地代理）。
 */
public final class MqttConnection {

    private static final String TAG = "Mqtt";
    public static final String SERVER_URI = "ssl://mqtt.vehicle-service.example:8883";
    public static final String BROKER_PROPERTY = "mg.mqtt.broker";
    public static final String TOPIC_PREFIX = "CONTROL/";

    private static volatile MqttConnection sInstance;

    private final List<MqttMessageListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private MqttAsyncClient client;
    private volatile boolean subscribeSuccess;
    private volatile String subscribedTopic;

    public interface MqttMessageListener {
        default void connectFailure(IMqttToken asyncActionToken, Throwable exception) {
        }

        default void subscribeTopicFailure(IMqttToken asyncActionToken, Throwable exception) {
        }

        default void subscribeTopicSuccess(IMqttToken asyncActionToken, String topic) {
        }

        default void messageArrived(String topic, MqttMessage mqttMessage) {
        }
    }

    private MqttConnection() {
    }

    public static MqttConnection getInstance() {
        if (sInstance == null) {
            synchronized (MqttConnection.class) {
                if (sInstance == null) {
                    sInstance = new MqttConnection();
                }
            }
        }
        return sInstance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public boolean isSubscribeSuccess() {
        return isConnected() && subscribeSuccess;
    }

    public void registerMqttCallback(MqttMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterCallback(MqttMessageListener listener) {
        listeners.remove(listener);
    }

    /** 连接服务器，成功后订阅当前车辆的主题 */
    public synchronized void connect() {
        try {
            if (client == null) {
                String uri = System.getProperty(BROKER_PROPERTY, SERVER_URI);
                client = new MqttAsyncClient(uri, "mg_" + UUID.randomUUID(), new MemoryPersistence());
                client.setCallback(new MqttCallbackExtended() {
                    @Override
                    public void connectComplete(boolean reconnect, String serverURI) {
                        if (reconnect) {
                            subscribeCurrentVin();
                        }
                    }

                    @Override
                    public void connectionLost(Throwable cause) {
                        subscribeSuccess = false;
                        Log.w(TAG, "connectionLost", cause);
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) {
                        for (MqttMessageListener listener : listeners) {
                            listener.messageArrived(topic, message);
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }
                });
            }
            if (client.isConnected()) {
                subscribeCurrentVin();
                return;
            }
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            String userId = LoginUserUtil.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                options.setUserName(userId);
                String token = LoginUserUtil.getUserToken();
                if (!TextUtils.isEmpty(token)) {
                    options.setPassword(token.toCharArray());
                }
            }
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    subscribeCurrentVin();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.w(TAG, "connect failure", exception);
                    for (MqttMessageListener listener : listeners) {
                        listener.connectFailure(asyncActionToken, exception);
                    }
                }
            });
        } catch (MqttException e) {
            Log.w(TAG, "connect", e);
            for (MqttMessageListener listener : listeners) {
                listener.connectFailure(null, e);
            }
        }
    }

    private void subscribeCurrentVin() {
        String vin = LoginUserUtil.getVin();
        if (!TextUtils.isEmpty(vin)) {
            subscribe(TOPIC_PREFIX + vin);
        }
    }

    /** 订阅主题；已订阅的其他车辆主题先退订 */
    public synchronized void subscribe(String topic) {
        if (!isConnected()) {
            return;
        }
        try {
            if (subscribedTopic != null && !subscribedTopic.equals(topic)) {
                client.unsubscribe(subscribedTopic);
                subscribeSuccess = false;
            }
            client.subscribe(topic, 1, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    subscribedTopic = topic;
                    subscribeSuccess = true;
                    for (MqttMessageListener listener : listeners) {
                        listener.subscribeTopicSuccess(asyncActionToken, topic);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    subscribeSuccess = false;
                    for (MqttMessageListener listener : listeners) {
                        listener.subscribeTopicFailure(asyncActionToken, exception);
                    }
                }
            });
        } catch (MqttException e) {
            for (MqttMessageListener listener : listeners) {
                listener.subscribeTopicFailure(null, e);
            }
        }
    }
}
