package com.obnonex.carcontrol.remote.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.carcontrol.constants.CarControlConstants;
import com.welreria.mgbase.network.NetConstant;
import com.welreria.mgbase.util.LoginUserUtil;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 车控指令请求：随机码、PIN码校验、指令下发、指令状态四个接口的地址与参数。
 * 接口返回的 data 为 JSON：随机码 rav_code，校验结果 pvCode，指令 command_id，状态 command_status（02 成功，03 失败）。
 */
public class VehicleRemoteCommandRequest extends RemoteCommandRequest {

    public static final String RANDOM_CODE_URL = NetConstant.urlBase + "/user/1.0/randomCodeWithToken";

    private final String commandUrl;
    private final VehicleCommandRequest commandParams;

    public VehicleRemoteCommandRequest(int commandType, String vin, boolean onlyCheckPin, String pinCode,
                                       String commandUrl, VehicleCommandRequest commandParams) {
        super(commandType, vin, onlyCheckPin, true, pinCode, REQUEST_TIME_OUT, true, REQUEST_INTERVAL_DURATION);
        this.commandUrl = commandUrl;
        this.commandParams = commandParams;
    }

    @Override
    public String transformerRandomCode(String randomCode) {
        return optString(randomCode, "rav_code");
    }

    @Override
    public String transformerPvCode(String pvCode) {
        return optString(pvCode, "pvCode");
    }

    @Override
    public String transformerCommandId(String commandId) {
        return optString(commandId, "command_id");
    }

    @Override
    public String createRequestRandomCodeUrl() {
        return RANDOM_CODE_URL;
    }

    @Override
    public String createRequestCheckPinCodeUrl() {
        return NetConstant.CHECK_PIN_CODE;
    }

    @Override
    public String createRequestExecuteCommandUrl() {
        return commandUrl;
    }

    @Override
    public String createRequestCommandStateUrl() {
        return CarControlConstants.CONTROL_STATUS;
    }

    @Override
    public Map<String, Object> createRequestRandomCodeParams() {
        Map<String, Object> params = baseParams();
        return params;
    }

    @Override
    public Map<String, Object> createRequestCheckPinCodeParams(String A2, String randomCode) {
        Map<String, Object> params = baseParams();
        params.put("pin_code", sha256Hex(pinCode));
        params.put("rav_code", A2);
        return params;
    }

    @Override
    public Map<String, Object> createRequestExecuteCommandParams(String A3, String pinCode) {
        Map<String, Object> params = baseParams();
        if (commandParams != null) {
            Gson gson = new Gson();
            Map<String, Object> fields = gson.fromJson(gson.toJson(commandParams), new TypeToken<Map<String, Object>>() {
            }.getType());
            params.putAll(fields);
        }
        params.put("pv_code", A3);
        return params;
    }

    @Override
    public Map<String, Object> createRequestCommandStateParams(String A4, String checkPinCode) {
        Map<String, Object> params = baseParams();
        params.put("command_id", A4);
        return params;
    }

    @Override
    public boolean isSuccessCommandState(String status) {
        return STATUS_COMMAND_COMPLETED.equals(optString(status, "command_status"));
    }

    @Override
    public boolean isFailureCommandState(String status) {
        return STATUS_COMMAND_FAIL.equals(optString(status, "command_status"));
    }

    private Map<String, Object> baseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginUserUtil.getUserToken());
        params.put("vin", commandVin);
        return params;
    }

    /** content 为 JSON 时取其中的 key，否则原样返回 */
    private static String optString(String content, String key) {
        if (TextUtils.isEmpty(content) || !content.trim().startsWith("{")) {
            return content;
        }
        try {
            return new JSONObject(content).optString(key);
        } catch (Exception e) {
            return content;
        }
    }

    /** PIN码按 SHA-256 十六进制上送 */
    public static String sha256Hex(String value) {
        if (value == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
