package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AMap's web service (restsdk.amap.com, dualstack-arestapi.amap.com), which AMap's search SDK
 * (com.amap.api:search, a real jar) calls for its place search (PoiSearch: the charging station search, the
 * pick-up address page). The SDK posts a plain form (output=json, keywords, city, citylimit, offset, page ...) to
 * /v3/place/text and reads the web service's JSON: status/info/infocode/count/pois. Here it answers from a few seed
 * places in Shanghai whose name or address holds the keywords; a city limit keeps the places of that city (city code
 * "021", city name, or an adcode such as "310100").
 */
final class AmapEndpoints {

    private AmapEndpoints() {
    }

    static Map<String, Object> place(String id, String name, String address, String location, String adcode, String adname) {
        return ChargeEndpoints.map("id", id, "name", name, "type", "地名地址信息", "typecode", "190000", "address", address,
                "location", location, "pcode", "310000", "pname", "上海市", "citycode", "021", "cityname", "上海市",
                "adcode", adcode, "adname", adname);
    }

    static final List<Map<String, Object>> PLACES = List.of(
            place("B00155L3AE", "人民广场", "黄浦区人民大道", "121.475164,31.228816", "310101", "黄浦区"),
            place("B00155NCBV", "人民广场地铁站", "黄浦区西藏中路", "121.473658,31.232121", "310101", "黄浦区"),
            place("B0FFG3NS1L", "徐家汇公园", "徐汇区肇嘉浜路889号", "121.442987,31.193578", "310104", "徐汇区"),
            place("B00156A2T4", "陆家嘴", "浦东新区陆家嘴环路", "121.501654,31.238068", "310115", "浦东新区"));

    static boolean inCity(Map<String, Object> place, String city) {
        if (city == null || city.isEmpty()) return true;
        String adcode = (String) place.get("adcode");
        return city.equals(place.get("citycode")) || city.equals(place.get("cityname"))
                || (city.matches("\\d{6}") && adcode.startsWith(city.substring(0, 4)));
    }

    static void register(Backend backend) {
        backend.on("POST", "/v3/place/text", req -> {
            Map<String, String> f = req.form.isEmpty() ? req.query : req.form;
            String keywords = f.getOrDefault("keywords", "");
            boolean cityLimit = "true".equals(f.get("citylimit"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : PLACES) {
                boolean matches = ((String) p.get("name")).contains(keywords) || ((String) p.get("address")).contains(keywords);
                if (matches && (!cityLimit || inCity(p, f.get("city")))) found.add(p);
            }
            int size = Integer.parseInt(f.getOrDefault("offset", "20"));
            int page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1")));
            List<Map<String, Object>> pois = found.subList(Math.min(found.size(), (page - 1) * size),
                    Math.min(found.size(), page * size));
            return ChargeEndpoints.map("status", "1", "info", "OK", "infocode", "10000", "count", String.valueOf(found.size()),
                    "suggestion", ChargeEndpoints.map("keywords", List.of(), "cities", List.of()), "pois", pois);
        });
    }
}
