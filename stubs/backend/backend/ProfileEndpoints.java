package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the profile and account pages: accounts (login, SMS code, register,
 * password), the profile tab, receipt addresses and message counts. Requests carry their JSON in the form field
 * "data" (or as the body); answers use the gateway envelope {data} or, on failure, {err_resp: {code, msg}}.
 */
final class ProfileEndpoints {

    /** Seed account: log in with this number and password, or with the SMS code below. */
    static final String SEED_MOBILE = "13800000000";
    static final String SEED_PASSWORD = "abc12345";
    static final String SMS_CODE = "123456";

    private static final Gson GSON = new Gson();

    private ProfileEndpoints() {
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("req_id", "1");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("msg", msg);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("req_id", "1");
        m.put("err_resp", err);
        return m;
    }

    /** The request's JSON: the form field "data", else the body. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> data(Backend.Request req) {
        String json = req.form.get("data");
        if (json == null || json.isEmpty()) {
            return req.json();
        }
        return GSON.fromJson(json, Map.class);
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v == null) return "";
        if (v instanceof Double && ((Double) v) == Math.floor((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static String mobile(Map<String, Object> m, String key) {
        return str(m, key).replace(" ", "");
    }

    /** Users by mobile: each a map of userId, token, mobile, password, nickname, photo. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> users(Backend backend) {
        return (Map<String, Map<String, Object>>) backend.store.computeIfAbsent("profile.users", k -> {
            Map<String, Map<String, Object>> users = new LinkedHashMap<>();
            users.put(SEED_MOBILE, user("10001", SEED_MOBILE, SEED_PASSWORD, "车主小王"));
            return users;
        });
    }

    static Map<String, Object> user(String userId, String mobile, String password, String nickname) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", userId);
        u.put("token", "token-" + userId);
        u.put("userName", mobile);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("nickname", nickname);
        u.put("photo", "");
        return u;
    }

    /** The user whose token the app sent (form data, query or header), or null. */
    static Map<String, Object> byToken(Backend backend, Backend.Request req) {
        String token = str(data(req), "token");
        if (token.isEmpty()) token = req.query.getOrDefault("token", "");
        if (token.isEmpty()) token = req.headers.getOrDefault("token", "");
        for (Map<String, Object> u : users(backend).values()) {
            if (u.get("token").equals(token)) return u;
        }
        return null;
    }

    static Map<String, Object> session(Map<String, Object> u) {
        Map<String, Object> s = new LinkedHashMap<>(u);
        s.remove("password");
        return s;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> addresses(Backend backend) {
        return (List<Map<String, Object>>) backend.store.computeIfAbsent("profile.addresses", k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", "1");
            a.put("name", "王先生");
            a.put("cellphone", SEED_MOBILE);
            a.put("province", "上海市");
            a.put("city", "上海市");
            a.put("area", "嘉定区");
            a.put("street", "安亭镇墨玉南路 888 号");
            a.put("isDefault", true);
            list.add(a);
            return list;
        });
    }

    static void register(Backend backend) {
        // ---- accounts ----
        backend.on("POST", "/user/1.0/loginByPassword", req -> {
            Map<String, Object> d = data(req);
            Map<String, Object> u = users(backend).get(mobile(d, "account"));
            if (u == null || !u.get("password").equals(str(d, "password"))) {
                // 14032: wrong account or password; the app then asks for the picture code
                return fail("14032", "账号或密码错误");
            }
            return ok(session(u));
        });
        backend.on("GET", "/user/1.0/humanIdentify", req -> new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        backend.on("POST", "/user/1.0/vCode2Mobile", req -> {
            Map<String, Object> send = new HashMap<>();
            send.put("send", true);
            return ok(send);
        });
        backend.on("POST", "/user/1.0/quickLoginByVCode", req -> {
            Map<String, Object> d = data(req);
            if (!SMS_CODE.equals(str(d, "vcode"))) {
                return fail("14010", "验证码错误");
            }
            String mobile = mobile(d, "mobile");
            Map<String, Object> u = users(backend).get(mobile);
            if (u == null) {
                if (!"true".equals(str(d, "agreeProtocol"))) {
                    Map<String, Object> r = new HashMap<>();
                    r.put("registered", false);
                    return ok(r);
                }
                u = user(String.valueOf(10001 + users(backend).size()), mobile, "", "");
                users(backend).put(mobile, u);
            }
            Map<String, Object> s = session(u);
            s.put("registered", true);
            return ok(s);
        });
        backend.on("POST", "/user/1.0/checkMobileDulp", req ->
                ok(users(backend).containsKey(mobile(data(req), "mobile"))));
        backend.on("POST", "/user/1.0/validateVCode", req -> ok(SMS_CODE.equals(str(data(req), "vcode"))));
        backend.on("POST", "/user/1.0/retrievePwd", req -> {
            Map<String, Object> d = data(req);
            Map<String, Object> u = users(backend).get(mobile(d, "mobile"));
            if (u == null || !SMS_CODE.equals(str(d, "vcode"))) {
                return fail("14010", "验证码错误");
            }
            u.put("password", str(d, "password"));
            return ok(true);
        });
        backend.on("POST", "/user/1.0/register", req -> {
            Map<String, Object> d = data(req);
            String mobile = mobile(d, "mobile");
            Map<String, Object> u = users(backend).get(mobile);
            if (u == null) {
                u = user(String.valueOf(10001 + users(backend).size()), mobile, str(d, "password"), "");
                users(backend).put(mobile, u);
            }
            u.put("password", str(d, "password"));
            return ok(session(u));
        });
        backend.on("POST", "/user/1.0/logout", req -> ok(null));
        backend.on("POST", "/user/1.0/changePassword", req -> {
            Map<String, Object> u = byToken(backend, req);
            Map<String, Object> d = data(req);
            if (u == null || !u.get("password").equals(str(d, "old_password"))) {
                return fail("14032", "原密码错误");
            }
            u.put("password", str(d, "new_password"));
            Map<String, Object> r = new HashMap<>();
            r.put("result", true);
            return ok(r);
        });

        // ---- profile tab ----
        backend.on("POST", "/user/1.0/queryUserBaseInfo", req -> {
            Map<String, Object> u = byToken(backend, req);
            return u == null ? fail("10001", "请重新登录") : ok(session(u));
        });
        // personal info on the social server. The common request parameters (token) come from the hidden
        // GlobalRequestParamsInterceptor, so a request without a token stands for the seed user.
        backend.on("GET", "/community/user/getUserInfo", req -> {
            Map<String, Object> u = byToken(backend, req);
            if (u == null) u = users(backend).get(SEED_MOBILE);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickName", u.get("nickname"));
            info.put("sex", u.getOrDefault("sex", ""));
            info.put("city", u.getOrDefault("city", ""));
            info.put("birthday", u.getOrDefault("birthday", ""));
            info.put("photoUrl", "");
            return info;
        });
        backend.on("POST", "/community/user/updateUserInfo", req -> {
            Map<String, Object> u = byToken(backend, req);
            if (u == null) return fail("10001", "请重新登录");
            Map<String, Object> d = req.json();
            u.put("nickname", str(d, "nickName"));
            u.put("sex", str(d, "sex"));
            u.put("birthday", str(d, "birthday"));
            u.put("city", str(d, "province"));
            u.put("cityId", str(d, "city"));
            return community(null);
        });
        // the edit page's area picker (social.example): lev=1 gives the provinces, pid the cities under one; a
        // province with nextLevel 0 (a municipality) is picked as it is. The same path on the community server
        // (the car club's city list) goes on to CommunityEndpoints' answer.
        Backend.Handler clubCities = backend.find("GET", "/community/city/getCityList");
        backend.on("GET", "/api/community/city/getCityList", req -> {
            if (!"social.example".equals(req.host)) return clubCities.handle(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] c : CITIES) {
                if ("1".equals(req.query.get("lev")) ? "0".equals(c[1]) : c[1].equals(req.query.get("pid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", c[0]);
                    row.put("pid", c[1]);
                    row.put("provId", "0".equals(c[1]) ? c[0] : c[1]);
                    row.put("name", c[2]);
                    row.put("fname", c[2]);
                    row.put("ds1", "0".equals(c[1]) ? "P" : "C");
                    row.put("nextLevel", Integer.parseInt(c[3]));
                    rows.add(row);
                }
            }
            return community(rows);
        });
        backend.on("POST", "/uais/1.1/fetchCcmUserInfoV2", req -> ok("{\"points\":1280,\"nextExpirePoints\":300}"));
        backend.on("POST", "/user/4.3/findBoundVinList", req -> {
            Map<String, Object> d = new HashMap<>();
            d.put("bound_vin_list_roewe", new ArrayList<>());
            return ok(d);
        });
        // certified cars (owner certification): data is a JSON text, as the presenter parses data.toString()
        backend.on("POST", "/user/1.0/queryWeakAndStrongCarList", req -> {
            String def = (String) backend.store.getOrDefault("profile.defaultVin", "LSJA24U69MS000001");
            List<Map<String, Object>> cars = new ArrayList<>();
            for (String[] c : new String[][]{{"LSJA24U69MS000001", "车型A", "沪A12345"}, {"LSJA24U69MS000002", "车型B", "沪B67890"}}) {
                Map<String, Object> car = new LinkedHashMap<>();
                car.put("vin", c[0]);
                car.put("seriesName", c[1]);
                car.put("plateNo", c[2]);
                car.put("defaultOwner", c[0].equals(def));
                cars.add(car);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rtnCode", 200);
            d.put("content", cars);
            return ok(GSON.toJson(d));
        });
        backend.on("POST", "/user/1.0/setDefaultCarOwner", req -> {
            backend.store.put("profile.defaultVin", str(data(req), "vin"));
            return ok("{\"rtnCode\":200}");
        });
        backend.on("POST", "/public/ownerIdentity/isShowMyRight", req -> ok(false));
        backend.on("POST", "/public/ownerIdentity/queryOwnerIdentity", req -> ok(null));
        backend.on("POST", "/trial/1.0/getMyNewMessage", req -> {
            Map<String, Object> d = new HashMap<>();
            d.put("hasNew", false);
            return ok(d);
        });
        backend.on("POST", "/trial/1.0/queryMyBookingList", req -> ok(new ArrayList<>()));
        backend.on("POST", "/ai/1.0/getAiEntranceInfo", req -> ok(false));
        backend.on("POST", "/user/1.0/checkPmAuthority", req -> ok(false));
        backend.on("GET", "/questionnaire/app/getQuestionnaires", req -> {
            Map<String, Object> r = new HashMap<>();
            r.put("code", "200");
            r.put("data", new HashMap<>());
            return r;
        });
        // 0 not signed today; 2 signed (the sign-in page keeps it) with the task "发布动态" still open
        backend.on("GET", "/community/signTask/querySignTaskState",
                req -> community((boolean) backend.store.getOrDefault(SignInEndpoints.TODAY, false) ? 2 : 0));
        backend.on("GET", "/community/user/getPublishAndCommentNum", req -> {
            Map<String, Object> d = new HashMap<>();
            d.put("articleCount", 3);
            d.put("commentCount", 5);
            return community(d);
        });

        // ---- points ----
        backend.on("GET", "/uais/1.0/pointsRecordsSearchV2", req -> {
            List<Map<String, Object>> records = new ArrayList<>();
            records.add(point("签到", "2026-12-16 08:00:00", "10", "INCREASE"));
            records.add(point("发布动态", "2026-12-15 20:00:00", "50", "INCREASE"));
            records.add(point("兑换洗车券", "2026-12-14 10:00:00", "200", "DECREASE"));
            return ok(content(records));
        });
        backend.on("GET", "/uais/1.0/expirePointsSearch", req -> {
            List<Map<String, Object>> records = new ArrayList<>();
            records.add(point("年度积分", "2026-12-31 23:59:59", "300", "INCREASE"));
            return ok(content(records));
        });

        // ---- messages ----
        backend.on("POST", "/msg/1.0/queryAllMsgV2", req -> {
            List<Map<String, Object>> cats = new ArrayList<>();
            cats.add(msgCat("1", 2, "您的爱车保养提醒", "2026-12-16 10:00"));
            cats.add(msgCat("2", 0, "", ""));
            cats.add(msgCat("3", 1, "冬季关爱活动开始啦", "2026-12-15 09:30"));
            return ok(cats);
        });
        // a category's messages: form field data {msgCate, pageNo, pageSize, token}; answer {data: [...]}
        backend.on("POST", "/msg/1.1/queryMsgV2", req -> {
            Map<String, Object> d = data(req);
            List<Map<String, Object>> list = new ArrayList<>();
            if (byToken(backend, req) != null && "1".equals(str(d, "pageNo"))) {
                switch (str(d, "msgCate")) {
                    case "1":
                        list.add(message("101", "1", "保养提醒", "您的爱车保养提醒", "2026-12-16 10:00:00"));
                        list.add(message("102", "1", "账号安全", "您的账号在新设备登录", "2026-12-10 08:00:00"));
                        break;
                    case "3":
                        list.add(message("301", "3", "冬季关爱", "冬季关爱活动开始啦", "2026-12-15 09:30:00"));
                        break;
                    default:
                        break;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", list);
            return m;
        });
        backend.on("POST", "/msg/1.0/updateReadV2", req -> ok(null));
        // community (social) server: likes and comments received, users who liked
        backend.on("GET", "/community/PraiseMsg/getPraiseList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1".equals(req.query.get("page"))) {
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("id", 1);
                like.put("businessId", 501);
                like.put("businessType", 1);
                like.put("praiseCode", 1024);
                like.put("lastName", "车友阿杰");
                like.put("praiserNum", "2");
                like.put("praiseType", "动态");
                like.put("busType", "动态");
                like.put("returnTime", "12-16");
                like.put("checkStatus", 0);
                like.put("content", "周末自驾去海边");
                list.add(like);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return community(d);
        });
        backend.on("GET", "/community/PraiseMsg/updatePraiseMsgCheckStatus", req -> community(null));
        backend.on("GET", "/community/PraiseMsg/getPraiseMeUsers", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] u : new String[][]{{"20001", "车友阿杰"}, {"20002", "小林"}}) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("userId", u[0]);
                r.put("nickName", u[1]);
                rows.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rows", "1".equals(req.query.get("page")) ? rows : new ArrayList<>());
            return community(d);
        });
        backend.on("POST", "/community/msgComment/queryMsgListV2", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1".equals(req.query.get("page"))) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", 1);
                c.put("commentId", 601);
                c.put("levelType", 1025);
                c.put("content", "这张照片拍得真好");
                c.put("userName", "小林");
                c.put("createTime", "12-16");
                list.add(c);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msgBeans", list);
            return community(d);
        });
        backend.on("GET", "/community/msgComment/updateReadTypeV2", req -> community(null));


        // ---- coupons (standard envelope {code, message, data}) ----
        backend.on("POST", "/coupon/1.0/queryCouponTypeAndCount", req -> {
            List<Map<String, Object>> types = new ArrayList<>();
            types.add(menu("我的优惠券", myCoupons(backend).size()));
            types.add(menu("欢享券", 0));
            return standard(types);
        });
        backend.on("POST", "/coupon/1.0/queryMyCouponList", req -> {
            Map<String, Object> d = data(req);
            // the platform tab holds the user's coupons; the shop tab is empty
            boolean unused = "0".equals(str(d, "platform"));
            return standard(unused ? myCoupons(backend) : new ArrayList<>());
        });
        backend.on("POST", "/coupon/1.0/queryCouponCenterList", req -> {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("total", CENTER.size());
            page.put("result", CENTER);
            return standard(page);
        });
        backend.on("POST", "/coupon/1.0/receiveFreeCoupon", req -> {
            String id = str(data(req), "couponId");
            for (Map<String, Object> c : CENTER) {
                if (String.valueOf(c.get("couponId")).equals(id)) {
                    myCoupons(backend).add(myCoupon(id, (String) c.get("couponName"), (String) c.get("faceValue"), (String) c.get("minUseAmount")));
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("result", "success");
                    return standard(r);
                }
            }
            return standardFail("40401", "优惠券不存在");
        });
        backend.on("POST", "/coupon/1.0/queryCouponDetail", req -> standard(detail(str(data(req), "couponId"))));
        backend.on("POST", "/coupon/1.0/querySellingCouponDetail", req -> standard(detail(str(data(req), "couponId"))));
        backend.on("POST", "/coupon/1.0/createCouponOrder", req -> {
            Map<String, Object> d = data(req);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", "CO" + (1000 + backend.received.size()));
            order.put("payNo", "PAY" + (1000 + backend.received.size()));
            // the price is the coupon's selling price times the quantity, a number as the app reads it
            Map<String, Object> coupon = detail(str(d, "couponId"));
            if (coupon == null) return standardFail("40401", "优惠券不存在");
            order.put("orderPrice", new java.math.BigDecimal((String) coupon.get("sellingPrice"))
                    .multiply(new java.math.BigDecimal(str(d, "quantity"))));
            return standard(order);
        });
        backend.on("POST", "/coupon/1.0/queryCouponOrderDetail", req -> {
            // the coupon orders of the order list; a paid one carries the coupon's code
            String uoId = str(data(req), "orderNo");
            for (Map<String, Object> o : ORDERS) {
                if (o.get("uoId").equals(uoId) && "300500".equals(o.get("orderCatId"))) {
                    boolean paid = !"1004".equals(o.get("orderStatus"));
                    Map<String, Object> item = couponOrderItem(o);
                    item.put("couponInfoCode", "C" + o.get("businessOrderId"));
                    if (paid) item.put("couponItemInfo", "QR-C" + o.get("businessOrderId"));
                    item.put("refundable", true);
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("orderNo", uoId);
                    d.put("businessNo", o.get("businessOrderId"));
                    d.put("status", paid ? "2" : "1");
                    d.put("useStatus", "0");
                    d.put("orderDate", 1700000000000L);
                    d.put("couponOrderItems", java.util.Collections.singletonList(item));
                    return standard(d);
                }
            }
            return standardFail("40401", "订单不存在");
        });
        backend.on("POST", "/coupon/1.0/applyCouponRefund", req -> {
            Map<String, Object> d = data(req);
            backend.store.put("profile.couponRefundReason." + str(d, "orderNo"), str(d, "reason"));
            Map<String, Object> refund = new LinkedHashMap<>();
            refund.put("refundNo", "RF" + str(d, "orderNo"));
            // the refund is kept for its detail: the order's coupon, its amount and the reason given
            for (Map<String, Object> o : ORDERS) {
                if (o.get("uoId").equals(str(d, "orderNo"))) {
                    Map<String, Object> kept = new LinkedHashMap<>(refund);
                    kept.put("status", 1);
                    kept.put("refundPrice", o.get("orderAmount"));
                    kept.put("refundPriceUnit", "RMB");
                    kept.put("refundRemark", str(d, "reason"));
                    kept.put("couponOrderItems", java.util.Collections.singletonList(couponOrderItem(o)));
                    backend.store.put("profile.couponRefund." + refund.get("refundNo"), kept);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", refund);
            return standard(bean);
        });
        backend.on("POST", "/coupon/1.0/queryCouponRefundDetail", req -> {
            // the detail page sends the refund number as orderNo; the answer's contextData is the standard envelope
            Object refund = backend.store.get("profile.couponRefund." + str(data(req), "orderNo"));
            if (refund == null) return standardFail("40401", "退款单不存在");
            Map<String, Object> m = standard(null);
            m.put("contextData", standard(refund));
            return m;
        });

        // ---- receipt addresses ----
        backend.on("POST", "/address/1.0/getReceiptAddressList", req -> {
            // the address service's own answer {data: [...]}, carried by the gateway as a JSON string
            Map<String, Object> inner = new LinkedHashMap<>();
            inner.put("data", addresses(backend));
            return ok(GSON.toJson(inner));
        });
        backend.on("POST", "/address/1.0/addReceiptAddress", req -> {
            Map<String, Object> d = data(req);
            Map<String, Object> a = address(d);
            int max = 0;
            for (Map<String, Object> o : addresses(backend)) max = Math.max(max, Integer.parseInt((String) o.get("id")));
            a.put("id", String.valueOf(max + 1));
            if (Boolean.TRUE.equals(a.get("isDefault"))) {
                for (Map<String, Object> o : addresses(backend)) o.put("isDefault", false);
            }
            addresses(backend).add(a);
            return ok(a.get("id"));
        });
        backend.on("POST", "/address/1.0/updateReceiptAddress", req -> {
            Map<String, Object> d = data(req);
            for (Map<String, Object> a : addresses(backend)) {
                if (a.get("id").equals(str(d, "id"))) {
                    Map<String, Object> n = address(d);
                    n.put("id", a.get("id"));
                    a.clear();
                    a.putAll(n);
                    return ok(a.get("id"));
                }
            }
            return fail("30001", "地址不存在");
        });
        backend.on("POST", "/address/1.0/delReceiptAddress", req -> {
            String id = str(data(req), "id");
            addresses(backend).removeIf(a -> a.get("id").equals(id));
            return ok(null);
        });
        registerOrders(backend);
    }

    /**
     * Orders: the list (form fields token, orderStatus, pageNo, pageSize; empty status is all), refunds, an
     * order's invoices and sending them by e-mail (what was sent is kept under "order.invoiceMails").
     */
    static void registerOrders(Backend backend) {
        backend.on("POST", "/uom/1.0/epOrdersV2", req -> {
            if (byFormToken(backend, req) == null) return fail("10002", "登录已失效");
            String status = req.form.getOrDefault("orderStatus", "");
            List<Map<String, Object>> orders = new ArrayList<>();
            if (req.form.getOrDefault("pageNo", "1").equals("1")) {
                for (Map<String, Object> o : ORDERS) {
                    if (status.isEmpty() || status.equals(o.get("orderStatus"))) orders.add(o);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orders", orders);
            return ok(d);
        });
        backend.on("POST", "/uom/1.0/epAfterSaleOrdersV2", req -> {
            if (byFormToken(backend, req) == null) return fail("10002", "登录已失效");
            List<Map<String, Object>> list = new ArrayList<>();
            if (req.form.getOrDefault("pageNo", "1").equals("1")) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("asOrderId", "A300500002");
                r.put("unifyAsOrderId", "UA300500002");
                r.put("orderCatId", "300500");
                r.put("asStatusName", "退款成功");
                r.put("goodsName", "精致洗车券");
                r.put("price", "39.00");
                r.put("quantity", "1");
                r.put("amount", "39.00");
                r.put("dealType", "票券");
                list.add(r);
            }
            return ok(list);
        });
        backend.on("POST", "/uom/1.1/queryInvoice", req -> {
            Map<String, Object> d = data(req);
            if (byToken(backend, req) == null) return fail("10002", "登录已失效");
            List<Map<String, Object>> list = new ArrayList<>();
            if (!str(d, "uoId").isEmpty()) {
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("pdfurl", "https://gateway.example/invoice/" + str(d, "uoId") + ".pdf");
                i.put("statusName", "已开票");
                i.put("isShowButton", 1);
                list.add(i);
            }
            return ok(list);
        });
        backend.on("POST", "/uom/1.1/sendInvoiceToMail", req -> {
            Map<String, Object> d = data(req);
            if (byToken(backend, req) == null) return fail("10002", "登录已失效");
            if (!str(d, "email").matches("[^@]+@[^@]+\\.[a-zA-Z]{2,6}")) return fail("40001", "邮箱格式不正确");
            @SuppressWarnings("unchecked")
            List<String> mails = (List<String>) backend.store.computeIfAbsent("order.invoiceMails", k -> new ArrayList<String>());
            mails.add(str(d, "uoId") + " " + str(d, "email"));
            return ok("发票已发送至" + str(d, "email"));
        });
    }

    static Map<String, Object> byFormToken(Backend backend, Backend.Request req) {
        String token = req.form.getOrDefault("token", "");
        for (Map<String, Object> u : users(backend).values()) {
            if (u.get("token").equals(token)) return u;
        }
        return null;
    }

    /** Seed orders: a coupon order to pay, an accessories order to receive, a finished maintenance order. */
    static final List<Map<String, Object>> ORDERS = new ArrayList<>();

    static {
        ORDERS.add(order("U300500001", "300500001", "300500", "1004", "待付款", "票券", "精致洗车券", "39.00"));
        ORDERS.get(0).put("isShowPayButton", true);
        ORDERS.add(order("U300100001", "300100001", "300100", "1003", "待收货", "配件商城", "原厂脚垫", "299.00"));
        ORDERS.add(order("U301700001", "301700001", "301700", "1007", "已完成", "保养", "常规保养", "480.00"));
        ORDERS.add(order("U300500003", "300500003", "300500", "1007", "已完成", "票券", "保养满500减50", "9.90"));
        // a finished charging order that can still be rated
        ORDERS.add(order("U1301000001", "1301000001", "1301000", "1007", "已完成", "充电", "公共充电 12.5度", "18.60"));
        ORDERS.get(4).put("comments", "1");
    }

    static Map<String, Object> order(String uoId, String businessOrderId, String cat, String status, String statusName,
                                     String dealType, String goods, String amount) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("goodsName", goods);
        g.put("goodsPrice", amount);
        g.put("unit", "RMB");
        g.put("quantity", "1");
        g.put("goodsSpecs", new ArrayList<>());
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("uoId", uoId);
        o.put("payId", "P" + uoId);
        o.put("businessOrderId", businessOrderId);
        o.put("orderCatId", cat);
        o.put("orderStatus", status);
        o.put("orderStatusName", statusName);
        o.put("businessStatus", "1");
        o.put("dealType", dealType);
        o.put("totalQuantity", "1");
        o.put("orderAmount", amount);
        o.put("comments", "0");
        List<Map<String, Object>> goodsList = new ArrayList<>();
        goodsList.add(g);
        o.put("orderGoods", goodsList);
        return o;
    }

    /** The coupon of a coupon order, as the order and refund details show it. */
    static Map<String, Object> couponOrderItem(Map<String, Object> o) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("couponName", ((Map<?, ?>) ((List<?>) o.get("orderGoods")).get(0)).get("goodsName"));
        item.put("couponPrice", o.get("orderAmount"));
        item.put("couponPriceUnit", "RMB");
        item.put("couponQuantity", 1);
        return item;
    }

    /** Coupons of the coupon centre: one free, one sold for money. */
    static final List<Map<String, Object>> CENTER = new ArrayList<>();

    static {
        CENTER.add(centerCoupon(501, "保养满500减50", "0", "50", "500"));
        CENTER.add(centerCoupon(502, "精品满1000减100", "9.9", "100", "1000"));
    }

    static Map<String, Object> centerCoupon(int id, String name, String price, String faceValue, String minUse) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("couponId", id);
        c.put("couponName", name);
        c.put("couponType", "DECREASE");
        c.put("sellingPrice", price);
        c.put("sellingPriceUnit", "RMB");
        c.put("faceValue", faceValue);
        c.put("minUseAmount", minUse);
        c.put("couponBalance", 100);
        return c;
    }

    static Map<String, Object> detail(String id) {
        for (Map<String, Object> c : CENTER) {
            if (String.valueOf(c.get("couponId")).equals(id)) {
                Map<String, Object> d = new LinkedHashMap<>(c);
                d.put("status", "1");
                d.put("validDays", 30);
                d.put("description", "全国门店通用");
                return d;
            }
        }
        return null;
    }

    /** The user's coupons: one to start with; claimed ones are added. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> myCoupons(Backend backend) {
        return (List<Map<String, Object>>) backend.store.computeIfAbsent("profile.coupons", k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(myCoupon("301", "洗车券满100减20", "20", "100"));
            return list;
        });
    }

    static Map<String, Object> myCoupon(String id, String name, String faceValue, String minUse) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("couponId", id);
        c.put("couponName", name);
        c.put("couponType", "DECREASE");
        c.put("status", "1");
        c.put("faceValue", faceValue);
        c.put("minUseAmount", minUse);
        c.put("validFrom", 1765900800000L);
        c.put("validTo", 1797436800000L);
        c.put("platForm", "0");
        c.put("businessSort", "平台券");
        return c;
    }

    static Map<String, Object> menu(String title, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponTitle", title);
        m.put("couponCount", count);
        return m;
    }

    /** The standard envelope of the coupon service. */
    static Map<String, Object> standard(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> standardFail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> address(Map<String, Object> d) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("name", str(d, "name"));
        a.put("cellphone", str(d, "cellphone"));
        a.put("province", str(d, "province"));
        a.put("city", str(d, "city"));
        a.put("area", str(d, "area"));
        a.put("street", str(d, "street"));
        a.put("isDefault", "1".equals(str(d, "is_default")));
        return a;
    }

    static Map<String, Object> point(String description, String date, String points, String action) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("description", description);
        p.put("changeDate", date);
        p.put("points", points);
        p.put("action", action);
        return p;
    }

    /** {content: {total, list}} as the points service pages its records. */
    static Map<String, Object> content(List<Map<String, Object>> list) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("total", list.size());
        content.put("list", list);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("content", content);
        return d;
    }

    static Map<String, Object> message(String id, String cat, String title, String content, String time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgId", id);
        m.put("msgCat", cat);
        m.put("msgTitle", title);
        m.put("msgContent", content);
        m.put("sendTime", time);
        m.put("parameter", "{}");
        m.put("topicCode", "saicqunfa");
        return m;
    }

    static Map<String, Object> msgCat(String cat, int count, String content, String time) {
        Map<String, Object> latest = new HashMap<>();
        latest.put("msgContent", content);
        latest.put("sendTime", time);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgCat", cat);
        m.put("totalCount", count);
        m.put("latestMessage", latest);
        return m;
    }

    /** Envelope of the community (social) servers. */
    /** Provinces and cities of the area picker: id, parent id ("0" for a province), name, nextLevel. */
    static final String[][] CITIES = {{"110000", "0", "北京市", "0"}, {"440000", "0", "广东省", "1"},
            {"330000", "0", "浙江省", "1"}, {"440100", "440000", "广州市", "0"}, {"440300", "440000", "深圳市", "0"},
            {"330100", "330000", "杭州市", "0"}};

    static Map<String, Object> community(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }
}
