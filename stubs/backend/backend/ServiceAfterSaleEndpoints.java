package backend;

import static backend.ServiceEndpoints.GSON;
import static backend.ServiceEndpoints.data;
import static backend.ServiceEndpoints.find;
import static backend.ServiceEndpoints.list;
import static backend.ServiceEndpoints.map;
import static backend.ServiceEndpoints.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the service pages after the booking: maintenance records, evaluations of
 * maintenance and repair orders, benefit cards. Registered after ChargeEndpoints, as the comment list of the
 * maintenance evaluation shares its path with the charging station's comments (told apart by the "data" field).
 */
final class ServiceAfterSaleEndpoints {

    private ServiceAfterSaleEndpoints() {
    }

    static final String[] ITEMS = {"更换机油", "更换机油滤清器", "更换空气滤清器", "更换刹车油"};

    static void register(Backend backend) {
        registerRecords(backend);
        registerEvaluations(backend);
        registerBenefits(backend);
    }

    /** 保养记录：所有项目、新增、详情、修改、删除（列表在 ServiceEndpoints 的 searchMaintenanceSaicHistory） */
    @SuppressWarnings("unchecked")
    static void registerRecords(Backend backend) {
        backend.on("GET", "/saicas/1.0/getAllproject", req -> {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < ITEMS.length; i++) {
                items.add(map("project_id", "S00" + (i + 1), "project_name", ITEMS[i]));
            }
            return ok(items);
        });
        backend.on("POST", "/saicas/1.0/createMaintenanceSaicHistory", req -> {
            Map<String, Object> h = GSON.fromJson((String) data(req).get("maintenanceSaicHistory"), Map.class);
            List<Map<String, Object>> records = list(backend, "maintain.records");
            Map<String, Object> record = new LinkedHashMap<>(h);
            record.put("id", "R" + (1000 + records.size() + 1));
            records.add(0, items(record, (List<String>) h.get("serviceItems")));
            return ok("SUCCESS");
        });
        backend.on("POST", "/saicas/1.0/findMaintenanceSaicHistory", req -> {
            Map<String, Object> r = find(backend, "maintain.records", "id", data(req).get("id"));
            if (r == null) {
                return map("data", null, "err_resp", map("code", "404", "msg", "记录不存在"));
            }
            long time = java.time.LocalDate.parse((String) r.get("serviceTime")).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            return ok(map("maintenanceSaicHistory", map("mileage", Double.parseDouble((String) r.get("mileage")),
                    "currentMileage", Double.parseDouble(String.valueOf(r.get("currentMileage"))),
                    "serviceCost", Double.parseDouble((String) r.get("serviceCost")), "serviceTime", time),
                    "serviceCodes", r.get("serviceItems")));
        });
        backend.on("POST", "/saicas/1.0/updateMaintenanceSaicHistory", req -> {
            Map<String, Object> body = data(req);
            Map<String, Object> r = find(backend, "maintain.records", "id", body.get("id"));
            if (r == null) {
                return ok(map("flag", "N", "resDesc", "记录不存在"));
            }
            for (String k : new String[]{"mileage", "serviceTime", "serviceCost"}) {
                r.put(k, body.get(k));
            }
            items(r, GSON.fromJson((String) body.get("serviceItems"), List.class));
            return ok(map("flag", "Y", "resDesc", "修改成功"));
        });
        backend.on("POST", "/saicas/1.0/deleteMaintenanceSaicHistory", req -> {
            Map<String, Object> r = find(backend, "maintain.records", "id", data(req).get("id"));
            list(backend, "maintain.records").remove(r);
            return ok(map("flag", r == null ? "N" : "Y", "resDesc", r == null ? "记录不存在" : "删除成功"));
        });
    }

    /** A record's item codes and their names, as the record list shows them. */
    static Map<String, Object> items(Map<String, Object> record, List<String> codes) {
        List<String> names = new ArrayList<>();
        for (String c : codes) {
            names.add(ITEMS[Integer.parseInt(c.substring(3)) - 1]);
        }
        record.put("serviceItems", codes);
        record.put("serviceItemsName", String.join("、", names));
        return record;
    }

    /** 评价：标签（维保 type "0" 无是非题，维修 "1" 有）、提交（第二次为追评）、详情 */
    @SuppressWarnings("unchecked")
    static void registerEvaluations(Backend backend) {
        Backend.Handler labels = req -> {
            List<Object> groups = new ArrayList<>();
            groups.add(map("id", "1", "labelTypeName", "服务态度", "isQuestion", 0, "goodLabel", "热情,专业", "badLabel", "冷淡",
                    "labelList", List.of(map("name", "热情", "type", 1), map("name", "专业", "type", 1), map("name", "冷淡", "type", 0)),
                    "moduleDto", map("imageMax", 5)));
            groups.add(map("id", "2", "labelTypeName", "维修质量", "isQuestion", 0, "goodLabel", "一次修好", "badLabel", "返修",
                    "labelList", List.of(map("name", "一次修好", "type", 1), map("name", "返修", "type", 0)),
                    "moduleDto", map("imageMax", 5)));
            if ("1".equals(data(req).get("type"))) {
                // 已答过的是非题带回答案
                Map<String, Object> c = (Map<String, Object>) comments(backend).get("repair:" + data(req).get("orderNo"));
                groups.add(map("id", "3", "labelTypeName", "是否按时交车", "isQuestion", 1, "moduleDto", map("imageMax", 10),
                        "checkboxStatus", c == null ? -1 : c.get("answer")));
            }
            return ok(groups);
        };
        backend.on("POST", "/saicmaintain/1.0/getCommentLabel", labels);
        backend.on("POST", "/saicmaintain/1.0/hasAnswerQuestion", req ->
                ok(map("data", String.valueOf(comments(backend).containsKey("repair:" + data(req).get("orderNo"))))));
        // 维保评价：commentInfo 为 JSON 字符串（orderId、commentTxt、commentLabelDtos）
        backend.on("POST", "/saicas/1.0/commentOrder", req -> {
            Map<String, Object> info = GSON.fromJson((String) data(req).get("commentInfo"), Map.class);
            comment(backend, "maintain:" + info.get("orderId"), info, "commentLabelDtos", "labelName", "labelType", "level");
            Map<String, Object> booking = find(backend, "maintain.orders", "bookingOrderId", info.get("orderId"));
            if (booking != null) {
                // 已评价：预约详情显示“查看评价”，可追评
                booking.put("orderStatus", "5");
                booking.put("addComment", "1");
            }
            return ok(true);
        });
        // 维修评价：commentInfo 为对象（orderNo、commentTxt、commentDetailDtos）
        backend.on("POST", "/saicmaintain/1.0/commentOrder", req -> {
            Map<String, Object> info = (Map<String, Object>) data(req).get("commentInfo");
            comment(backend, "repair:" + info.get("orderNo"), info, "commentDetailDtos", "taps", "commentLabel", "commentLevel");
            Map<String, Object> order = find(backend, "repair.orders", "orderNo", info.get("orderNo"));
            if (order != null) {
                // 已评价：订单详情显示“查看评价”，可追评
                order.put("status", 6);
                order.put("addComment", "1");
            }
            return ok(true);
        });
        backend.on("POST", "/saicmaintain/1.0/getCommentDetail", req -> {
            Map<String, Object> body = data(req);
            Object c = comments(backend).get(("0".equals(body.get("serviceType")) ? "maintain:" : "repair:") + body.get("orderNo"));
            return ok(map("result", c == null ? new ArrayList<>() : List.of(c)));
        });
        Backend.Handler charge = backend.find("POST", "/comment/1.0/findCommentBySourceId");
        backend.on("POST", "/comment/1.0/findCommentBySourceId", req -> {
            if (charge != null && (req.form == null || !req.form.containsKey("data"))) {
                return charge.handle(req);
            }
            Object c = comments(backend).get("maintain:" + data(req).get("orderId"));
            return ok(map("result", c == null ? new ArrayList<>() : List.of(c)));
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> comments(Backend backend) {
        return (Map<String, Object>) backend.store.computeIfAbsent("service.comments", k -> new LinkedHashMap<String, Object>());
    }

    /** Keeps an evaluation as the detail reads it; a second one for the same order is the follow-up (commentDto). */
    @SuppressWarnings("unchecked")
    static void comment(Backend backend, String key, Map<String, Object> info, String dtos, String tags, String type, String level) {
        List<String> labels = new ArrayList<>();
        List<Object> scores = new ArrayList<>();
        int answer = -1;
        for (Map<String, Object> d : (List<Map<String, Object>>) info.getOrDefault(dtos, new ArrayList<>())) {
            String t = (String) d.get(tags);
            if (t != null && !t.isEmpty()) {
                labels.add(t.replace('|', ','));
            }
            if (((Number) d.getOrDefault("isQuestion", 0)).intValue() == 0) {
                scores.add(map("labelTypeName", d.get(type), "satisfactionScore", ((Number) d.get(level)).intValue()));
            } else {
                answer = ((Number) d.getOrDefault("answer", -1)).intValue();
            }
        }
        // 图片地址（维保 imgUrl、维修 commentImgUrl，逗号分隔）为评价的附件
        List<Object> files = new ArrayList<>();
        for (String url : String.valueOf(info.getOrDefault("imgUrl", info.getOrDefault("commentImgUrl", ""))).split(",")) {
            if (!url.isEmpty() && !"null".equals(url)) {
                files.add(map("fileId", url));
            }
        }
        Map<String, Object> c = map("commentContent", info.get("commentTxt"), "commentLabel", String.join(",", labels),
                "createTime", java.time.LocalDate.now().toString(), "fileDto", files, "satisfactionDto", scores);
        Map<String, Object> first = (Map<String, Object>) comments(backend).get(key);
        if (first == null) {
            c.put("answer", answer);
            comments(backend).put(key, c);
        } else {
            first.put("commentDto", c);
        }
    }

    /** 服务权益卡：列表、是否已同意规则、同意规则、卡券码；行驶证是否与购车信息匹配 */
    static void registerBenefits(Backend backend) {
        backend.on("GET", "/saicas/1.1/listMaintenanceCard", req -> {
            Map<String, Object> q = data(req);
            List<Object> cards = new ArrayList<>();
            cards.add(map("id", 11, "cardName", "首保免费卡", "cardDescription", "首次保养免工时费与材料费",
                    "cardInstructions", "到店出示卡券码即可使用", "cardTips", "限本车使用", "cardBottomDescription", "最终解释权归品牌所有",
                    "skipTreaty", "查看《首保服务规则》", "serviceRule", "https://h5.vendor.example/benefits/rule.html", "isReturn", "0",
                    "vehicleModel", q.get("vehicleModel"), "vin", q.get("vin"), "maintenanceCoupon", true, "userConsent", true));
            cards.add(map("id", 12, "cardName", "整车质保卡", "cardDescription", "整车三年或十万公里质保",
                    "cardInstructions", "质保期内到授权服务站凭卡维修", "cardTips", "随车转让有效", "cardBottomDescription", "以质保手册为准",
                    "skipTreaty", "查看《质保服务规则》", "serviceRule", "https://h5.vendor.example/benefits/warranty.html", "isReturn", "0",
                    "vehicleModel", q.get("vehicleModel"), "vin", q.get("vin"), "maintenanceCoupon", false, "userConsent", false));
            return ok(map("data", cards));
        });
        backend.on("GET", "/saicas/1.0/listMaintenanceCardServiceRule", req ->
                map("data", map("result", backend.store.containsKey("benefits.agreed." + data(req).get("cardId")))));
        backend.on("GET", "/saicas/1.0/saveMaintenanceCardServiceRule", req -> {
            Map<String, Object> q = data(req);
            backend.store.put("benefits.agreed." + q.get("id"), q);
            return ok("1");
        });
        // 卡券状态：1 可用、0 冷却中、3 已使用、4 已过期；code "10004" 为无首保
        backend.on("GET", "/saicas/1.0/getMaintenanceMasterDataV2", req -> ok(map("code", backend.store.getOrDefault("benefits.cardCode", "200"), "data",
                map("couponCode", "MG" + data(req).get("vin"), "couponState", backend.store.getOrDefault("benefits.couponState", 1),
                        "dealerMsg", "可在全国授权服务站使用", "couponCardInstructions", "到店出示卡券码即可使用", "couponCardTips", "限本车使用",
                        "nextTimeMileage", "下次可用：行驶至 5000KM"))));
        backend.on("POST", "/saicas/1.0/checkIsMatchV2", req -> map("isMatchSalesBuy", backend.store.getOrDefault("benefits.match", "N")));
    }
}
