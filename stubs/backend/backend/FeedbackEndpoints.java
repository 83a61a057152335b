package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for feedback, forced update, NPS, OSS token, campaign pop-ups. */
final class FeedbackEndpoints {

    /** store key: the user's feedback records, newest first (List of Map). */
    static final String FEEDBACKS = "feedback.list";
    /** store key: file ids registered for uploaded feedback images (object key to id). */
    static final String FILES = "feedback.files";
    /** store key: the NPS answers received (List of JSON strings). */
    static final String NPS = "feedback.nps";
    /** store key: the version the forced-update check answers with (Map), replaceable by tests. */
    static final String APP_VERSION = "feedback.appVersion";

    private FeedbackEndpoints() {
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("req_id", "feedback-" + System.nanoTime());
        m.put("data", data);
        return m;
    }

    static Map<String, Object> error(String code, String msg) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("msg", msg);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("req_id", "feedback-" + System.nanoTime());
        m.put("err_resp", err);
        return m;
    }

    /** The "data" JSON the app sends, from the query (GET) or the form (POST). */
    static JsonObject data(Backend.Request req) {
        String s = req.query.get("data");
        if (s == null) s = req.form.get("data");
        if (s == null || s.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("raw", s);
            return o;
        }
    }

    static Map<String, Object> type(String code, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("app_desc", desc);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> feedbacks(Backend backend) {
        return (List<Map<String, Object>>) backend.store.computeIfAbsent(FEEDBACKS, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> seed = new LinkedHashMap<>();
            seed.put("id", 1001L);
            seed.put("feedback_no", "FB20211101001");
            seed.put("content", "车辆信息页面加载较慢");
            seed.put("create_date", 1635724800000L);
            seed.put("fb_status", 1);
            seed.put("fb_type", 2);
            seed.put("file_urls", new ArrayList<String>());
            seed.put("reply", "感谢反馈，我们已优化加载速度。");
            list.add(seed);
            return list;
        });
    }

    static void register(Backend backend) {
        // 反馈类型
        backend.on("POST", "/saic-support/1.1/selectFeedbackTypesByCodeV2", req -> {
            List<Object> types = new ArrayList<>();
            types.add(type("1", "功能异常"));
            types.add(type("2", "体验问题"));
            types.add(type("3", "产品建议"));
            return ok(types);
        });
        // OSS 上传凭证（data 为凭证 JSON 字符串）
        backend.on("GET", "/saic-support/1.0/getOssStsTokenV2", req -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("statusCode", "200");
            p.put("accessKeyId", "STS.feedback");
            p.put("accessKeySecret", "secret");
            p.put("securityToken", "token");
            p.put("expiration", "2099-01-01T00:00:00Z");
            p.put("bucketName", "mg-feedback");
            p.put("endpoint", "oss.example");
            p.put("domainName", "http://mg-feedback.oss.example");
            return ok(new Gson().toJson(p));
        });
        // 登记已上传到 OSS 的图片，返回文件 id
        backend.on("GET", "/saic-support/1.1/uploadFeedbackFileV2", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Long> files = (Map<String, Long>) backend.store.computeIfAbsent(FILES, k -> new LinkedHashMap<>());
            String key = data(req).has("fileid") ? data(req).get("fileid").getAsString() : "";
            long id = 5000L + files.size() + 1;
            files.put(key, id);
            Map<String, Object> d = new HashMap<>();
            d.put("file_id", id);
            return ok(d);
        });
        // 提交反馈：内容为空时按服务端校验返回 500
        backend.on("POST", "/saic-support/1.1/userFeedbackV2", req -> {
            JsonObject d = data(req);
            String content = d.has("content") ? d.get("content").getAsString() : "";
            if (content.trim().isEmpty()) {
                return error("500", "content invalid");
            }
            List<Map<String, Object>> list = feedbacks(backend);
            Map<String, Object> fb = new LinkedHashMap<>();
            long id = 1001L + list.size();
            fb.put("id", id);
            fb.put("feedback_no", "FB" + id);
            fb.put("content", content);
            fb.put("create_date", System.currentTimeMillis());
            fb.put("fb_status", 0);
            fb.put("fb_type", d.has("fb_type") && !d.get("fb_type").isJsonNull() ? Integer.parseInt(d.get("fb_type").getAsString()) : 0);
            fb.put("contact", d.has("contact") ? d.get("contact").getAsString() : "");
            fb.put("file_ids", d.has("file_ids") ? d.get("file_ids").getAsString() : "");
            list.add(0, fb);
            Map<String, Object> r = new HashMap<>();
            r.put("result", true);
            return ok(r);
        });
        // 我的反馈
        backend.on("GET", "/saic-support/1.1/feedbackListV2", req -> {
            List<Object> dtos = new ArrayList<>();
            for (Map<String, Object> fb : feedbacks(backend)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "content", "create_date", "fb_status", "fb_type"}) {
                    m.put(k, fb.get(k));
                }
                dtos.add(m);
            }
            Map<String, Object> d = new HashMap<>();
            d.put("feedback_dtos", dtos);
            return ok(d);
        });
        // 反馈详情
        backend.on("GET", "/saic-support/1.1/feedbackDetailV2", req -> {
            JsonObject d = data(req);
            long id = d.has("feedback_id") ? d.get("feedback_id").getAsLong() : -1;
            for (Map<String, Object> fb : feedbacks(backend)) {
                if (((Number) fb.get("id")).longValue() == id) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("feedback_no", fb.get("feedback_no"));
                    m.put("create_date", fb.get("create_date"));
                    m.put("content", fb.get("content"));
                    m.put("fb_type", fb.get("fb_type"));
                    List<Object> replys = new ArrayList<>();
                    if (fb.get("reply") != null) {
                        Map<String, Object> r = new HashMap<>();
                        r.put("content", fb.get("reply"));
                        replys.add(r);
                    }
                    m.put("feedback_replys", replys);
                    m.put("feedback_files", new ArrayList<>());
                    return ok(m);
                }
            }
            return error("404", "feedback not found");
        });
        // 活动弹窗：当前生效的活动（页面包 frameUrl 由加固的下载方法取，见 README）
        backend.on("POST", "/saic-support/1.0/getElasticFrameV2", req -> {
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("id", 1);
            frame.put("frameVersion", "1");
            frame.put("status", 1);
            frame.put("effectPage", "/mgCommunity/showHomeTabPage");
            frame.put("frameUrl", "https://mp.backend.example/app-mp/activitypop/1.zip");
            frame.put("displayTimes", 3);
            frame.put("frequency", 1);
            frame.put("validFrom", 1609459200000L);
            frame.put("validTo", 4102444800000L);
            frame.put("effectTimeStart", "00:00:00");
            frame.put("effectTimeEnd", "23:59:59");
            frame.put("effectUserLevel", 0);
            List<Object> frames = new ArrayList<>();
            frames.add(frame);
            return ok(frames);
        });
        // 强制升级：版本检查
        backend.on("POST", "/saic-support/1.0/fingVersionInfoV2", req -> {
            Object v = backend.store.get(APP_VERSION);
            if (v == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("versionCode", 100);
                m.put("versionName", "1.0.0");
                m.put("downloadUrl", "https://mp.vendor.example/app-mp/apk/mg.apk");
                m.put("updateContent", "");
                m.put("forceUpdate", 0);
                v = m;
            }
            return ok(v);
        });
        // 安装包下载
        // 用户手册文件（PDF）
        backend.on("GET", "/app-mp/ebook/manual.pdf", req -> "%PDF-1.4\n% 示例车型 manual\n%%EOF\n");
        backend.on("GET", "/app-mp/apk/mg.apk", req -> "APK-BYTES-" + "0123456789".repeat(100));
        // 车主手册：用户的车辆
        backend.on("POST", "/saicebook/1.0/getUserInfoV2", req -> {
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("vin", "LSJA24U60MS000001");
            car.put("brand", "MG");
            car.put("showName", "示例车型");
            List<Object> cars = new ArrayList<>();
            cars.add(car);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("code", "200");
            d.put("data", cars);
            return ok(d);
        });
        // 车主手册：一辆车的手册
        backend.on("GET", "/saicebook/1.1/getEbookInfo", req -> {
            JsonObject d = data(req);
            String vin = d.has("vin") ? d.get("vin").getAsString() : "";
            Map<String, Object> book = new LinkedHashMap<>();
            book.put("ebookId", 31);
            book.put("ebookName", "示例车型 用户手册");
            book.put("descrition", "车辆使用说明");
            book.put("ffc", "FFC01");
            book.put("brand", "MG");
            book.put("model", "示例车型");
            book.put("vin", vin);
            book.put("fileName", "manual.pdf");
            book.put("filePath", "https://mp.backend.example/app-mp/ebook/online/index.html");
            book.put("downloadUrl", "https://mp.backend.example/app-mp/ebook/manual.pdf");
            book.put("fileSize", 2097152);
            book.put("update", false);
            List<Object> books = new ArrayList<>();
            books.add(book);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", "200");
            r.put("data", books);
            return ok(r);
        });
        // NPS 评价提交
        backend.on("POST", "/api/toc/voc/voc/app/submitVoc", req -> {
            @SuppressWarnings("unchecked")
            List<String> nps = (List<String>) backend.store.computeIfAbsent(NPS, k -> new ArrayList<String>());
            if (nps.contains(req.body)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", "10060001");
                m.put("message", "repeated");
                return m;
            }
            nps.add(req.body);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "0");
            m.put("message", "ok");
            m.put("data", "ok");
            return m;
        });
    }
}
