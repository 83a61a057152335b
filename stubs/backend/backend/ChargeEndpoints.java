package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for charging: stations (nearby, filtered by
 * region, detail, piles), the region picker, station comments (the user's new comment shows in the station's
 * list), the comment labels and order status, and the password-free pay agreement. Requests are form posts;
 * answers use the charge envelope {code: "200", message, data}.
 */
final class ChargeEndpoints {

    /** The agreement page the pay setting hands to Alipay. */
    static final String AGREEMENT_URL = "https://pay.example/agreement?vin=";

    private ChargeEndpoints() {
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "500");
        m.put("message", message);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> station(String id, String name, String address, double distance, String lat, String lng,
                                       String operator, String pictures) {
        return map("stationID", id, "stationName", name, "address", address, "distance", distance,
                "stationLat", lat, "stationLng", lng, "slowpileNums", 2, "pileAC", 4, "fastpileNums", 1, "pileDC", 2,
                "eFee", "1.20", "sFee", "0.80", "operatorID", operator, "pictures", pictures, "parkFee", "前两小时免费",
                "busineHours", "00:00-24:00",
                "electriAndserviceFee", "[{\"timeInterval\":\"00:00-24:00\",\"electricityFee\":\"1.2\",\"serviceFee\":\"0.8\"}]");
    }

    static final List<Map<String, Object>> STATIONS = List.of(
            station("S1001", "上海示例充电站", "上海市浦东新区示例路1号", 1.26, "31.2304", "121.4737", "MA1FP0228", ""),
            station("S1002", "徐汇示例充电站", "上海市徐汇区示例路2号", 3.46, "31.1880", "121.4365", "395815801", ""));

    static Map<String, Object> stationById(String id) {
        return STATIONS.stream().filter(s -> s.get("stationID").equals(id)).findFirst().orElse(null);
    }

    /** Comments per station id: seed ones, then what the app adds. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> comments(Backend backend, String stationId) {
        return (List<Map<String, Object>>) backend.store.computeIfAbsent("charge.comments." + stationId, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("S1001".equals(stationId)) {
                list.add(map("userName", "13912345678", "avgScore", 4, "commentTime", 1700000000000L,
                        "commentContent", "充电很快", "photoUrl", ""));
            }
            return list;
        });
    }

    static Map<String, Object> regions(String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        switch (parent) {
            case "0":
                list.add(map("region_id", 310000, "region_name", "上海市"));
                list.add(map("region_id", 320000, "region_name", "江苏省"));
                break;
            case "310000":
                list.add(map("region_id", 310100, "region_name", "上海市"));
                break;
            case "310100":
                list.add(map("region_id", 310115, "region_name", "浦东新区"));
                list.add(map("region_id", 310104, "region_name", "徐汇区"));
                break;
            default:
                break;
        }
        return map("regionList", list);
    }

    static void register(Backend backend) {
        backend.on("POST", "/saicpower/1.0/findStationWithoutEV", req -> ok(map("stationList", STATIONS)));
        // The filter: stations whose address lies in the picked region (sent as areaCode).
        backend.on("POST", "/saicpower/1.0/screenStationWithoutEV", req -> {
            String area = req.form.getOrDefault("areaCode", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : STATIONS) {
                String address = (String) s.get("address");
                String district = address.substring(3, address.indexOf('区') + 1);
                if (area.endsWith(district)) {
                    list.add(s);
                }
            }
            return ok(map("stationList", list));
        });
        backend.on("POST", "/saicpower/1.0/findRegion2", req -> ok(regions(req.form.getOrDefault("regionId", "0"))));
        backend.on("POST", "/saicpower/1.0/findStationByStationID", req -> {
            Map<String, Object> s = stationById(req.form.getOrDefault("stationID", ""));
            return s == null ? fail("电站不存在") : ok(map("tbStation", s));
        });
        backend.on("POST", "/saicpower/1.0/findPileByStationID", req -> ok(map("tbPileDtoList", List.of(
                map("status", 1, "connectorType", 4, "connectorID", "P01"),
                map("status", 2, "connectorType", 3, "connectorID", "P02"),
                map("status", 255, "connectorType", 2, "connectorID", "P03")))));
        backend.on("POST", "/comment/1.0/findCommentBySourceId", req -> {
            List<Map<String, Object>> all = comments(backend, req.form.getOrDefault("sourceId", ""));
            int page = Integer.parseInt(req.form.getOrDefault("pageNo", "1"));
            int size = Integer.parseInt(req.form.getOrDefault("pageSize", "10"));
            List<Map<String, Object>> result = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
            return ok(map("totalCount", all.size(), "result", new ArrayList<>(result)));
        });
        backend.on("POST", "/comment/1.0/queryCommentLabel", req -> ok(List.of(map("id", 1001, "name", "充电体验"))));
        // A new comment: its text and score show in the station's comment list.
        backend.on("POST", "/comment/1.0/addCommonComment", req -> {
            String score = req.form.getOrDefault("satisfactionDto", "");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"score\":\"(\\d)\"").matcher(score);
            comments(backend, req.form.getOrDefault("sourceId", "")).add(0, map("userName", req.form.getOrDefault("userId", ""),
                    "avgScore", m.find() ? Integer.parseInt(m.group(1)) : 0, "commentTime", System.currentTimeMillis(),
                    "commentContent", req.form.getOrDefault("commentContent", ""), "photoUrl", ""));
            return ok(map("code", 200, "message", "评价成功"));
        });
        backend.on("POST", "/saicpower/1.0/comitComent", req -> {
            backend.store.put("charge.commented." + req.form.getOrDefault("orderId", ""), true);
            return ok("");
        });
        backend.on("POST", "/pay/1.0/getAgreementRedirectUrl", req -> {
            String vin = req.form.getOrDefault("vin", "");
            return vin.isEmpty() ? fail("请先绑定车辆") : ok(AGREEMENT_URL + vin);
        });
    }
}
