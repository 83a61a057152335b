package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for the service tab, service outlets, maintenance and repair. */
final class ServiceEndpoints {

    private ServiceEndpoints() {
    }

    /** The envelope the app's BaseResponseBean reads: data, no err_resp. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Seed outlets: two dealers near People's Square, Shanghai. */
    static List<Object> branches() {
        List<Object> list = new ArrayList<>();
        list.add(map("branchCode", "MQ2149", "brcOrg", "MQ2149", "orgName", "上海示例汽车销售服务有限公司",
                "adress", "上海市黄浦区示例路1号", "ec", "31.23", "nc", "121.47", "isWithdrawal", 1, "distance", 1200.0,
                "preLat", 31.23, "preLng", 121.47, "preAscFullname", "上海示例汽车销售服务有限公司",
                "preAddress", "上海市黄浦区示例路1号", "businessPhone", "021-00000001",
                "businessStartHour", "9:00", "businessEndHour", "18:00", "avgScore", "4.8"));
        list.add(map("branchCode", "MQ2150", "brcOrg", "MQ2150", "orgName", "上海样例汽车服务有限公司",
                "adress", "上海市徐汇区样例路8号", "ec", "31.19", "nc", "121.43", "isWithdrawal", 0, "distance", 5300.0,
                "preLat", 31.19, "preLng", 121.43, "preAscFullname", "上海样例汽车服务有限公司",
                "preAddress", "上海市徐汇区样例路8号", "businessPhone", "021-00000002",
                "businessStartHour", "8:30", "businessEndHour", "17:30", "avgScore", "4.5"));
        return list;
    }

    static void register(Backend backend) {
        // 服务包：banner、官方服务（保养预约、维修预约）、更多、最近门店、服务指南
        backend.on("POST", "/saicvi/1.1/supPkgQuery", req -> {
            List<Object> official = new ArrayList<>();
            official.add(map("name", "保养预约", "iconType", "BY", "detailStatus", "1", "iconUrl", ""));
            official.add(map("name", "维修预约", "iconType", "WX", "detailStatus", "1", "iconUrl", ""));
            official.add(map("name", "上门洗车", "iconType", "XC", "detailStatus", "0", "iconUrl", ""));
            List<Object> more = new ArrayList<>();
            more.add(map("name", "车主手册", "iconType", "OM", "detailStatus", "1", "iconUrl", ""));
            more.add(map("name", "ETC", "iconType", "ETC", "detailStatus", "1", "iconUrl", ""));
            List<Object> groups = new ArrayList<>();
            groups.add(map("name", "官方服务", "serveType", "GF", "supPkgServeDetailList", official));
            groups.add(map("name", "最近门店", "serveType", "WD", "supPkgServeDetailList", new ArrayList<>()));
            groups.add(map("name", "更多服务", "serveType", "GD", "supPkgServeDetailList", more));
            List<Object> banners = new ArrayList<>();
            banners.add(map("uri", "https://img.example/banner1.jpg", "title", "", "informationId", "1001",
                    "informationType", "1", "informationTitle", "夏季用车指南"));
            return ok(map("supPkgBannerList", banners, "supPkgServeList", groups, "supPkgConsultList", banners));
        });
        // 网点列表（服务页最近门店、服务网点）
        backend.on("POST", "/saicbi/1.0/searchBranchInfoListV3", req -> {
            // the page asked for (page, page_count); a test may seed more outlets under "serviceshop.outlets"
            @SuppressWarnings("unchecked")
            List<Object> all = (List<Object>) backend.store.getOrDefault("serviceshop.outlets", branches());
            Map<String, Object> q = data(req);
            int size = q.get("page_count") instanceof Number ? ((Number) q.get("page_count")).intValue() : all.size();
            int page = q.get("page") instanceof Number ? Math.max(1, ((Number) q.get("page")).intValue()) : 1;
            List<Object> list = new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            return ok(map("total", all.size(), "list", list));
        });
        backend.on("POST", "/saicbi/1.0/getAllBranchCityV2", req -> {
            Map<String, Object> hot = new HashMap<>();
            List<Object> hotCity = new ArrayList<>();
            hotCity.add(map("name", "上海市", "code", "310100"));
            hot.put("hotCity", hotCity);
            Map<String, Object> cityLists = new LinkedHashMap<>();
            List<Object> s = new ArrayList<>();
            s.add(map("name", "上海市", "code", "310100"));
            cityLists.put("S", s);
            return ok(map("hotCity", hot, "cityLists", cityLists));
        });
        // 维保预约是否支持："2" 绑车且全部车辆智能决策
        backend.on("POST", "/saicas/1.0/getRunType", req -> ok(backend.store.getOrDefault("service.runType", "2")));
        // 维修预约是否支持："1" 可预约，"-1" 先看海报页
        backend.on("POST", "/saicmaintain/1.0/checkModel", req -> ok(backend.store.getOrDefault("service.checkModel", "1")));
        registerMaintain(backend);
        registerRepair(backend);
    }

    static final Gson GSON = new Gson();

    /** The request's "data" form field as a map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> data(Backend.Request req) {
        String json = req.form != null && req.form.get("data") != null ? req.form.get("data")
                : req.query != null ? req.query.get("data") : null;
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        Map<String, Object> m = GSON.fromJson(json, Map.class);
        return m == null ? new HashMap<>() : m;
    }

    static Map<String, Object> car() {
        return map("vin", "LSJA24U66MG000001", "licenseNo", "沪A12345", "seriesName", "示例车型", "runType", "1");
    }

    static List<Object> dealers() {
        List<Object> list = new ArrayList<>();
        list.add(map("ascCode", "MQ2149", "ascName", "示例", "ascFullname", "上海示例汽车销售服务有限公司", "ascMailbox", "dealer1@example.com",
                "supplierCode", "2200282", "city", "上海市", "companyAddress", "上海市黄浦区示例路1号", "hotLine", "021-00000001",
                "businessHour", "9:00-18:00", "afterScore", "4.8", "afterScoreNum", "120", "finishPercent", "98%",
                "isArrived", false, "distance", 1200.0, "lat", 31.23, "lng", 121.47, "totalCount", 2, "isLast", 1));
        list.add(map("ascCode", "MQ2150", "ascName", "样例", "ascFullname", "上海样例汽车服务有限公司", "ascMailbox", "dealer2@example.com",
                "supplierCode", "2200283", "city", "上海市", "companyAddress", "上海市徐汇区样例路8号", "hotLine", "021-00000002",
                "businessHour", "8:30-17:30", "afterScore", "4.5", "afterScoreNum", "80", "finishPercent", "95%",
                "isArrived", false, "distance", 5300.0, "lat", 31.19, "lng", 121.43, "totalCount", 2, "isLast", 1));
        return list;
    }

    static List<Object> nextDays(boolean withWeek) {
        List<Object> days = new ArrayList<>();
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
            days.add(withWeek ? map("splitDate", day.toString(), "weekName", weeks[day.getDayOfWeek().getValue() - 1]) : day.toString());
        }
        return days;
    }

    static Map<String, Object> timeSlots() {
        List<Object> slots = new ArrayList<>();
        slots.add(map("09:00:00", "Y"));
        slots.add(map("10:00:00", "N"));
        slots.add(map("14:00:00", "Y"));
        slots.add(map("15:00:00", "Y"));
        return map("code", "200", "data", slots);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Backend backend, String key) {
        return (List<Map<String, Object>>) backend.store.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>());
    }

    static Map<String, Object> find(Backend backend, String key, String idField, Object id) {
        for (Map<String, Object> m : list(backend, key)) {
            if (String.valueOf(m.get(idField)).equals(String.valueOf(id))) {
                return m;
            }
        }
        return null;
    }

    /** Seed labour per service item (the names of searchMaintenanceServiceCombo): hours, price per hour. */
    static final Map<String, double[]> LABOUR = new LinkedHashMap<>();

    static {
        LABOUR.put("更换机油", new double[]{0.5, 200.0});
        LABOUR.put("更换机油滤清器", new double[]{0.25, 200.0});
        LABOUR.put("更换空调滤芯", new double[]{0.25, 200.0});
    }

    /** A request field that carries a JSON list of objects (as a string), as the list of its maps. */
    @SuppressWarnings("unchecked")
    static List<Map<?, ?>> jsonList(Object json) {
        List<Map<?, ?>> l = json instanceof String && !((String) json).isEmpty() ? GSON.fromJson((String) json, List.class) : null;
        return l == null ? new ArrayList<>() : l;
    }

    static double number(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(String.valueOf(v));
    }

    /** 保养预约：车辆、服务套餐、经销商、到店时间、工时费与价格、下单、详情与取消、保养记录 */
    @SuppressWarnings("unchecked")
    static void registerMaintain(Backend backend) {
        backend.on("POST", "/saicas/1.0/getModelList", req -> {
            List<Object> cars = new ArrayList<>();
            // 车的 runType 非 "1" 时保养首页列全车型保养项（store "maintain.runType"）
            Map<String, Object> car = car();
            car.put("runType", backend.store.getOrDefault("maintain.runType", "1"));
            cars.add(car);
            return ok(map("data", map("bindDtos", cars)));
        });
        backend.on("POST", "/saicas/1.0/searchMaintenanceServiceCombo", req -> {
            List<Object> oilParts = new ArrayList<>();
            oilParts.add(map("partCode", "P10001", "partName", "机油 5W-30 4L", "partRemark", "全合成", "price", 399.0,
                    "saleMaxPrice", 399.0, "dosage", 1, "count", 1, "addAllow", 1, "isChecked", true));
            List<Object> filterParts = new ArrayList<>();
            filterParts.add(map("partCode", "P10002", "partName", "机油滤清器", "partRemark", "原厂", "price", 59.0,
                    "saleMaxPrice", 59.0, "dosage", 1, "count", 1, "addAllow", 0, "isChecked", true));
            List<Object> services = new ArrayList<>();
            services.add(map("service", "更换机油", "serviceCode", "S001", "desc", "机油 5W-30", "serviceStatus", 1, "parts", oilParts));
            services.add(map("service", "更换机油滤清器", "serviceCode", "S002", "desc", "机滤", "serviceStatus", 1, "parts", filterParts));
            // 多备件的服务项：在选择商品页挑选备件
            List<Object> acParts = new ArrayList<>();
            acParts.add(map("partCode", "P10003", "partName", "空调滤芯 标准款", "partRemark", "原厂", "price", 89.0,
                    "saleMaxPrice", 89.0, "dosage", 1, "count", 1, "addAllow", 0));
            acParts.add(map("partCode", "P10004", "partName", "空调滤芯 活性炭款", "partRemark", "除异味", "price", 129.0,
                    "saleMaxPrice", 129.0, "dosage", 1, "count", 1, "addAllow", 0));
            services.add(map("service", "更换空调滤芯", "serviceCode", "S003", "desc", "空调滤芯", "serviceStatus", 0, "parts", acParts));
            List<Object> categorys = new ArrayList<>();
            categorys.add(map("categoryName", "常规保养", "services", services));
            return ok(map("maintenanceServiceCombo", map("categorys", categorys)));
        });
        backend.on("POST", "/saicas/1.0/getDealerInfoAfterSaleList", req -> {
            // 选了城市（经销商筛选）时只列该城市的经销商
            Object city = data(req).get("curr_city_name");
            List<Object> list = new ArrayList<>();
            for (Object d : dealers()) {
                if (city == null || "".equals(city) || city.equals(((Map<?, ?>) d).get("city"))) list.add(d);
            }
            return map("success", true, "msg", "", "data", map("data", list));
        });
        backend.on("POST", "/saicmaintain/1.1/getArriveTime", req -> {
            List<Object> days = nextDays(true);
            Map<String, Object> m = ok(days);
            m.put("defaultBookingDate", ((Map<?, ?>) days.get(0)).get("splitDate"));
            return m;
        });
        backend.on("POST", "/saicas/1.0/getBookingTimeInfo", req -> ok(timeSlots()));
        backend.on("POST", "/saicmaintain/1.1/getSubscribeTime", req -> ok(timeSlots()));
        // 工时费：所选服务项（serviceList，逗号分隔的服务名）各自的工时行，合计为工时数 × 工时单价之和
        backend.on("POST", "/saicas/1.0/searchMaintenanceServiceLabourCost", req -> {
            List<Object> costs = new ArrayList<>();
            double total = 0;
            for (String service : String.valueOf(data(req).getOrDefault("serviceList", "")).split(",")) {
                double[] hours = LABOUR.get(service.trim());
                if (hours != null) {
                    costs.add(map("laborDesc", service.trim() + "工时", "manHourCount", hours[0], "manHourPrice", hours[1]));
                    total += hours[0] * hours[1];
                }
            }
            return ok(map("maintenanceServiceLabourCost", map("serviceCosts", costs, "labourCostTotalAmount", total)));
        });
        // 价格：备件（serviceItems：单价 × 数量）加工时（laborCosts：工时数 × 工时单价）
        backend.on("POST", "/saicas/1.0/calculatePrice", req -> {
            Map<String, Object> body = data(req);
            double parts = 0;
            for (Map<?, ?> item : jsonList(body.get("serviceItems"))) {
                parts += number(item.get("partPrice")) * number(item.get("partCount"));
            }
            double labour = 0;
            for (Map<?, ?> cost : jsonList(body.get("laborCosts"))) {
                labour += number(cost.get("manHourCount")) * number(cost.get("manHourPrice"));
            }
            // 本站不发保养代金券（findCouponItemCanUse 为空），所带券码不减金额
            return ok(map("couponprice", 0.0, "allPrice", parts + labour));
        });
        backend.on("POST", "/saicas/1.0/findCouponItemCanUse", req -> ok(map("findCouponItemCanUse", new ArrayList<>())));
        Backend.Handler create = req -> {
            Map<String, Object> body = data(req);
            Object inner = body.containsKey("create_order") ? body.get("create_order") : body.get("order");
            Map<?, ?> order = inner instanceof String ? GSON.fromJson((String) inner, Map.class) : new HashMap<>();
            List<Map<String, Object>> orders = list(backend, "maintain.orders");
            String id = "BO" + (1000 + orders.size() + 1);
            Map<String, Object> booking = new LinkedHashMap<>();
            booking.put("id", id);
            booking.put("bookingOrderId", id);
            booking.put("uniOrderId", "U" + id);
            booking.put("orderStatus", "0");
            booking.put("asType", "1");
            booking.put("vinNo", body.get("vin"));
            booking.put("name", order.get("name"));
            booking.put("tel", order.get("tel"));
            booking.put("licenseNo", order.get("licenseNo"));
            booking.put("model", order.get("model"));
            booking.put("reservationDate", order.get("reservationDate"));
            booking.put("reservationPeriod", order.get("reservationPeriod"));
            booking.put("totalAmount", order.get("totalAmount"));
            booking.put("actualTotalAmount", order.get("actualTotalAmount"));
            booking.put("laborCost", order.get("laborCost"));
            booking.put("serviceCostDtos", order.get("serviceCostDtos"));
            booking.put("partsTotalAmount", order.get("partsTotalAmount"));
            booking.put("payMethod", order.get("payMethod"));
            booking.put("createDate", System.currentTimeMillis());
            booking.put("reservationServiceItemDtos", order.get("reservationServiceItemDtos"));
            Map<String, Object> dealer = null;
            for (Object d : dealers()) {
                if (((Map<?, ?>) d).get("ascCode").equals(body.get("ascCode"))) {
                    dealer = (Map<String, Object>) d;
                }
            }
            booking.put("dealerInfoDto", dealer);
            orders.add(booking);
            return ok(map("bookingOrderId", id, "uomOrderId", "U" + id, "payOrderId", "P" + id));
        };
        backend.on("POST", "/saicas/1.0/createOrder", create);
        backend.on("POST", "/saicas/1.0/createMaintenanceOrderSaic", create);
        backend.on("POST", "/saicas/1.0/getBookingOrderByBookingOrderId", req -> {
            Map<String, Object> booking = find(backend, "maintain.orders", "bookingOrderId", data(req).get("bookingOrderId"));
            return booking == null ? map("data", null, "err_resp", map("code", "404", "msg", "订单不存在")) : ok(booking);
        });
        backend.on("POST", "/saicas/1.0/findFormContentsbyType", req -> {
            List<Object> reasons = new ArrayList<>();
            reasons.add(map("content", "行程有变"));
            reasons.add(map("content", "选错经销商"));
            reasons.add(map("content", "其他"));
            return ok(reasons);
        });
        backend.on("POST", "/saicas/1.0/cancelBookingOrder", req -> {
            Map<String, Object> body = data(req);
            Map<String, Object> booking = find(backend, "maintain.orders", "id", body.get("id"));
            if (booking == null) {
                return ok(map("returnCode", "404", "returnDesc", "订单不存在"));
            }
            booking.put("orderStatus", "4");
            booking.put("cancelReason", body.get("reason"));
            return ok(map("returnCode", "200", "returnDesc", "取消成功"));
        });
        backend.on("POST", "/saicas/1.0/searchMaintenanceSaicHistory", req -> {
            List<Object> items = new ArrayList<>();
            items.add("更换机油");
            return ok(map("maintenanceSaicHistoryes", list(backend, "maintain.records"), "recommendItems", items, "recommendMileage", "10000"));
        });
    }

    /** 维修预约：车辆、到店日期、故障部位与现象、经销商、下单、详情与取消 */
    @SuppressWarnings("unchecked")
    static void registerRepair(Backend backend) {
        backend.on("POST", "/saicmaintain/1.0/getModelInfo", req -> {
            List<Object> cars = new ArrayList<>();
            cars.add(car());
            return ok(map("data", map("strongBindDtos", cars, "weakBindUserDtos", new ArrayList<>())));
        });
        backend.on("POST", "/saicmaintain/1.0/getArriveTime", req -> ok(map("data", nextDays(false))));
        backend.on("POST", "/saicmaintain/1.0/getSubscribeTime", req -> ok(timeSlots()));
        backend.on("POST", "/saicmaintain/1.0/getBadParts", req -> {
            List<Object> parts = new ArrayList<>();
            parts.add(map("id", 1, "name", "发动机"));
            parts.add(map("id", 2, "name", "空调"));
            parts.add(map("id", 3, "name", "刹车"));
            return ok(map("data", parts, "count", 1));
        });
        // 故障现象按所选部位（parentId，未选为 -1：全部现象）
        backend.on("POST", "/saicmaintain/1.0/getBadDesc", req -> {
            int parentId = ((Number) data(req).getOrDefault("parentId", -1)).intValue();
            Object[][] symptoms = {{11, "异响", 1, 3}, {12, "抖动", 1, 3}, {13, "无法启动", 1}, {14, "不制冷", 2}, {15, "异味", 2}, {16, "刹车偏软", 3}};
            List<Object> descs = new ArrayList<>();
            for (Object[] symptom : symptoms) {
                if (parentId == -1 || java.util.Arrays.asList(symptom).subList(2, symptom.length).contains(parentId)) {
                    descs.add(map("id", symptom[0], "name", symptom[1]));
                }
            }
            return ok(map("data", descs, "count", descs.size()));
        });
        backend.on("POST", "/saicmaintain/1.0/getDealerInfoAfterSaleList", req -> {
            // 选了城市（经销商筛选）时只列该城市的经销商
            Object city = data(req).get("city");
            List<Object> list = new ArrayList<>();
            for (Object d : dealers()) {
                if (city == null || city.equals(((Map<?, ?>) d).get("city"))) list.add(d);
            }
            return map("success", true, "msg", "", "data", map("data", list));
        });
        backend.on("POST", "/saicmaintain/1.0/createOrder", req -> {
            Map<String, Object> body = data(req);
            Map<?, ?> info = body.get("orderInfo") instanceof String ? GSON.fromJson((String) body.get("orderInfo"), Map.class) : new HashMap<>();
            List<Map<String, Object>> orders = list(backend, "repair.orders");
            String orderNo = "RO" + (1000 + orders.size() + 1);
            Map<String, Object> order = new LinkedHashMap<>(new LinkedHashMap<String, Object>((Map<String, Object>) info));
            order.put("orderNo", orderNo);
            order.put("status", 1);
            order.put("statusName", "待到店");
            // 时间为毫秒数（订单详情按毫秒格式化）
            order.put("createTime", String.valueOf(System.currentTimeMillis()));
            order.put("subscribeDate", String.valueOf(java.time.LocalDate.parse(String.valueOf(info.get("subscribeDate")))
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            order.put("subscribeTime", "0");
            order.put("salerPhone", info.get("ascHotLine"));
            orders.add(order);
            return ok(map("data", orderNo));
        });
        backend.on("POST", "/saicmaintain/1.0/getOrderDetail", req -> {
            Map<String, Object> order = find(backend, "repair.orders", "orderNo", data(req).get("orderNo"));
            return order == null ? map("data", null, "err_resp", map("code", "404", "msg", "订单不存在")) : ok(map("data", order));
        });
        backend.on("POST", "/saicmaintain/1.0/getCancelReason", req -> {
            List<Object> reasons = new ArrayList<>();
            reasons.add(map("id", "1", "reason", "行程有变"));
            reasons.add(map("id", "2", "reason", "问题已解决"));
            return ok(map("data", reasons));
        });
        backend.on("POST", "/saicmaintain/1.0/cancelOrder", req -> {
            Map<String, Object> body = data(req);
            Map<String, Object> order = find(backend, "repair.orders", "orderNo", body.get("orderNo"));
            if (order == null) {
                return map("data", null, "err_resp", map("code", "404", "msg", "订单不存在"));
            }
            order.put("status", 4);
            order.put("statusName", "已取消");
            order.put("cancelTime", String.valueOf(System.currentTimeMillis()));
            order.put("cancelReason", body.get("cancelReason"));
            return ok(map("data", "true"));
        });
    }
}
