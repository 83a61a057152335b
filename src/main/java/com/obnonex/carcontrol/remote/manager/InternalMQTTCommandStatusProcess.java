/*
 * Waits for a command's final status over MQTT after the command was sent, and turns it into one
 * RemoteCommandState. On subscribe it reports STATE_REQUEST_STATUS_START to the manager, records
 * the start time, registers itself as an MQTT message listener and arms a 70-second timeout on the
 * main looper. Each incoming payload is filtered by command_id and checked against the request's
 * success and failure rules. A final status cancels the timeout, unregisters the listener and
 * posts STATE_SUCCESS or STATE_FAILED to the emitter; with no final status, the timeout emits
 * STATE_TIMEOUT instead. Both paths record an analytics event.
 */
package com.obnonex.carcontrol.remote.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.obnonex.carcontrol.mqtt.MqttConnection;
import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.process.ProcessEmitter;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;
import com.obnonex.carcontrol.utils.VehicleMainGioTrackUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @PackageName: com.obnonex.carcontrol.remote.manager
 * @ClassName: InternalMQTTCommandStatusProcess
 */
final class InternalMQTTCommandStatusProcess extends CommonExecuteProcess<RemoteCommandState>
        implements MqttConnection.MqttMessageListener {

    private static final int MSG_TYPE_TIMEOUT = 10086;
    /**
     * Milliseconds; 70000 is 70 seconds. The timeout event reports this same figure as its time.
     */
    private static final long MQTT_TIMEOUT = 70000;

    /**
     * Set in onSubscribe; the result event measures elapsed milliseconds from here.
     */
    private long startTime;
    /**
     * Bound to the main looper, so the timeout and the posted final result run one after another
     * on the same thread, never at once. Each one checks processEmitter, then nulls it, so only
     * the first of the two reaches the emitter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPE_TIMEOUT:
                    // Tracks first with a null response, so the event records time 70000 and
                    // message size 0.
                    onVehicleMqttEventTrack(request, null, null, true);
                    if (mqttConnection != null) {
                        mqttConnection.unregisterCallback(InternalMQTTCommandStatusProcess.this);
                    }
                    if (processEmitter != null) {
                        processEmitter.onSuccess(new RemoteCommandState(RemoteCommandState.STATE_TIMEOUT,
                                request.commandType, request.commandVin, null, commandId));
                    }
                    processEmitter = null;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Obtained lazily in mqttSubscribe and used again to unregister on both the final and the
     * timeout path.
     */
    MqttConnection mqttConnection;
    /**
     * When it is null, no command_id filtering is done and every message with a final status ends
     * the step.
     */
    final String commandId;


    InternalMQTTCommandStatusProcess(AbstractRemoteCommandExecuteManager manager,
                                     RemoteCommandRequest request, String lastProcessResponse,
                                     String commandId) {
        super(manager, request, lastProcessResponse);
        this.commandId = commandId;
    }

    @Override
    protected void notifySuccess(RemoteCommandRequest request, String response) {
        // These stay at their initial values when the payload is not JSON or has no data object.
        // Such a message is then dropped by the command_id filter whenever commandId is set.
        String statusValue = "";
        String commandIdResp = "";
        try {
            // statusValue becomes the whole data object as JSON text, which is what the request's
            // success and failure checks receive.
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data != null) {
                commandIdResp = data.optString("command_id");
                statusValue = data.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 根据commandId过滤
        if (commandId != null && !commandId.equals(commandIdResp)) {
            return;
        }

        // A message whose status is neither success nor failure only returns, and the listener and
        // the timeout stay active for later messages.
        boolean completed = request.isSuccessCommandState(statusValue);
        boolean failed = request.isFailureCommandState(statusValue);
        if (completed || failed) {
            // The timeout ends with this command's final status only: a message of another command
            // or a status in between leaves it armed.
            mHandler.removeMessages(MSG_TYPE_TIMEOUT);
            onVehicleMqttEventTrack(request, response, statusValue, false);
            if (mqttConnection != null) {
                mqttConnection.unregisterCallback(this);
            }
            final String status = statusValue;
            // This method runs on the MQTT callback thread, so the result is posted to the main
            // looper, where the timeout also runs and processEmitter is cleared.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> onNotifySuccessResult(completed, request, status));
        }
    }

    /**
     * Emits STATE_SUCCESS when completed is true and STATE_FAILED otherwise, with the data JSON as
     * its content. It then clears the emitter so that a later timeout emits nothing.
     */
    public void onNotifySuccessResult(boolean completed, RemoteCommandRequest request, String statusValue) {
        RemoteCommandState remoteCommandState = new RemoteCommandState(
                completed ? RemoteCommandState.STATE_SUCCESS :
                        RemoteCommandState.STATE_FAILED, request.commandType, request.commandVin,
                statusValue, commandId);
        if (processEmitter != null) {
            processEmitter.onSuccess(remoteCommandState);
        }
        processEmitter = null;
    }

    final void onVehicleMqttEventTrack(RemoteCommandRequest request, String response,
                                       String statusValue, boolean timeout) {
        String eventName = "";
        int eventCode = 0;
        // Maps the command type to an analytics event; paired types such as 1005 and 1006 share
        // one event, code 17. An unmapped type leaves eventName empty, and nothing is tracked.
        switch (request.commandType) {
            case 1000:
                eventName = "carcontrol_hood_perform_mqtt";
                eventCode = 3;
                break;
            case 1001:
                eventName = "carcontrol_trunk_perform_mqtt";
                eventCode = 1;
                break;
            case 1002:
                eventName = "carcontrol_lock_perform_mqtt";
                eventCode = 5;
                break;
            case 1003:
                eventName = "carcontrol_unlock_perform_mqtt";
                eventCode = 7;
                break;
            case 1005:
            case 1006:
                eventName = "carcontrol_airconditioningswitch_perform_mqtt";
                eventCode = 17;
                break;
            case 1007:
            case 1008:
                eventName = "carcontrol_driverheatswitch_perform_mqtt";
                eventCode = 19;
                break;
            case 1009:
            case 1010:
                eventName = "carcontrol_copilotheatswitch_perform_mqtt";
                eventCode = 21;
                break;
            case 1013:
            case 1014:
                eventName = "carcontrol_cleanswitch_perform_mqtt";
                eventCode = 23;
                break;
            case 1023:
            case 1024:
                eventName = "carcontrol_cold_perform_mqtt";
                eventCode = 79;
                break;
            case 1025:
            case 1026:
                eventName = "carcontrol_hot_perform_mqtt";
                eventCode = 78;
                break;
        }
        if (!TextUtils.isEmpty(eventName)) {
            // Size in bytes of the raw payload in the platform default charset, or 0 on timeout.
            // The same value fills both message_size and flow_loss.
            String flowLoss = response == null ? String.valueOf(0) : String.valueOf(response.getBytes().length);
            Map<String, String> params = new HashMap<>();
            // On timeout the time is fixed at 70000; otherwise it is now minus startTime, for
            // example 1200 when the status came 1.2 seconds after subscribe.
            params.put("time", timeout ? "70000" : String.valueOf(System.currentTimeMillis() - startTime));
            //结果
            params.put("result", timeout ? "超时" : request.isSuccessCommandState(statusValue) ? "成功" : "失败");
            params.put("message_size", flowLoss);
            params.put("flow_loss", flowLoss);
            params.put("polling", String.valueOf(0));
            //指令编号
            params.put("cmdid", commandId);
            VehicleMainGioTrackUtils.onVehicleClickTrack(eventName, eventCode, params);
        }
    }

    @Override
    public void onSubscribe(ProcessEmitter<? super RemoteCommandState> emitter) {
        super.onSubscribe(emitter);
        // A step disposed before subscribing reports nothing, and it never registers or arms a
        // timeout.
        if (!isDisposed()) {
            manager.notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_REQUEST_STATUS_START,
                    request.commandType, request.commandVin, lastProcessResponse, commandId));
            startTime = System.currentTimeMillis();
            mqttSubscribe(request);
        }
    }

    private void mqttSubscribe(RemoteCommandRequest request) {
        // Takes the connection from MqttConnection.getInstance() and sets the app context only the
        // first time.
        if (mqttConnection == null) {
            mqttConnection = MqttConnection.getInstance();
            mqttConnection.setContext(Utils.getApp());
        }
        mqttConnection.registerMqttCallback(this);
        // The timeout is armed after registering; the command's final status cancels it.
        mHandler.sendEmptyMessageDelayed(MSG_TYPE_TIMEOUT, MQTT_TIMEOUT);
    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        // Decodes the payload with the platform default charset and calls notifySuccess directly,
        // not onSuccess.
        String message = new String(mqttMessage.getPayload());
        Log.d("Mqtt", "messageArrived: topic = " + topic + " message = " + message);
        notifySuccess(request, message);
    }

}
