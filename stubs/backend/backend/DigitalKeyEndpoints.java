package backend;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the part "Digital key": the key SDK's cloud (com.renveto.key
 * HttpApi, base .../digitalkey/, JSON {token, params{...}} URL-encoded in the query parameter "data",
 * envelope {req_id, data, err_resp}).
 */
final class DigitalKeyEndpoints {

    private DigitalKeyEndpoints() {
    }

    static void register(Backend backend) {
        // NetManager.downLoadDigitalKey: ActiveKeyJson for the vehicle; the key issued is remembered per vin
        backend.on("POST", "/digitalkey/1.0/downLoadDigitalKey", req -> {
            Map<String, Object> params = params(req);
            String vin = String.valueOf(params.get("vin"));
            if (!VIN.equals(vin)) {
                return error(4001, "no digital key for this vehicle");
            }
            backend.store.put("dk.downloaded." + vin, params.get("deviceId"));
            return ok(activeKey(vin, "K0001"));
        });
        // NetManager.sendActiveCondition (DigitalKeySDK$20): the owner key with S for the car
        backend.on("POST", "/digitalkey/1.0/uploadActivationCondition", req -> {
            String vin = String.valueOf(params(req).get("vin"));
            if (!VIN.equals(vin)) {
                return error(4001, "no digital key for this vehicle");
            }
            backend.store.put("dk.activated." + vin, true);
            return ok(activeKey(vin, "K0001"));
        });
        // NetManager.updateActivationStatus / upLoadKeyDownloadStatus: ResultResponse
        backend.on("POST", "/digitalkey/1.0/updateActivationStatus", req -> ok(result(true)));
        backend.on("POST", "/digitalkey/1.0/upLoadKeyDowloadStatus", req -> ok(result(true)));
        // NetManager.timeSync (RtcTimeSyncObserver): TimeSyncJson with the signed time for the car
        backend.on("POST", "/digitalkey/1.1/timeSync", req -> {
            Map<String, Object> params = params(req);
            backend.store.put("dk.timeSync.rnd", params.get("rnd"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("encryptedTime", "0011223344556677");
            return ok(data);
        });
        registerHost(backend);
        registerLbs(backend);
        registerAudioClone(backend);
    }

    private static Map<String, Object> bm(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 0);
        r.put("msg", "success");
        r.put("data", data);
        return r;
    }

    /**
     * The vehicle SDK's voice clone (AudioCloneService, base .../v1/audio-clone/, envelope {code, msg, data}) and the
     * schedule upload of its journey helper. A recording passes the check unless its text id ends in "-bad"; the
     * recordings checked and the tasks submitted are remembered.
     */
    static void registerAudioClone(Backend backend) {
        backend.on("POST", "/v1/audio-clone/train/checkAudio", req -> {
            String textId = String.valueOf(req.form.get("textId"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (textId.endsWith("-bad")) {
                data.put("pass", false);
                data.put("correctText", "今天<mark>天气</mark>很好");
                data.put("errorMsg", "有字读得不清楚，请重新录制");
            } else {
                data.put("pass", true);
                backend.store.merge("tts.checked", 1, (a, b) -> (Integer) a + 1);
            }
            return bm(data);
        });
        backend.on("POST", "/v1/audio-clone/train/submit", req -> {
            backend.store.put("tts.submitted", req.json().get("voiceId"));
            return bm(true);
        });
        backend.on("POST", "/v1/lbs-service/sdk/journey/upload", req -> {
            Map<String, Object> body = req.json();
            @SuppressWarnings("unchecked")
            Map<String, Object> schedule = (Map<String, Object>) body.get("schedule");
            @SuppressWarnings("unchecked")
            java.util.List<Object> uploaded = (java.util.List<Object>) backend.store.computeIfAbsent("journey.uploaded", k -> new java.util.ArrayList<>());
            uploaded.add(schedule.get("scheduleName"));
            return bm(null);
        });
    }

    /**
     * The vehicle SDK's LBS search (com.cyderen.sdk SearchApiService: JSON body of the request, envelope {code, msg, data}):
     * POIs whose name holds the keywords; the last query is remembered.
     */
    static void registerLbs(Backend backend) {
        backend.on("POST", "/v1/lbs-service/sdk/near/search", req -> {
            Map<String, Object> body = req.json();
            backend.store.put("lbs.near.keywords", body.get("keywords"));
            java.util.List<Map<String, Object>> found = new java.util.ArrayList<>();
            for (String[] poi : new String[][]{{"B0001", "示例大厦停车场", "上海市静安区威海路489号"}, {"B0002", "人民广场地下停车场", "上海市黄浦区人民大道"}}) {
                Object keywords = body.get("keywords");
                if (keywords == null || poi[1].contains(String.valueOf(keywords))) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("poiId", poi[0]);
                    p.put("name", poi[1]);
                    p.put("address", poi[2]);
                    found.add(p);
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", 0);
            r.put("msg", "success");
            r.put("data", found);
            return r;
        });
    }

    /**
     * The host's key service (DKRepository through VehicleBasicDataManager: form POST, fields token, brandCode,
     * appId, params as JSON; the app reads the whole envelope).
     */
    static void registerHost(Backend backend) {
        // KeyListToolbarActivity: the owner's key of the selected vehicle
        backend.on("POST", "/digitalkey/1.0/getDigitalKeyInfoByUserAndVin", req -> {
            Map<String, Object> params = formParams(req);
            if (!VIN.equals(params.get("vin"))) {
                return ok(null);
            }
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("vin", VIN);
            key.put("keyStatus", backend.store.containsKey("dk.activated." + VIN) ? "1" : "0");
            key.put("downloadStatus", backend.store.containsKey("dk.downloaded." + VIN) ? "1" : "0");
            key.put("krId", "K0001");
            key.put("owner", true);
            key.put("bluetoothMac", "AABBCCDDEE01");
            return ok(key);
        });
        // KeyListToolbarActivity: keys the owner shared
        backend.on("POST", "/digitalkey/1.0/getGrantDigitalKeyListByUserAndVin", req -> {
            Map<String, Object> grant = new LinkedHashMap<>();
            grant.put("keyId", 2001);
            grant.put("name", "家人");
            grant.put("phone", "138****0001");
            grant.put("validityName", "永久有效");
            return ok(java.util.List.of(grant));
        });
        // DigitalKeyServiceImpl.verityAuthCode: the grant code sent by SMS; the seed code is 246810
        backend.on("POST", "/digitalkey/1.0/checkGrantCode", req -> {
            Map<String, Object> params = formParams(req);
            backend.store.put("dk.grantCode", params.get("mvCode"));
            if (!"246810".equals(params.get("mvCode"))) {
                return error(4002, "验证码错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mv_code", "MV-" + params.get("vin"));
            return ok(data);
        });
        // DKServiceDelegate: whether the owner key (K1) is in the car
        backend.on("POST", "/digitalkey/1.0/checkCarActivationStatus", req ->
                ok(result(backend.store.containsKey("dk.activated." + formParams(req).get("vin")))));
        // DKRepository.queryICCECardStatus: no wallet card opened
        backend.on("POST", "/digitalkey/1.0/checkIcceCardStatus", req -> ok(false));
        // DigitalKeyServiceImpl.modifyFunctionCodeEnableState: form fields enFunCodes / disFunCodes
        backend.on("POST", "/vehicle/1.1/setFunc", req -> {
            backend.store.put("dk.funcCodes", req.form.get("enFunCodes") + "|" + req.form.get("disFunCodes"));
            return ok(true);
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> formParams(Backend.Request req) {
        String params = req.form.get("params");
        return params == null ? new LinkedHashMap<>() : new Gson().fromJson(params, Map.class);
    }

    /** The seeded vehicle that has a digital key. */
    static final String VIN = "LSJA24U60MG000001";

    @SuppressWarnings("unchecked")
    static Map<String, Object> params(Backend.Request req) {
        String data = req.query.get("data");
        if (data == null) {
            return new LinkedHashMap<>();
        }
        Map<String, Object> body = new Gson().fromJson(data, Map.class);
        Object params = body.get("params");
        return params instanceof Map ? (Map<String, Object>) params : new LinkedHashMap<>();
    }

    static Map<String, Object> activeKey(String vin, String keyId) {
        Map<String, Object> kr = new LinkedHashMap<>();
        kr.put("keyId", keyId);
        kr.put("krHex", "0102030405060708");
        kr.put("userId", "10001");
        kr.put("deviceId", "device-1");
        kr.put("vin", vin);
        kr.put("style", "1");
        kr.put("offlineTimes", "30");
        kr.put("startTime", "2026-01-01 00:00:00");
        kr.put("endTime", "2036-01-01 00:00:00");
        Map<String, Object> aux = new LinkedHashMap<>();
        aux.put("bleMac", "AA:BB:CC:DD:EE:01");
        aux.put("phoneManufacturer", "4d47");
        aux.put("phoneModel", "5431");
        aux.put("calibrationData", "00");
        aux.put("personalizedData", "01");
        aux.put("cardAtc", "0000000000000001");
        aux.put("signature", "a1b2");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ks", "00112233445566778899aabbccddeeff");
        data.put("kr", kr);
        data.put("s", "5a5a5a5a");
        data.put("krId", keyId);
        data.put("auxiliaryInfo", aux);
        return data;
    }

    static Map<String, Object> result(boolean result) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        return data;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("req_id", "dk-1");
        r.put("data", data);
        return r;
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("msg", msg);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("req_id", "dk-1");
        r.put("err_resp", err);
        return r;
    }
}
