package backend;

import static backend.ServiceEndpoints.data;
import static backend.ServiceEndpoints.map;
import static backend.ServiceEndpoints.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the service pages' driving licence upload and match, the
 * service authorisation form, third-party authorisation, and the pay gateway of the online payment page.
 */
final class ServiceAuthorisationAndPayEndpoints {

    /** The first owner the stand-in knows for the seed car; a licence matches when its owner name is this one. */
    static final String OWNER = "张三";
    static final String VIN = "LSJA24U66MG000001";

    private ServiceAuthorisationAndPayEndpoints() {
    }

    /** The error envelope: err_resp with code and message, no data. */
    static Map<String, Object> error(String code, String msg) {
        return map("err_resp", map("code", code, "msg", msg));
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Backend backend, String key) {
        return (List<Object>) backend.store.computeIfAbsent(key, k -> new ArrayList<>());
    }

    static void register(Backend backend) {
        // OSS 上传凭证（维保：行驶证照片）
        backend.on("POST", "/comment/1.0/getToken", req -> ok(map("statusCode", "200", "accessKeyId", "STS.maintain",
                "accessKeySecret", "secret", "securityToken", "token", "expiration", "2099-01-01T00:00:00Z",
                "bucketName", "mg-maintain", "endpoint", "oss.example")));
        // 行驶证识别与匹配：照片里识别出的所有人是 "李四"（与首任车主不符）；改名后按改的名字比对
        backend.on("POST", "/saicas/1.0/uploadDrivingLicenseInfoV2", req -> {
            if (backend.store.containsKey("serviceb.licenceError")) {
                return error((String) backend.store.get("serviceb.licenceError"), "登录已失效，请重新登录");
            }
            Map<String, Object> info = (Map<String, Object>) data(req).getOrDefault("drivingLicenseInfo", Map.of());
            String edit = (String) info.getOrDefault("editRealName", "");
            String photo = (String) info.getOrDefault("drivingLicensePhoto", "");
            boolean matched = OWNER.equals(edit);
            Map<String, Object> result = map("drivingLicensePhoto", photo, "editRealName", edit, "matched", matched ? 1 : 0,
                    "realName", "李四", "vehicleModel", "示例车型", "vin", VIN);
            List<Object> licences = list(backend, "serviceb.licences");
            licences.clear();
            licences.add(map("vin", VIN, "ownerName", edit.isEmpty() ? "李四" : edit, "h5Url", "https://h5.example/driving?vin=" + VIN));
            return ok(map("data", result));
        });
        // 行驶证列表
        backend.on("GET", "/saicas/1.0/listDrivingLicenseInfo", req -> ok(map("data", list(backend, "serviceb.licences"))));
        // 服务委托书
        backend.on("POST", "/saicas/1.0/queryTrustOrderInfo", req -> {
            String uoId = (String) data(req).get("uoId");
            List<Object> projects = new ArrayList<>();
            projects.add(map("name", "更换机油", "isConfirmed", "1",
                    "trustOrderPartList", List.of(map("discountedAmount", 320.5)),
                    "trustOrderHourList", List.of(map("discountedAmount", 80.0))));
            projects.add(map("name", "更换刹车片", "isConfirmed", "0"));
            return ok(map("data", map("maintainStatus", "2", "expectedDeliveryTime", 1700000000000L,
                    "reservationOrderNo", uoId, "maintainNo", "WT" + uoId, "plateNumber", "沪A12345", "vin", VIN,
                    "inMileage", "12000", "dealerName", "上海示例汽车销售服务有限公司", "saName", "王顾问",
                    "dealerAddress", "上海市黄浦区示例路1号", "trustOrderProjectList", projects,
                    "trustOrderAttachedList", List.of(map("name", "洗车", "originalAmount", 30.0)))));
        });
        // 第三方授权：记下用户的同意 / 拒绝
        backend.on("GET", "/sp-oauth/sp/user_approavl", req -> {
            list(backend, "serviceb.approvals").add(map("uuid", req.query.get("uuid"), "clientId", req.query.get("clientId"),
                    "isApproavl", req.query.get("isApproavl")));
            return map("status", "200", "message", "ok");
        });
        // 支付网关：可用的支付方式（支付宝、微信）
        backend.on("POST", "/pay/1.0/getPayGateway", req -> backend.store.containsKey("serviceb.payGatewayError")
                ? error("500", (String) backend.store.get("serviceb.payGatewayError"))
                : ok(List.of(map("gateWayName", "ALIPAY", "gateWayCode", "11102"), map("gateWayName", "WECHAT", "gateWayCode", "11103"))));
        // 支付参数：记下要付的订单，给出（不可用的）支付宝订单串
        backend.on("POST", "/pay/1.0/getPayParameters", req -> {
            list(backend, "serviceb.payments").add(data(req));
            return ok(map("aliOutPayInfo", "app_id=0&biz_content=stand-in", "zeroOrderCode", "0"));
        });
    }
}
