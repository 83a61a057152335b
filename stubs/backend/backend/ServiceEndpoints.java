package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for the part "Service": the service tab, service outlets, maintenance and repair. */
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
            List<Object> list = branches();
            return ok(map("total", list.size(), "list", list));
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
    }
}
