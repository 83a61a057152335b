package backend;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the digital key: the key SDK's cloud (com.renveto.key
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
        // NetManager.sendActiveCondition (KeyActivationObserver): the owner key with S for the car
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

    /** The sentences of a voice clone task (seed data, the same for adult and child voices): text and its pinyin. */
    private static final String[][] TTS_TEXTS = {
            {"周末一起去海边看日出", "zhou mo yi qi qu hai bian kan ri chu"},
            {"我们出发吧", "wo men chu fa ba"},
            {"前方路口请右转", "qian fang lu kou qing you zhuan"},
            {"车门已经锁好了", "che men yi jing suo hao le"},
            {"空调已为你打开", "kong tiao yi wei ni da kai"},
            {"请系好安全带", "qing ji hao an quan dai"},
            {"今天天气很好", "jin tian tian qi hen hao"},
            {"电量充足可以放心出行", "dian liang chong zu ke yi fang xin chu xing"},
            {"欢迎回家", "huan ying hui jia"},
            {"路上注意安全", "lu shang zhu yi an quan"},
            {"导航已经开始", "dao hang yi jing kai shi"},
            {"今晚早点休息", "jin wan zao dian xiu xi"},
            {"座椅加热已打开", "zuo yi jia re yi da kai"},
            {"前方有测速摄像头", "qian fang you ce su she xiang tou"},
            {"记得带上雨伞", "ji de dai shang yu san"},
            {"音乐马上为你播放", "yin yue ma shang wei ni bo fang"},
            {"车窗已经关好", "che chuang yi jing guan hao"},
            {"祝你一路顺风", "zhu ni yi lu shun feng"},
            {"停车场就在左手边", "ting che chang jiu zai zuo shou bian"},
            {"谢谢你的陪伴", "xie xie ni de pei ban"},
    };

    /** A recording (16 kHz, 16-bit mono WAV) needs a quarter of a second of sound for each character of its sentence. */
    private static final int TTS_BYTES_PER_CHAR = 32000 / 4;

    /**
     * The vehicle SDK's voice clone (AudioCloneService, base .../v1/audio-clone/, envelope {code, msg, data}) and the
     * schedule upload of its journey helper. A created task ("tts.task") holds the seed sentences; a recording passes
     * its check when it is long enough for its sentence, else the sentence comes back with the part not reached marked;
     * a task whose sentences all passed is submitted into the user's voices ("tts.voices"), being made (CREATING).
     */
    @SuppressWarnings("unchecked")
    static void registerAudioClone(Backend backend) {
        backend.on("POST", "/v1/audio-clone/voiceList", req ->
                bm(backend.store.getOrDefault("tts.voices", new java.util.ArrayList<>())));
        // the unfinished task and its sentences not yet passed (data null without one)
        backend.on("POST", "/v1/audio-clone/userVoiceStatus", req -> {
            Map<String, Object> task = (Map<String, Object>) backend.store.get("tts.task");
            if (task == null) {
                return bm(null);
            }
            Map<String, Object> data = new LinkedHashMap<>(task);
            java.util.List<Object> left = new java.util.ArrayList<>();
            for (Map<String, Object> text : (java.util.List<Map<String, Object>>) task.get("texts")) {
                if (!Boolean.TRUE.equals(text.get("passed"))) {
                    left.add(text);
                }
            }
            data.put("texts", left);
            return bm(data);
        });
        backend.on("POST", "/v1/audio-clone/disclaimer/status", req ->
                bm(backend.store.getOrDefault("tts.disclaimer", false)));
        backend.on("POST", "/v1/audio-clone/disclaimer/edit", req -> {
            backend.store.put("tts.disclaimer", req.json().get("status"));
            return bm(true);
        });
        backend.on("POST", "/v1/audio-clone/disclaimer/query", req -> bm("https://tts.banma.example/agreement.html"));
        backend.on("POST", "/v1/audio-clone/train/create", req -> {
            Map<String, Object> body = req.json();
            for (Map<String, Object> voice : (java.util.List<Map<String, Object>>) backend.store.getOrDefault("tts.voices", new java.util.ArrayList<>())) {
                if (voice.get("name").equals(body.get("name"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("code", -100102);
                    r.put("msg", "音色名称已存在");
                    return r;
                }
            }
            int seq = (Integer) backend.store.merge("tts.seq", 1, (a, b) -> (Integer) a + 1);
            String voiceId = body.get("voiceId") != null ? String.valueOf(body.get("voiceId")) : "voice-" + seq;
            java.util.List<Map<String, Object>> texts = new java.util.ArrayList<>();
            for (int i = 0; i < TTS_TEXTS.length; i++) {
                Map<String, Object> text = new LinkedHashMap<>();
                text.put("textId", voiceId + "-" + (i + 1));
                text.put("text", TTS_TEXTS[i][0]);
                text.put("pinyin", TTS_TEXTS[i][1]);
                texts.add(text);
            }
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("voiceId", voiceId);
            task.put("name", body.get("name"));
            task.put("type", body.get("type"));
            task.put("texts", texts);
            backend.store.put("tts.task", task);
            // the task is known by its voice id (the app sends it as the train id of each recording)
            Map<String, Object> train = new LinkedHashMap<>();
            train.put("trainId", voiceId);
            train.put("voiceId", voiceId);
            train.put("name", body.get("name"));
            return bm(train);
        });
        backend.on("POST", "/v1/audio-clone/train/checkAudio", req -> {
            Map<String, Object> task = (Map<String, Object>) backend.store.get("tts.task");
            Map<String, Object> text = null;
            if (task != null && task.get("voiceId").equals(req.form.get("trainId"))) {
                for (Map<String, Object> t : (java.util.List<Map<String, Object>>) task.get("texts")) {
                    if (t.get("textId").equals(req.form.get("textId"))) {
                        text = t;
                    }
                }
            }
            if (text == null) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", -1001);
                r.put("msg", "参数有误");
                return r;
            }
            String sentence = (String) text.get("text");
            long reached = Math.max(0, recordingBytes(req) - 44) / TTS_BYTES_PER_CHAR;
            Map<String, Object> data = new LinkedHashMap<>();
            if (reached < sentence.length()) {
                int from = (int) reached;
                data.put("pass", false);
                data.put("correctText", sentence.substring(0, from) + "<mark>" + sentence.substring(from) + "</mark>");
                data.put("errorMsg", "有字没有读到，请重新录制");
            } else {
                data.put("pass", true);
                text.put("passed", true);
                backend.store.merge("tts.checked", 1, (a, b) -> (Integer) a + 1);
            }
            return bm(data);
        });
        backend.on("POST", "/v1/audio-clone/train/submit", req -> {
            Map<String, Object> task = (Map<String, Object>) backend.store.get("tts.task");
            if (task == null || !task.get("voiceId").equals(req.json().get("voiceId"))
                    || !((java.util.List<Map<String, Object>>) task.get("texts")).stream().allMatch(t -> Boolean.TRUE.equals(t.get("passed")))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", -1001);
                r.put("msg", "录音还没有完成");
                return r;
            }
            Map<String, Object> voice = new LinkedHashMap<>();
            voice.put("voiceId", task.get("voiceId"));
            voice.put("name", task.get("name"));
            voice.put("status", "CREATING");
            ((java.util.List<Object>) backend.store.computeIfAbsent("tts.voices", k -> new java.util.ArrayList<>())).add(voice);
            backend.store.remove("tts.task");
            backend.store.put("tts.submitted", task.get("voiceId"));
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

    /** The bytes of a multipart request's file (its last part): the request's length less the text around the file. */
    private static long recordingBytes(Backend.Request req) {
        String type = req.headers.getOrDefault("content-type", "");
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        int start = req.body.indexOf("\r\n\r\n", req.body.indexOf("filename=\"")) + 4;
        int end = req.body.lastIndexOf("\r\n--" + boundary);
        long length = Long.parseLong(req.headers.getOrDefault("content-length", "0"));
        return length - req.body.substring(0, start).getBytes(java.nio.charset.StandardCharsets.UTF_8).length
                - req.body.substring(end).getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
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
