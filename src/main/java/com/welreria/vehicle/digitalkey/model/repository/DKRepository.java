/*
 * Wraps the digital key HTTP calls as RxJava Singles on top of
 * VehicleBasicDataManager.doPostToOriginalString. There are two post paths. Typed request beans
 * get the caller's second-to-last string written in as their token. Raw maps, used by the
 * auth-code and function-code calls, carry the token themselves and have it stripped from the
 * logged copy. Both paths log the request and then, through doOnEvent, log the response or the
 * error message, at error level on failure. Most methods return the raw response string, while
 * queryICCECardStatus and modifyFunctionCodeEnableState map it to the boolean "data" field.
 */
package com.welreria.vehicle.digitalkey.model.repository;

import android.text.TextUtils;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.digitalkey.constant.DKUrlConstants;
import com.welreria.vehicle.digitalkey.model.dto.request.BaseDKRequest;
import com.welreria.vehicle.digitalkey.model.dto.request.BaseVinRequest;
import com.welreria.vehicle.digitalkey.model.dto.request.CheckActivationStateRequest;
import com.welreria.vehicle.digitalkey.model.dto.request.GrantDKDTO;
import com.welreria.vehicle.digitalkey.model.dto.request.GrantDKRequest;
import com.welreria.vehicle.digitalkey.model.dto.request.ManagementDKRequest;
import com.welreria.vehicle.digitalkey.model.dto.request.ModifyDKDTO;
import com.welreria.vehicle.digitalkey.model.dto.request.ModifyDKRequest;
import com.welreria.vehicle.digitalkey.model.dto.request.QueryDKInfoDTO;
import com.welreria.vehicle.digitalkey.model.dto.request.SetPersonalizationRequest;
import com.welreria.vehicle.digitalkey.model.dto.request.VinDTO;
import com.welreria.vehicle.digitalkey.utils.DKLogUtils;
import com.welreria.vehicle.digitalkey.utils.DKPhoneUtils;
import com.welreria.vehicle.utils.GsonUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DKRepository {
    /**
     * Eagerly created shared instance. The class has no instance fields, so other instances made
     * through the public constructor behave the same way.
     */
    private static final DKRepository INSTANCE = new DKRepository();

    public DKRepository() {

    }

    public static DKRepository get() {
        return INSTANCE;
    }

    /**
     * The first parameter, whatever callers name it, becomes the request token. Logging runs
     * before updateUserToken, so the logged JSON does not yet contain that token. The try/catch
     * keeps a serialization or logging failure from stopping the request.
     */
    private <T extends BaseRequestBean> Single<String> post(String vin, String url, T request) {
        try {
            printRequestLog(url, GsonUtils.obj2Json(request));
        } catch (Throwable ignored) {
        }
        // singleOrError turns an empty upstream into a NoSuchElementException and more than one
        // item into an IllegalArgumentException. doOnEvent only observes the success or error and
        // passes it through unchanged.
        return VehicleBasicDataManager.doPostToOriginalString(url, updateUserToken(request, vin)).singleOrError().doOnEvent((s, throwable) -> processOnEvent(url, s, throwable));
    }

    /**
     * Map-based variant for endpoints whose body is a flat map with the token inside it.
     */
    private Single<String> post(String url, Map<String, Object> param) {
        // the token is left out of the logged parameters
        Map<String, Object> logParam = new HashMap<>(param);
        // Removing the token from the copy leaves it in the map that is actually posted.
        logParam.remove("token");
        // Uses Map.toString, so a nested "params" JSON string appears verbatim in the log.
        printRequestLog(url, logParam.toString());
        return VehicleBasicDataManager.doPostToOriginalString(url, param).singleOrError().doOnEvent((s, throwable) -> processOnEvent(url, s, throwable));
    }

    /**
     * On failure the throwable's message replaces the content. If that message is null,
     * String.format prints "null".
     */
    private void processOnEvent(String url, String content, Throwable throwable) {
        boolean hasError = false;
        if (throwable != null) {
            content = throwable.getMessage();
            hasError = true;
        }
        printResponseLog(url, content, hasError);
    }

    private void printResponseLog(String url, String content, boolean hasError) {
        if (hasError) {
            DKLogUtils.e("DigitalKeyService", String.format("response--->[url:%s,content:%s]", url, content));
        } else {
            DKLogUtils.i("DigitalKeyService", String.format("response--->[url:%s,content:%s]", url, content));
        }
    }

    private void printRequestLog(String url, String content) {
        DKLogUtils.i("DigitalKeyService", String.format("request--->[url:%s,params:%s]", url, content));
    }

    /**
     * Uses the fixed path constant instead of a caller-supplied URL. The response is reduced to
     * its "data" boolean.
     */
    public Single<Boolean> queryICCECardStatus(String accessToken, String vin) {
        return post(accessToken, DKUrlConstants.DK_QUERY_ICCE_CARD_STATUS, new BaseVinRequest(new VinDTO(vin))).map(DKRepository::parseCardStatus);
    }

    /**
     * JSONObject.getBoolean throws if "data" is missing or is neither a boolean nor the string
     * "true"/"false" in any case. Thrown inside map, this makes the Single fail. For example,
     * {"data":true} gives true and {"data":"FALSE"} gives false.
     */
    static Boolean parseCardStatus(String s) throws Throwable {
        JSONObject jsonObject = new JSONObject(s);
        return jsonObject.getBoolean("data");
    }

    public Single<String> queryK1ActivationStatus(String token, String activationStateUrl, String vin, String pin) {
        return post(token, activationStateUrl, new CheckActivationStateRequest(new CheckActivationStateRequest.ActivationStateDTO(vin, pin)));
    }

    /**
     * Adds the device's phone brand and model, so the server sees which handset is asking.
     */
    public Single<String> queryDKInfo(String userName, String queryDkInfoUrl, String vin) {
        return post(userName, queryDkInfoUrl, new BaseDKRequest(new QueryDKInfoDTO(vin, DKPhoneUtils.getPhoneBrand(), DKPhoneUtils.getPhoneModel())));
    }


    public Single<String> queryGrantDKeys(String token, String queryDKKeyListUrl, String vin) {
        return post(token, queryDKKeyListUrl, new BaseVinRequest(new VinDTO(vin)));
    }

    public Single<String> queryDKPersonalizationSetting(String userName, String queryPersonalizationUrl, String vin) {
        return post(userName, queryPersonalizationUrl, new BaseVinRequest(new VinDTO(vin)));
    }

    /**
     * Sends three settings in one request. The next three methods each send a single setting
     * through its own DTO to the same kind of URL.
     */
    public Single<String> modifyDKPersonalizationSetting(String userName, String updateSettingsUrl, String vin, boolean singleLock, boolean welcomeWord, boolean sliceUnlock) {
        return post(userName, updateSettingsUrl, new SetPersonalizationRequest(new SetPersonalizationRequest.SetPersonalizationDTO(vin, singleLock, welcomeWord, sliceUnlock)));
    }

    public Single<String> modifyDKAutoLockPersonalizationSetting(String userName, String updateSettingsUrl, String vin, boolean enableAutoLock) {
        return post(userName, updateSettingsUrl, new SetPersonalizationRequest(new SetPersonalizationRequest.SetAutoLockPersonalizationDTO(vin, enableAutoLock)));
    }

    public Single<String> modifyDKAutoUnLockPersonalizationSetting(String userName, String updateSettingsUrl, String vin, boolean enableAutoUnLock) {
        return post(userName, updateSettingsUrl, new SetPersonalizationRequest(new SetPersonalizationRequest.SetAutoUnLockPersonalizationDTO(vin, enableAutoUnLock)));
    }

    public Single<String> modifyDKWelcomePersonalizationSetting(String userName, String updateSettingsUrl, String vin, boolean enableWelcome) {
        return post(userName, updateSettingsUrl, new SetPersonalizationRequest(new SetPersonalizationRequest.SetWelcomePersonalizationDTO(vin, enableWelcome)));
    }

    /**
     * start and end are passed through as longs alongside validityScope; no check is made here
     * that end follows start.
     */
    public Single<String> grantDK(String userName, String grantUrl, String vin, String phone, String name, String permission, long start, long end, String validityScope) {
        return post(userName, grantUrl, new GrantDKRequest(new GrantDKDTO(vin, phone, name, permission, start, end, validityScope)));
    }

    /**
     * enableDK and cancelDK build identical bodies, so only the URL decides which action the
     * server performs.
     */
    public Single<String> enableDK(String userName, String enableUrl, String vin, long keyId) {
        return post(userName, enableUrl, new ManagementDKRequest(new ManagementDKRequest.ManagementDKDTO(vin, keyId)));
    }

    public Single<String> modifyDK(String userName, String modifyUrl, long keyId, String vin, String phone, String name, long start, long end, String validityScope) {
        // ModifyDKDTO takes phone before vin, unlike this method's parameter order. Keep the two
        // aligned if either signature changes.
        return post(userName, modifyUrl, new ModifyDKRequest(new ModifyDKDTO(keyId, phone, vin, name, start, end, validityScope)));
    }

    public Single<String> cancelDK(String userName, String cancelUrl, long keyId, String vin) {
        return post(userName, cancelUrl, new ManagementDKRequest(new ManagementDKRequest.ManagementDKDTO(vin, keyId)));
    }

    /**
     * The top level carries token, brandCode, appId and the captcha fields. "params" is a JSON
     * string, not a nested object, holding vin, brandCode, mobile and the captcha fields again.
     * Reading brandCode once keeps both copies equal.
     */
    public Single<String> sendAuthCode(String token, String url, String vin, String phone, String captchaId, String neCaptchaValidate) {
        String brandCode = VehicleCoreConstant.getBrandCode();
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, String> paramsMap = new HashMap<>();
        bodyMap.put("token", token);
        bodyMap.put("brandCode", brandCode);
        bodyMap.put("appId", VehicleCoreConstant.getAppId());
        bodyMap.put("captchaId", captchaId);
        bodyMap.put("neCaptchaValidate", neCaptchaValidate);
        paramsMap.put("vin", vin);
        paramsMap.put("brandCode", brandCode);
        paramsMap.put("mobile", phone);
        paramsMap.put("captchaId", captchaId);
        paramsMap.put("neCaptchaValidate", neCaptchaValidate);
        String params = GsonUtils.obj2Json(paramsMap);
        bodyMap.put("params", params);
        return post(url, bodyMap);
    }

    /**
     * Same body shape as sendAuthCode, but mvCode and opType appear only inside the "params" JSON
     * string.
     */
    public Single<String> checkAuthCode(String token, String url, String vin, String phone, String mvCode, String opType) {
        String brandCode = VehicleCoreConstant.getBrandCode();
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, String> paramsMap = new HashMap<>();
        bodyMap.put("token", token);
        bodyMap.put("brandCode", brandCode);
        bodyMap.put("appId", VehicleCoreConstant.getAppId());
        paramsMap.put("vin", vin);
        paramsMap.put("brandCode", brandCode);
        paramsMap.put("mobile", phone);
        paramsMap.put("mvCode", mvCode);
        paramsMap.put("opType", opType);
        String params = GsonUtils.obj2Json(paramsMap);
        bodyMap.put("params", params);
        return post(url, bodyMap);
    }

    /**
     * Both lists are joined with commas, and a key is left out when its joined value is null or
     * empty. For example, enCodes ["A","","B"] sends enFunCodes "A,B", while disCodes [""] or null
     * sends no disFunCodes. The result is the response's "data" boolean.
     */
    public Single<Boolean> modifyFunctionCodeEnableState(String token, String vin, List<String> enCodes, List<String> disCodes) {
        String brandCode = VehicleCoreConstant.getBrandCode();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("token", token);
        bodyMap.put("brandCode", brandCode);
        bodyMap.put("appId", VehicleCoreConstant.getAppId());
        bodyMap.put("vin", vin);
        String enFunCodes = formatFunctionCode(enCodes);
        if (!TextUtils.isEmpty(enFunCodes)) bodyMap.put("enFunCodes", enFunCodes);

        String disFunCodes = formatFunctionCode(disCodes);
        if (!TextUtils.isEmpty(disFunCodes)) bodyMap.put("disFunCodes", disFunCodes);

        return post(DKUrlConstants.DK_MODIFY_FUNCTION_CODE_ENABLE_STATE, bodyMap).map(DKRepository::parseModifyResult);
    }

    /**
     * Parsed and failed in the same way as parseCardStatus.
     */
    static Boolean parseModifyResult(String s) throws Throwable {
        JSONObject jsonObject = new JSONObject(s);
        return jsonObject.getBoolean("data");
    }

    /**
     * Mutates the given bean in place and returns the same instance. The parameter named userName
     * is what ends up as the token.
     */
    private <T extends BaseRequestBean> T updateUserToken(T request, String userName) {
        request.setToken(userName);
        return request;
    }

    private String formatFunctionCode(List<String> codeList) {
        // A null or empty list gives null. A list whose entries are all null or empty gives "",
        // which callers treat the same way through TextUtils.isEmpty.
        if (codeList == null || codeList.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeList.size(); i++) {
            String item = codeList.get(i);
            if (TextUtils.isEmpty(item)) continue;
            // The separator is written only once something is already in the builder, so skipped
            // blanks never produce a leading or doubled comma: ["", "X", "", "Y"] becomes "X,Y".
            if (sb.length() != 0) sb.append(",");
            sb.append(item);
        }
        return sb.toString();
    }
}
