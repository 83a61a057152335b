package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for pick-up and delivery (com.obnonex.pickupcar):
 * the user's maintenance bookings that can take a pick-up, the pick-up order detail, cancel and refund,
 * the refund detail, the rating and the driver's position. Envelope {code: "200", msg, data}; the older
 * beans read one more level ({data: {data: ...}}).
 */
final class PickupEndpoints {

    private PickupEndpoints() {
    }

    static final String BOOKINGS = "pickup.bookings";
    static final String ORDERS = "pickup.orders";
    static final String REFUNDS = "pickup.refunds";
    static final String PRAISES = "pickup.praises";
    static final String ADDRESSES = "pickup.addresses";

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "500");
        m.put("msg", msg);
        return m;
    }

    /** The old beans' second level: {data: x}. */
    static Map<String, Object> inner(Object x) {
        return ServiceEndpoints.map("data", x);
    }

    static final String[] TITLES = {"", "待付款", "已付款", "司机已接单", "服务中", "司机送车中", "车辆已送达", "待评价", "已评价", "已取消", "已退款", "已付款"};

    /** A pick-up order (the car is fetched from the user and taken to the dealer) in the given status. */
    static Map<String, Object> order(String uoId, int status) {
        Map<String, Object> take = ServiceEndpoints.map("id", "T" + uoId, "addressName", "上海市黄浦区人民大道200号",
                "addressTime", 1766023200000L, "orderTime", 1765936800000L, "status", status, "edStatus", "0");
        return ServiceEndpoints.map("uoId", uoId, "statusTitle", TITLES[status], "statusContent", "司机将按预约时间上门取车",
                "vin", "LSJA24U66MG000001", "carNo", "沪A12345", "username", "李四", "mobile", "13900000000",
                "payId", "P" + uoId, "maintenanceId", "BO9001", "maintenanceTime", "2026-12-20 10:00",
                "dealerName", "上海示例汽车销售服务有限公司", "dealerAddress", "上海市黄浦区示例路1号",
                "dealerTel", "021-00000001", "dealerUser", "王顾问", "dealerPhone", "13700000000",
                "totalMoney", 99.0, "totalDiscount", 10.0, "finalMoney", 89.0,
                "driverInfo", ServiceEndpoints.map("driverPhone", "13600000000"), "takeInfo", take);
    }

    /** Seed: one booking that can take a pick-up; orders U1001 (unpaid), U1002 (paid), U1005 (driver on the way), U1007 (to rate), U1008 (rated). */
    @SuppressWarnings("unchecked")
    static void seed(Backend backend) {
        List<Object> bookings = new ArrayList<>();
        bookings.add(ServiceEndpoints.map("id", "BO9001", "bookingOrderId", "BO9001", "uniOrderId", "UBO9001",
                "orderStatus", "1", "name", "李四", "tel", "13900000000", "licenseNo", "沪A12345",
                "reservationDate", "2026-12-20", "reservationPeriod", "10:00",
                "dealerInfoDto", ServiceEndpoints.map("ascCode", "MQ2149", "ascFullname", "上海示例汽车销售服务有限公司",
                        "companyAddress", "上海市黄浦区示例路1号", "hotLine", "021-00000001", "lat", 31.23, "lng", 121.47)));
        backend.store.put(BOOKINGS, bookings);
        Map<String, Object> orders = new LinkedHashMap<>();
        for (int status : new int[]{1, 2, 5, 7, 8}) {
            String uoId = "U100" + status;
            orders.put(uoId, order(uoId, status));
        }
        backend.store.put(ORDERS, orders);
        Map<String, Object> praises = new LinkedHashMap<>();
        praises.put("TU1008", ServiceEndpoints.map("orderType", 1, "attitude", 5, "speed", 4, "content", "司机很准时"));
        backend.store.put(PRAISES, praises);
        backend.store.put(REFUNDS, new LinkedHashMap<String, Object>());
        List<Object> addresses = new ArrayList<>();
        addresses.add(ServiceEndpoints.map("id", "H1", "cityCode", "310100", "name", "人民广场",
                "address", "上海市黄浦区人民大道200号", "lat", "31.2304", "lon", "121.4737"));
        backend.store.put(ADDRESSES, addresses);
    }

    /** Bookable slots: one date, the second slot full. */
    static final List<Object> SLOTS = List.of(ServiceEndpoints.map("date", "2026-12-20", "timeList", List.of(
            ServiceEndpoints.map("id", "S1", "time", "09:00-10:00", "enable", true),
            ServiceEndpoints.map("id", "S2", "time", "10:00-11:00", "enable", false),
            ServiceEndpoints.map("id", "S3", "time", "14:00-15:00", "enable", true))));

    static long millis(String date, String hhmm) {
        return java.time.LocalDateTime.parse(date + "T" + hhmm).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * A new pick-up (orderType 1) or delivery (2) order, unpaid, from what the apply page sent: address, slot
     * ("yyyy-MM-dd HH:mm-HH:mm"), car, contact; the user's booking for that car points at it.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> create(Backend backend, Map<String, Object> d) {
        String uoId = "U2" + String.format("%03d", orders(backend).size() + 1);
        boolean send = "2".equals(String.valueOf(d.get("orderType")));
        Map<String, Object> order = order(uoId, 1);
        Map<String, Object> info = (Map<String, Object>) order.remove("takeInfo");
        String[] day = String.valueOf(d.get("time")).split(" ");
        String[] time = {day[0], day[1].split("-")[0], day[1].split("-")[1]};
        info.put("id", (send ? "S" : "T") + uoId);
        info.put("addressName", d.get("address"));
        info.put("addressStartTime", millis(time[0], time[1]));
        info.put("addressTime", send ? millis(time[0], time[2]) : millis(time[0], time[1]));
        info.put("orderTime", System.currentTimeMillis());
        info.put("slot", d.get("timeSpId"));
        order.put(send ? "sendInfo" : "takeInfo", info);
        order.putAll(ServiceEndpoints.map("carNo", d.get("carLicense"), "username", d.get("userName"), "mobile", d.get("mobile"),
                "totalMoney", 99.0, "totalDiscount", 0.0, "finalMoney", 99.0, "remark", d.get("requireRemark")));
        orders(backend).put(uoId, order);
        for (Object o : (List<Object>) backend.store.get(BOOKINGS)) {
            Map<String, Object> booking = (Map<String, Object>) o;
            if (String.valueOf(d.get("carLicense")).equals(booking.get("licenseNo"))) {
                Map<String, Object> padc = new LinkedHashMap<>();
                if (booking.get("padcOrder") instanceof Map) padc.putAll((Map<String, Object>) booking.get("padcOrder"));
                String k = send ? "send" : "get";
                padc.putAll(ServiceEndpoints.map(k + "OrderId", info.get("id"), k + "OrderUid", uoId, k + "OrderStatus", 1));
                booking.put("padcOrder", padc);
                order.put("maintenanceId", booking.get("bookingOrderId"));
            }
        }
        return ServiceEndpoints.map("uoId", uoId, "orderId", info.get("id"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> orders(Backend backend) {
        return (Map<String, Object>) backend.store.get(ORDERS);
    }

    /** The order whose pick-up (takeInfo) or delivery (sendInfo) id, or uoId, is the given id. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> find(Backend backend, Object id) {
        for (Object o : orders(backend).values()) {
            Map<String, Object> order = (Map<String, Object>) o;
            if (String.valueOf(id).equals(order.get("uoId"))) return order;
            for (String k : new String[]{"takeInfo", "sendInfo"}) {
                Map<String, Object> info = (Map<String, Object>) order.get(k);
                if (info != null && String.valueOf(id).equals(info.get("id"))) return order;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> info(Map<String, Object> order) {
        Object take = order.get("takeInfo");
        return (Map<String, Object>) (take != null ? take : order.get("sendInfo"));
    }

    @SuppressWarnings("unchecked")
    static void register(Backend backend) {
        seed(backend);
        backend.on("POST", "/saicas/1.0/findMaintenanceBookingOrderByUser", req ->
                ok(ServiceEndpoints.map("code", "200", "data", backend.store.get(BOOKINGS))));
        backend.on("POST", "/saicpadc/1.0/getOrderDetail", req -> {
            Map<String, Object> order = find(backend, ServiceEndpoints.data(req).get("orderId"));
            return order == null ? fail("订单不存在") : ok(inner(order));
        });
        backend.on("POST", "/saicpadc/1.0/getCancelReasonList", req -> {
            Object type = ServiceEndpoints.data(req).get("type");
            List<String> reasons = "1".equals(String.valueOf(type).replace(".0", ""))
                    ? List.of("行程有变", "重复下单", "其他原因") : List.of("不需要接送车了", "司机未按时到达", "其他原因");
            return ok(inner(ServiceEndpoints.map("cancelMsg", reasons)));
        });
        // 待付款的单取消；已付款的单申请退款（退款中），记下原因与说明
        backend.on("POST", "/saicpadc/1.0/cancelOrder", req -> {
            Map<String, Object> d = ServiceEndpoints.data(req);
            Map<String, Object> order = find(backend, d.get("orderId"));
            if (order == null) return fail("订单不存在");
            Map<String, Object> info = info(order);
            String refundId = null;
            if (((Number) info.get("status")).intValue() == 1) {
                info.put("status", 9);
            } else {
                refundId = "R" + order.get("uoId");
                info.put("status", 10);
                info.put("refundStatus", "1");
                info.put("refundId", refundId);
                ((Map<String, Object>) backend.store.get(REFUNDS)).put(refundId, ServiceEndpoints.map("refundId", refundId,
                        "refundStatus", "1", "refundMoney", order.get("finalMoney"), "reason", d.get("reason"),
                        "remark", d.get("remark"), "applyTime", 1766030400000L, "orderId", d.get("orderId")));
            }
            info.put("cancelReason", d.get("reason"));
            order.put("statusTitle", TITLES[((Number) info.get("status")).intValue()]);
            return ok(inner(ServiceEndpoints.map("refundId", refundId)));
        });
        backend.on("POST", "/saicpadc/1.0/getRefundDetail", req -> {
            Object refund = ((Map<String, Object>) backend.store.get(REFUNDS)).get(ServiceEndpoints.data(req).get("refundId"));
            return refund == null ? fail("退款单不存在") : ok(refund);
        });
        backend.on("POST", "/saicpadc/1.0/getPraiseInfo", req -> {
            Object praise = ((Map<String, Object>) backend.store.get(PRAISES)).get(ServiceEndpoints.data(req).get("orderId"));
            return praise == null ? fail("暂无评价") : ok(inner(praise));
        });
        // 评价：记下星级、内容与是否匿名，订单变为已评价
        backend.on("POST", "/saicpadc/1.0/savePraiseInfo", req -> {
            Map<String, Object> d = ServiceEndpoints.data(req);
            Map<String, Object> order = find(backend, d.get("orderId"));
            if (order == null) return fail("订单不存在");
            ((Map<String, Object>) backend.store.get(PRAISES)).put(String.valueOf(d.get("orderId")), ServiceEndpoints.map(
                    "orderType", "TAKE".equals(d.get("type")) ? 1 : 2, "attitude", d.get("attitude"), "speed", d.get("speed"),
                    "content", d.get("content"), "isAnonymous", d.get("isAnonymous")));
            info(order).put("status", 8);
            order.put("statusTitle", TITLES[8]);
            return ok(true);
        });
        backend.on("POST", "/saicpadc/1.0/getDriverPosition", req -> {
            if (find(backend, ServiceEndpoints.data(req).get("orderId")) == null) return fail("订单不存在");
            return ok(List.of(ServiceEndpoints.map("content", "司机正在赶来，预计10分钟到达", "driverPhone", "13600000000",
                    "photoUrl", "", "currentPos", ServiceEndpoints.map("lat", 31.225, "lng", 121.468),
                    "arrivePos", ServiceEndpoints.map("lat", 31.231, "lng", 121.475),
                    "finishPos", ServiceEndpoints.map("lat", 31.23, "lng", 121.47))));
        });
        backend.on("POST", "/saicpadc/1.0/getOrderCarPic", req ->
                ok(ServiceEndpoints.map("pics", List.of("https://img.example/pickup/car1.jpg"))));
            // 申请页：支持的城市、历史地址、时间段、价格、优惠券、下单
        backend.on("POST", "/saicpadc/1.0/getSupportCity", req -> ok(List.of(
                ServiceEndpoints.map("provinceName", "上海市", "cityList", List.of(ServiceEndpoints.map("cityCode", "310100", "cityName", "上海市"))),
                ServiceEndpoints.map("provinceName", "江苏省", "cityList", List.of(ServiceEndpoints.map("cityCode", "320100", "cityName", "南京市"),
                        ServiceEndpoints.map("cityCode", "320500", "cityName", "苏州市"))))));
        backend.on("POST", "/saicpadc/1.0/getHistoryAddress", req -> ok(backend.store.get(ADDRESSES)));
        backend.on("POST", "/saicpadc/1.0/addAddress", req -> {
            Map<String, Object> d = new LinkedHashMap<>(ServiceEndpoints.data(req));
            d.remove("token");
            List<Object> addresses = (List<Object>) backend.store.get(ADDRESSES);
            d.put("id", "H" + (addresses.size() + 1));
            addresses.add(0, d);
            return ServiceEndpoints.map("data", true);
        });
        backend.on("POST", "/saicpadc/1.0/deleteHistoryAddress", req -> {
            Object id = ServiceEndpoints.data(req).get("id");
            ((List<Object>) backend.store.get(ADDRESSES)).removeIf(a -> id != null && id.equals(((Map<String, Object>) a).get("id")));
            return ok(ServiceEndpoints.map("id", id));
        });
        backend.on("POST", "/saicpadc/1.0/getTimeRegion", req -> ok(SLOTS));
        backend.on("POST", "/saicpadc/1.0/getOrderPrice", req -> ok(ServiceEndpoints.map("totalMoney", 99.0, "totalDiscount", 0.0, "finalMoney", 99.0)));
        backend.on("POST", "/saicpadc/1.0/findCouponItemCanUse", req -> ok(ServiceEndpoints.map("findCouponItemCanUseBean",
                List.of(ServiceEndpoints.map("couponId", 1, "couponName", "接送车立减10元")))));
        backend.on("POST", "/saicpadc/1.0/createOrderV2", req -> {
            Map<String, Object> d = ServiceEndpoints.data(req);
            if (d.get("address") == null || d.get("timeSpId") == null) return fail("请填写完整的申请信息");
            return ok(create(backend, d));
        });
    }
}
