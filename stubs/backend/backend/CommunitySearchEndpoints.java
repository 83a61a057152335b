package backend;

import static backend.CommunityEndpoints.map;
import static backend.CommunityEndpoints.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the community search page (/community/SearchStructPage): the search
 * service under the social server (https://social.brand-a.example/api/search/...). Envelope {code: 200, msg,
 * data: {rows, total}}. Seed: the activities 901, 902 and the news 601, 602 of {@link CommunityEndpoints};
 * a row matches when its title or summary holds the keyword. The keywords searched are kept in
 * {@code backend.store} under "community.search.keywords".
 */
final class CommunitySearchEndpoints {

    private CommunitySearchEndpoints() {
    }

    static List<Map<String, Object>> rows() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map("itemType", 2, "activityId", "901", "activityTitle", "周末自驾游：千岛湖", "activityPhotoUrl", "",
                "activityAddress", "杭州市淳安县", "activityStartTime", "2021-07-03 09:00", "activityInterestedNum", 30,
                "activityContent", "自驾游报名", "showNavBar", true));
        list.add(map("itemType", 2, "activityId", "902", "activityTitle", "春季保养节", "activityPhotoUrl", "",
                "activityAddress", "", "activityStartTime", "2021-03-01 09:00", "activityInterestedNum", 88,
                "activityContent", "到店保养优惠", "showNavBar", true));
        list.add(map("itemType", 4, "infoId", 601, "infoTitle", "新车上市：纯电 SUV 续航 520 公里", "infoTitleImage", "",
                "newSummary", "纯电 SUV 上市，自驾续航实测。", "infoName", "官方资讯", "commentNumber", 2, "praiseNumber", 8));
        list.add(map("itemType", 4, "infoId", 602, "infoTitle", "一分钟看懂智能泊车", "infoTitleImage", "",
                "newSummary", "智能泊车功能讲解。", "infoName", "官方资讯", "commentNumber", 0, "praiseNumber", 3));
        return list;
    }

    @SuppressWarnings("unchecked")
    static void register(Backend backend) {
        backend.on("GET", "/search/searchInfo/queryNewsListV2", req -> {
            String keyword = req.query.get("keyword");
            CommunityEndpoints.state(backend, "community.search.keywords", ArrayList::new).add(keyword);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : rows()) {
                String text = row.get("itemType").equals(2)
                        ? row.get("activityTitle") + " " + row.get("activityContent")
                        : row.get("infoTitle") + " " + row.get("newSummary");
                if (keyword != null && !keyword.isEmpty() && text.contains(keyword)) {
                    found.add(row);
                }
            }
            return ok(map("rows", found, "total", found.size()));
        });
    }
}
