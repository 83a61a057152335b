package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the community: the social community server
 * (https://social.brand-a.example/api/community/...). Envelope {code: 200, msg, data}. Seed: three
 * circles, four posts (one pinned, one essence, one by the signed-in user "10001") with a few
 * comments, two topics. Posts, comments, likes, joins published through the app are kept in
 * {@code backend.store} under "community.*" and show in the feed, the detail and "my" lists.
 */
final class CommunityEndpoints {

    /** The signed-in user the seed treats as "me" (the tests log in with this id). */
    static final String ME = "10001";

    private CommunityEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> body(Backend.Request req) {
        if (req.body == null || req.body.isEmpty()) {
            return new HashMap<>();
        }
        return new Gson().fromJson(req.body, Map.class);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 200);
        r.put("msg", "success");
        r.put("data", data);
        return r;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 500);
        r.put("msg", msg);
        r.put("data", null);
        return r;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String str(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof Double && ((Double) o) == Math.floor((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static long num(Object o) {
        String s = str(o);
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
    }

    static int intOf(Map<String, String> query, String key, int def) {
        String v = query.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    @SuppressWarnings("unchecked")
    static <T> T state(Backend backend, String key, java.util.function.Supplier<T> seed) {
        synchronized (backend.store) {
            Object v = backend.store.get(key);
            if (v == null) {
                v = seed.get();
                backend.store.put(key, v);
            }
            return (T) v;
        }
    }

    static List<Map<String, Object>> posts(Backend b) {
        return state(b, "community.posts", () -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(post(1001, "20002", "车友小王", "置顶：车友会活动报名开始啦", "周末自驾游，欢迎报名。", "0", 1, "2021-06-01 09:00:00", 1));
            list.add(post(1002, "20003", "车友小李", "", "新车提车一周，分享用车感受。", "1", 0, "2021-06-03 10:00:00", 1));
            list.add(post(1003, ME, "我", "", "第一次保养完成，记录一下。", "0", 0, "2021-06-02 12:00:00", 2));
            list.add(post(1004, "20004", "车友小张", "", "周末洗车打卡。", "0", 0, "2021-05-30 08:00:00", 3));
            list.get(3).put("imagesUrl", "https://img.brand-a.example/post/1004-1.jpg,https://img.brand-a.example/post/1004-2.jpg");
            // 1004 有最新回复（按"最新回复"排在前面）
            list.get(3).put("lastReplyTime", "2021-06-04 20:00:00");
            // 更早的打卡帖，广场第一页（20 条）之后还有一页
            for (int i = 1; i <= 20; i++) {
                list.add(post(1100 + i, "20006", "车友小周", "", "自驾打卡第" + i + "天。", "0", 0,
                        String.format("2021-05-%02d 08:00:00", i), 2));
            }
            return list;
        });
    }

    static Map<String, Object> post(long id, String userId, String name, String title, String content, String essence,
                                     int top, String time, int circle) {
        Map<String, Object> c = circles0().get(circle - 1);
        Map<String, Object> p = map("id", id, "userId", userId, "userPhoto", "", "userNickname", name, "userType", 1,
                "contentTitle", title, "content", content, "essenceStatus", essence, "publishTime", time,
                "topicId", 0, "topicTitle", "", "circleId", c.get("id"), "circleName", c.get("circleName"),
                "circleIcon", "", "circleTagColor", "#FF3399FF", "praiseStatus", 0, "praiseNumber", 2, "commentNumber", 0,
                "seriesName", "", "seriesType", 0, "topStatus", top, "imagesUrl", "", "loginUserCircleRole", 1,
                "joinCircleNum", num(c.get("fansNumber")), "lastReplyTime", time);
        return p;
    }

    static List<Map<String, Object>> circles0() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map("id", "1", "circleName", "G友圈自驾会", "circleIcon", "", "circleSynopsis", "一起自驾", "fansNumber", "128",
                "ifJoin", 1, "needJoinAudit", "0", "joinStatus", "1"));
        list.add(map("id", "2", "circleName", "新车主俱乐部", "circleIcon", "", "circleSynopsis", "新车主交流", "fansNumber", "64",
                "ifJoin", 0, "needJoinAudit", "0", "joinStatus", "0"));
        list.add(map("id", "3", "circleName", "洗车美容圈", "circleIcon", "", "circleSynopsis", "需审核加入", "fansNumber", "32",
                "ifJoin", 0, "needJoinAudit", "1", "joinStatus", "0"));
        return list;
    }

    static List<Map<String, Object>> circles(Backend b) {
        return state(b, "community.circles", CommunityEndpoints::circles0);
    }

    /** Comments by post id: level-1 comments, each with its replies in "level2List". */
    static Map<Long, List<Map<String, Object>>> comments(Backend b) {
        return state(b, "community.comments", () -> {
            Map<Long, List<Map<String, Object>>> m = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> c1 = comment(5001, 1002, "20004", "车友小张", "恭喜提车！", 1, 0, 0, 0);
            ((List<Map<String, Object>>) c1.get("level2List")).add(comment(5002, 1002, "20003", "车友小李", "谢谢！", 2, 5001, 20004, 5001));
            list.add(c1);
            m.put(1002L, list);
            // 资讯 601 的评论
            List<Map<String, Object>> news = new ArrayList<>();
            Map<String, Object> n1 = comment(6101, 601, "20005", "车友小赵", "续航很实在。", 1, 0, 0, 0);
            ((List<Map<String, Object>>) n1.get("level2List")).add(comment(6103, 601, "20003", "车友小李", "同感", 2, 6101, 20005, 6101));
            // 12 条回复：评论列表带回前 10 条，其余由回复分页取
            for (int i = 2; i <= 12; i++) {
                ((List<Map<String, Object>>) n1.get("level2List")).add(comment(6110 + i, 601, "20006", "车友小陈", "回复" + i, 2, 6101, 20005, 6101));
            }
            news.add(n1);
            news.add(comment(6102, 601, ME, "我", "什么时候到店？", 1, 0, 0, 0));
            m.put(601L, news);
            return m;
        });
    }

    static Map<String, Object> comment(long id, long postId, String userId, String name, String content, int level,
                                       long comment2Id, long comment2UserId, long commentToCommentId) {
        return map("commentId", id, "userId", Long.parseLong(userId), "businessId", postId, "level", level,
                "commenterName", name, "commenterPhoto", "", "commenterToName", "", "commenterBigVType", "1",
                "commentContent", content, "createTime", "2021-06-03 11:00:00", "praiseCount", 0, "isPraised", 0,
                "comment2Id", comment2Id, "comment2UserId", comment2UserId, "commentToCommentId", commentToCommentId,
                "taskFirstDoStatus", 0, "energy", 0, "level2List", new ArrayList<Map<String, Object>>(),
                "callList", new ArrayList<>());
    }

    static Map<String, Object> findPost(Backend b, long id) {
        for (Map<String, Object> p : posts(b)) {
            if (num(p.get("id")) == id) {
                return p;
            }
        }
        return null;
    }

    static int commentCount(Backend b, long postId) {
        int n = 0;
        for (Map<String, Object> c : comments(b).getOrDefault(postId, new ArrayList<>())) {
            n += 1 + ((List<?>) c.get("level2List")).size();
        }
        return n;
    }

    static Map<String, Object> withCounts(Backend b, Map<String, Object> p) {
        Map<String, Object> copy = new LinkedHashMap<>(p);
        copy.put("commentNumber", commentCount(b, num(p.get("id"))));
        return copy;
    }

    static List<Object> page(List<?> all, int page, int limit) {
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static long nextId(Backend b) {
        synchronized (b.store) {
            long id = ((Number) b.store.getOrDefault("community.nextId", 9000L)).longValue() + 1;
            b.store.put("community.nextId", id);
            return id;
        }
    }

    /** Comments under the topics, by topic id; "parentId" -1 for a first-level comment. */
    static Map<String, List<Map<String, Object>>> topicComments(Backend b) {
        return state(b, "community.topicComments", () -> {
            Map<String, List<Map<String, Object>>> m = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(topicComment("7101", "20003", "车友小李", "提车第一天就去加满了油。", 5, "2021-06-02 10:00:00"));
            list.add(topicComment("7102", ME, "我", "我的提车日记：一路顺利。", 1, "2021-06-05 09:00:00"));
            list.add(topicComment("7103", "20004", "车友小张", "提车那天下雨了。", 3, "2021-06-03 18:00:00"));
            list.get(2).put("imagesUrl", "https://img.brand-a.example/topic/7103-1.jpg,https://img.brand-a.example/topic/7103-2.jpg");
            m.put("701", list);
            m.put("702", new ArrayList<>());
            return m;
        });
    }

    static Map<String, Object> topicComment(String id, String userId, String name, String content, int praise, String time) {
        List<Map<String, Object>> likers = new ArrayList<>();
        for (int i = 1; i <= praise; i++) {
            likers.add(map("userId", String.valueOf(21000 + i), "userPhoto", ""));
        }
        return map("likers", likers, "id", id, "parentId", "-1", "userId", userId, "userNickname", name, "userPhoto", "", "content", content,
                "imagesUrl", "", "publishTime", time, "praiseNumber", praise, "praiseStatus", 0, "commentNumber", 0,
                "secondCommentList", new ArrayList<>());
    }

    static Map<String, Object> findTopicComment(Backend b, long id) {
        for (List<Map<String, Object>> list : topicComments(b).values()) {
            for (Map<String, Object> c : list) {
                if (num(c.get("id")) == id) {
                    return c;
                }
            }
        }
        return null;
    }

    static List<Map<String, Object>> applies(Backend b) {
        return state(b, "community.applies", () -> new ArrayList<>(List.of(
                map("id", "31", "fansName", "申请人小赵", "fansPhoto", "", "role", "1", "userId", "20005", "userCellphone", "13800000002", "forbidStatus", 0))));
    }

    /** 车友会 1 的成员："我"是主理人（role 3） */
    static List<Map<String, Object>> fans(Backend b) {
        return state(b, "community.fans", () -> new ArrayList<>(List.of(
                map("id", "1", "fansName", "我", "fansPhoto", "", "role", "3", "userId", ME, "userCellphone", "13800000000", "forbidStatus", 0),
                map("id", "2", "fansName", "车友小王", "fansPhoto", "", "role", "1", "userId", "20002", "userCellphone", "13800000001", "forbidStatus", 0))));
    }

    static void register(Backend backend) {
        // 广场帖子列表：精华筛选，排序 0 最新发布 / 2 最新回复，置顶在前
        backend.on("POST", "/community/post/queryPostList", req -> {
            Map<String, Object> q = body(req);
            String essence = str(q.get("essenceStatus"));
            String order = str(q.get("order"));
            int page = (int) num(q.getOrDefault("page", 1.0));
            int limit = (int) num(q.getOrDefault("limit", 20.0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : posts(backend)) {
                if ("1".equals(essence) && !"1".equals(p.get("essenceStatus"))) {
                    continue;
                }
                list.add(withCounts(backend, p));
            }
            String key = "2".equals(order) ? "lastReplyTime" : "publishTime";
            list.sort(Comparator.comparing((Map<String, Object> p) -> "1".equals(essence) ? 0 : -(int) num(p.get("topStatus")))
                    .thenComparing(p -> (String) p.get(key), Comparator.reverseOrder()));
            return ok(page(list, page, limit));
        });
        backend.on("GET", "/community/post/getPostDetail", req -> {
            Map<String, Object> p = findPost(backend, Long.parseLong(req.query.get("id")));
            if (p == null) {
                return fail("帖子不存在");
            }
            // 车友会 1 的圈主是当前用户（同 getCircleDetail 的 currentUserRole）
            Map<String, Object> d = withCounts(backend, p);
            d.put("loginUserCircleRole", "1".equals(d.get("circleId")) ? 3 : 1);
            return ok(d);
        });
        backend.on("GET", "/community/post/queryMyPostList", req -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : posts(backend)) {
                if (ME.equals(p.get("userId"))) {
                    mine.add(withCounts(backend, p));
                }
            }
            return ok(page(mine, intOf(req.query, "page", 1), intOf(req.query, "limit", 20)));
        });
        backend.on("POST", "/community/post/publish", req -> {
            Map<String, Object> q = body(req);
            String content = str(q.get("content"));
            if (content == null || content.isEmpty()) {
                return fail("内容不能为空");
            }
            Map<String, Object> p = post(nextId(backend), ME, "我", str(q.getOrDefault("title", "")), content, "0", 0,
                    "2021-06-05 12:00:00", 1);
            p.put("imagesUrl", str(q.getOrDefault("imagesUrl", "")));
            posts(backend).add(0, p);
            return ok(String.valueOf(p.get("id")));
        });
        backend.on("POST", "/community/post/deletePost", req -> {
            long id = num(body(req).get("id"));
            Map<String, Object> p = findPost(backend, id);
            if (p == null) {
                return fail("帖子不存在");
            }
            posts(backend).remove(p);
            return ok("");
        });
        backend.on("POST", "/community/post/applyEssence", req -> {
            Map<String, Object> p = findPost(backend, num(body(req).get("id")));
            if (p == null) {
                return fail("帖子不存在");
            }
            p.put("essenceStatus", "1");
            return ok("");
        });
        // 分享计数；资讯（1004）带回是否首次分享与能量
        backend.on("POST", "/community/share/updateShareCount", req -> {
            if (!"1004".equals(str(body(req).get("businessType")))) {
                return ok("");
            }
            boolean first = backend.store.putIfAbsent("community.newsShared." + str(body(req).get("businessId")), true) == null;
            return ok(map("firstShare", first, "energy", first ? 5 : 0));
        });
        // 点赞：type 1 点赞，0 取消；1020 帖子，1021 评论
        backend.on("POST", "/community/praise/addOrCancel", req -> {
            Map<String, Object> q = body(req);
            long id = num(q.get("businessId"));
            boolean add = num(q.get("type")) == 1;
            Map<String, Object> target = null;
            if ("1021".equals(str(q.get("businessType")))) {
                for (List<Map<String, Object>> list : comments(backend).values()) {
                    for (Map<String, Object> c : list) {
                        if (num(c.get("commentId")) == id) {
                            target = c;
                        }
                    }
                }
                if (target == null) {
                    return fail("评论不存在");
                }
                target.put("isPraised", add ? 1 : 0);
                target.put("praiseCount", Math.max(0, num(target.get("praiseCount")) + (add ? 1 : -1)));
                return ok(target.get("praiseCount"));
            }
            target = findTopicComment(backend, id);
            if (target != null) {
                List<Map<String, Object>> likers = (List<Map<String, Object>>) target.get("likers");
                likers.removeIf(l -> ME.equals(l.get("userId")));
                if (add) {
                    likers.add(map("userId", ME, "userPhoto", ""));
                }
                target.put("praiseStatus", add ? 1 : 0);
                target.put("praiseNumber", Math.max(0, num(target.get("praiseNumber")) + (add ? 1 : -1)));
                return ok(target.get("praiseNumber"));
            }
            target = findPost(backend, id);
            if (target == null) {
                return fail("帖子不存在");
            }
            target.put("praiseStatus", add ? 1 : 0);
            target.put("praiseNumber", Math.max(0, num(target.get("praiseNumber")) + (add ? 1 : -1)));
            return ok(target.get("praiseNumber"));
        });
        backend.on("GET", "/community/comment/queryCommentList", req -> {
            long postId = Long.parseLong(req.query.get("businessId"));
            long lastId = Long.parseLong(req.query.getOrDefault("lastId", "0"));
            int limit = intOf(req.query, "limit", 20);
            List<Object> out = new ArrayList<>();
            boolean after = lastId == 0;
            for (Map<String, Object> c : comments(backend).getOrDefault(postId, new ArrayList<>())) {
                if (after && out.size() < limit) {
                    // a comment comes with its first 10 replies (more through queryReplyList)
                    Map<String, Object> copy = new LinkedHashMap<>(c);
                    copy.put("level2List", page((List<?>) c.get("level2List"), 1, 10));
                    out.add(copy);
                }
                if (num(c.get("commentId")) == lastId) {
                    after = true;
                }
            }
            return ok(out);
        });
        // 一级评论 commentId 下 lastId 之后的 limit 条回复
        backend.on("GET", "/community/comment/queryReplyList", req -> {
            long commentId = Long.parseLong(req.query.get("commentId"));
            long lastId = Long.parseLong(req.query.getOrDefault("lastId", "0"));
            int limit = intOf(req.query, "limit", 10);
            List<Object> out = new ArrayList<>();
            for (List<Map<String, Object>> list : comments(backend).values()) {
                for (Map<String, Object> c : list) {
                    if (num(c.get("commentId")) != commentId) {
                        continue;
                    }
                    boolean after = lastId == 0;
                    for (Map<String, Object> r : (List<Map<String, Object>>) c.get("level2List")) {
                        if (after && out.size() < limit) {
                            out.add(r);
                        }
                        if (num(r.get("commentId")) == lastId) {
                            after = true;
                        }
                    }
                    return ok(out);
                }
            }
            return fail("评论不存在");
        });
        // 发表评论：level 1 加到帖子下，level 2 加到 commentToCommentId 的一级评论下
        backend.on("POST", "/community/comment/insertComment", req -> {
            Map<String, Object> q = body(req);
            long postId = num(q.get("businessId"));
            Map<String, Object> p = findPost(backend, postId);
            if (p == null) {
                // a reply to a comment under a topic
                p = findTopicComment(backend, postId);
                if (p != null && num(q.get("level")) == 1) {
                    p.put("commentNumber", num(p.get("commentNumber")) + 1);
                }
            }
            if (p == null && "1005".equals(str(q.get("businessType")))) {
                // a comment on a news article (no post behind it)
                p = new HashMap<>();
            }
            String content = str(q.get("commentContent"));
            if (p == null || content == null || content.trim().isEmpty()) {
                return fail("评论失败");
            }
            int level = (int) num(q.get("level"));
            Map<String, Object> c = comment(nextId(backend), postId, ME, "我", content, level, num(q.get("comment2Id")),
                    num(q.get("comment2UserId")), num(q.get("commentToCommentId")));
            c.put("mine", true);
            List<Map<String, Object>> list = comments(backend).computeIfAbsent(postId, k -> new ArrayList<>());
            if (level == 1) {
                list.add(c);
            } else {
                Map<String, Object> parent = null;
                for (Map<String, Object> top : list) {
                    if (num(top.get("commentId")) == num(q.get("commentToCommentId"))) {
                        parent = top;
                    }
                }
                if (parent == null) {
                    return fail("评论不存在");
                }
                ((List<Map<String, Object>>) parent.get("level2List")).add(c);
            }
            p.put("lastReplyTime", "2021-06-06 12:00:00");
            return ok(c);
        });
        backend.on("POST", "/community/comment/deleteComment", req -> {
            long id = num(body(req).get("id"));
            for (List<Map<String, Object>> list : comments(backend).values()) {
                for (Map<String, Object> c : new ArrayList<>(list)) {
                    if (num(c.get("commentId")) == id) {
                        list.remove(c);
                        return ok("");
                    }
                    ((List<Map<String, Object>>) c.get("level2List")).removeIf(r -> num(r.get("commentId")) == id);
                }
            }
            return ok("");
        });
        backend.on("GET", "/community/comment/queryMyCommentList", req -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (List<Map<String, Object>> list : comments(backend).values()) {
                for (Map<String, Object> c : list) {
                    if (Boolean.TRUE.equals(c.get("mine"))) {
                        mine.add(c);
                    }
                    for (Map<String, Object> r : (List<Map<String, Object>>) c.get("level2List")) {
                        if (Boolean.TRUE.equals(r.get("mine"))) {
                            mine.add(r);
                        }
                    }
                }
            }
            return ok(page(mine, intOf(req.query, "page", 1), intOf(req.query, "limit", 20)));
        });
        // 车友会列表：type 1 我加入的，0 全部
        backend.on("GET", "/community/circle/queryCircleList", req -> {
            String type = req.query.getOrDefault("type", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : circles(backend)) {
                if (!"1".equals(type) || num(c.get("ifJoin")) == 1) {
                    list.add(c);
                }
            }
            return ok(map("rows", page(list, intOf(req.query, "page", 1), intOf(req.query, "limit", 20)), "total", list.size()));
        });
        backend.on("GET", "/community/circle/queryIntentCircleList", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : circles(backend)) {
                if (num(c.get("ifJoin")) == 0) {
                    list.add(map("circleId", c.get("id"), "circleName", c.get("circleName"), "circleUpdateCount", 3,
                            "smallImg", "", "intentImage", ""));
                }
            }
            return ok(list);
        });
        backend.on("GET", "/community/circle/getCircleDetail", req -> {
            for (Map<String, Object> c : circles(backend)) {
                if (c.get("id").equals(req.query.get("id"))) {
                    Map<String, Object> d = new LinkedHashMap<>(c);
                    d.put("currentUserRole", "1".equals(c.get("id")) ? 3 : 1);
                    d.put("top3Photos", List.of("", ""));
                    // 待审核的加入申请（车友会 1，"我"是主理人）
                    d.put("auditCount", "1".equals(c.get("id")) ? applies(backend).size() : 0);
                    return ok(d);
                }
            }
            return fail("车友会不存在");
        });
        backend.on("POST", "/community/circle/joinCircle", req -> {
            String id = str(body(req).get("circleId"));
            for (Map<String, Object> c : circles(backend)) {
                if (c.get("id").equals(id)) {
                    boolean audit = "1".equals(c.get("needJoinAudit"));
                    c.put("joinStatus", audit ? "-1" : "1");
                    if (!audit) {
                        c.put("ifJoin", 1);
                        c.put("fansNumber", String.valueOf(num(c.get("fansNumber")) + 1));
                    }
                    return ok("");
                }
            }
            return fail("车友会不存在");
        });
        backend.on("POST", "/community/circle/cancelCircle", req -> {
            String id = str(body(req).get("id"));
            for (Map<String, Object> c : circles(backend)) {
                if (c.get("id").equals(id)) {
                    c.put("joinStatus", "0");
                    c.put("ifJoin", 0);
                    c.put("fansNumber", String.valueOf(Math.max(0, num(c.get("fansNumber")) - 1)));
                    return ok("");
                }
            }
            return fail("车友会不存在");
        });
        backend.on("GET", "/community/circle/queryCircleFansList", req -> ok(map("memberNumber", fans(backend).size(), "rows", fans(backend))));
        backend.on("GET", "/community/circle/queryCircleAuditMemberList", req -> ok(map("memberNumber", applies(backend).size(), "rows",
                applies(backend))));
        // 审核加入申请：type 1 同意（成为车友），2 拒绝
        backend.on("POST", "/community/circle/handleMemberApply", req -> {
            Map<String, Object> q = body(req);
            String id = str(q.get("id"));
            for (Map<String, Object> a : new ArrayList<>(applies(backend))) {
                if (id.equals(a.get("id"))) {
                    applies(backend).remove(a);
                    if (num(q.get("type")) == 1) {
                        fans(backend).add(a);
                    }
                }
            }
            return ok("");
        });
        backend.on("POST", "/community/circle/kickOutMember", req -> {
            String userId = str(body(req).get("userId"));
            fans(backend).removeIf(f -> userId.equals(f.get("userId")));
            return ok("");
        });
        // 禁言：days 1 禁言，0 解禁
        backend.on("POST", "/community/circle/forbiddenMember", req -> {
            Map<String, Object> q = body(req);
            for (Map<String, Object> f : fans(backend)) {
                if (str(q.get("userId")).equals(f.get("userId"))) {
                    f.put("forbidStatus", num(q.get("days")) == 1 ? 1 : 0);
                }
            }
            return ok("");
        });
        backend.on("GET", "/community/circle/forbiddenStatus", req -> ok(map("forbidStatus", 0, "forbidEndTime", 0)));
        backend.on("POST", "/community/circle/modifyCircle", req -> {
            Map<String, Object> q = body(req);
            for (Map<String, Object> c : circles(backend)) {
                if (c.get("id").equals(str(q.get("id")))) {
                    for (Map.Entry<String, Object> e : q.entrySet()) {
                        if (!"id".equals(e.getKey())) {
                            c.put(e.getKey(), str(e.getValue()));
                        }
                    }
                    return ok("");
                }
            }
            return fail("车友会不存在");
        });
        // 城市列表（车友会位置）
        backend.on("GET", "/community/city/getCityList", req -> ok(List.of(map("id", "110100", "name", "北京市"),
                map("id", "310100", "name", "上海市"), map("id", "440100", "name", "广州市"))));
        backend.on("GET", "/community/topic/queryTopicList", req -> ok(map("total", 2, "rows", page(List.of(
                map("id", "701", "title", "我的提车日记"), map("id", "702", "title", "自驾游路线推荐")),
                intOf(req.query, "page", 1), intOf(req.query, "limit", 20)))));
        registerLabels(backend);
        // 话题详情（status 1 已删除），话题评论：order 0 最新，1 最热；没有评论时列表里是一条 id 为空的记录
        backend.on("GET", "/community/topic/getTopicDetail", req -> {
            String id = req.query.get("id");
            if (!topicComments(backend).containsKey(id)) {
                return fail("话题不存在");
            }
            return ok(map("id", id, "title", "701".equals(id) ? "我的提车日记" : "自驾游路线推荐", "imgUrl", "",
                    "publisher", "MG官方", "publisherPhoto", "", "publishTime", "2021-06-01 08:00:00", "userType", "3",
                    "status", 0, "labelList", List.of(map("labelName", "提车"), map("labelName", "用车"))));
        });
        backend.on("GET", "/community/topic/queryTopicCommentList", req -> {
            List<Map<String, Object>> all = new ArrayList<>(topicComments(backend).getOrDefault(req.query.get("businessId"), new ArrayList<>()));
            if ("0".equals(req.query.get("order"))) {
                all.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("publishTime"))).reversed());
            } else {
                all.sort(Comparator.comparing((Map<String, Object> c) -> num(c.get("praiseNumber"))).reversed());
            }
            List<Object> rows = page(all, intOf(req.query, "page", 1), intOf(req.query, "limit", 10));
            if (rows.isEmpty() && intOf(req.query, "page", 1) == 1) {
                rows = new ArrayList<>(List.of(map("id", "")));
            }
            return ok(map("total", all.size(), "list", rows));
        });
        // 发表到话题：stand-in 审核即通过，内容作为一级评论加到话题下
        backend.on("POST", "/community/topic/insertTopicComment", req -> {
            Map<String, Object> q = body(req);
            List<Map<String, Object>> list = topicComments(backend).get(str(q.get("businessId")));
            if (list == null) {
                return fail("话题不存在");
            }
            String id = String.valueOf(nextId(backend));
            Map<String, Object> c = topicComment(id, ME, "我", str(q.get("content")), 0,
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            c.put("imagesUrl", q.getOrDefault("imagesUrl", ""));
            list.add(c);
            return ok(map("id", id, "success", true));
        });
        backend.on("GET", "/community/praise/queryPraiseUserList", req -> {
            Map<String, Object> c = findTopicComment(backend, Long.parseLong(req.query.get("businessId")));
            return c == null ? ok(new ArrayList<>()) : ok(c.get("likers"));
        });
        backend.on("POST", "/community/topic/deleteTopicComment", req -> {
            long id = num(body(req).get("id"));
            for (List<Map<String, Object>> list : topicComments(backend).values()) {
                if (list.removeIf(c -> num(c.get("id")) == id)) {
                    return ok(map("status", "0"));
                }
            }
            return ok(map("status", "1"));
        });
        backend.on("GET", "/community/oss/getOssConfig", req -> fail("oss 不可用"));
        registerActivities(backend);
        registerLives(backend);
        // 资讯详情：601 图文，602 竖版视频
        backend.on("GET", "/community/news/getNewsDetail", req -> {
            String id = req.query.get("id");
            if ("601".equals(id)) {
                return ok(map("id", 601, "title", "新车上市：纯电 SUV 续航 520 公里", "name", "官方资讯", "official", true,
                        "postTime", "2021-06-10 10:00:00", "praiseStatus", 0, "praiseCount", 8, "commentCount", 2, "shareCount", 1,
                        "screenType", 0, "contentType", "1"));
            }
            if ("602".equals(id)) {
                return ok(map("id", 602, "title", "一分钟看懂智能泊车", "name", "官方资讯", "official", true,
                        "postTime", "2021-06-11 10:00:00", "praiseCount", 3, "commentCount", 0, "screenType", 1, "contentType", "2"));
            }
            for (List<Map<String, Object>> list : LABEL_ITEMS.values()) {
                for (Map<String, Object> item : list) {
                    if (str(item.get("id")).equals(id)) {
                        return ok(map("id", item.get("id"), "title", item.get("title"), "name", "官方资讯", "official", true,
                                "postTime", "2021-06-12 10:00:00", "praiseCount", 0, "commentCount", 0, "screenType", 0, "contentType", "1"));
                    }
                }
            }
            return fail("资讯不存在");
        });
    }

    /**
     * 热门标签：801 一级标签，子标签 811、812（indexId 为上级标签）；标签下的内容见 LABEL_ITEMS
     */
    static void registerLabels(Backend backend) {
        List<Map<String, Object>> labels = List.of(
                map("id", 1, "indexId", 0, "labelId", 801, "labelName", "热门", "title", "热门标签",
                        "labelPic", "https://img.brand-a.example/label/801.jpg"),
                map("id", 2, "indexId", 801, "labelId", 811, "labelName", "新车", "labelRemark", "新车上市、试驾与评测",
                        "labelPic", "https://img.brand-a.example/label/811.jpg"),
                map("id", 3, "indexId", 801, "labelId", 812, "labelName", "用车", "labelRemark", "用车技巧与保养",
                        "labelPic", "https://img.brand-a.example/label/812.jpg"));
        Map<String, List<Map<String, Object>>> items = LABEL_ITEMS;
        // 标签信息带它的子标签
        backend.on("GET", "/community/label/getLabelInfo", req -> {
            String id = req.query.get("id");
            for (Map<String, Object> label : labels) {
                if (str(label.get("labelId")).equals(id)) {
                    Map<String, Object> out = new LinkedHashMap<>(label);
                    List<Map<String, Object>> children = new ArrayList<>();
                    for (Map<String, Object> child : labels) {
                        if (str(child.get("indexId")).equals(id)) {
                            children.add(child);
                        }
                    }
                    out.put("childLabelList", children);
                    return ok(out);
                }
            }
            return fail("标签不存在");
        });
        backend.on("GET", "/community/label/queryLabelItemList", req -> ok(page(items.getOrDefault(req.query.get("labelId"), List.of()),
                intOf(req.query, "page", 1), intOf(req.query, "limit", 10))));
    }

    /** 标签下的内容，按标签 id；601、602 之外的是图文资讯，资讯详情按它的标题答 */
    static final Map<String, List<Map<String, Object>>> LABEL_ITEMS = new HashMap<>();

    static {
        List<Map<String, Object>> newCar = new ArrayList<>();
        newCar.add(labelItem(601, 811, "新车上市：纯电 SUV 续航 520 公里"));
        for (int i = 2; i <= 12; i++) {
            newCar.add(labelItem(6100 + i, 811, "新车资讯 " + i));
        }
        LABEL_ITEMS.put("811", newCar);
        LABEL_ITEMS.put("812", List.of(labelItem(602, 812, "一分钟看懂智能泊车"), labelItem(6201, 812, "冬季用车：低温续航小贴士")));
    }

    static Map<String, Object> labelItem(long id, long labelId, String title) {
        return map("id", id, "indexId", 0, "labelId", labelId, "title", title,
                "littleImage", "https://img.brand-a.example/news/" + id + ".jpg");
    }

    /** Activities by id: 901 an open offline sign-up activity, 902 one that has ended. */
    static Map<String, Map<String, Object>> activities(Backend b) {
        return state(b, "community.activities", () -> {
            Map<String, Map<String, Object>> m = new HashMap<>();
            m.put("901", map("id", 901, "activityTitle", "周末自驾游：千岛湖", "activityType", 3, "online", false,
                    "activityStatus", 1, "activityStartTime", "2021-07-03 09:00", "activityEndTime", "2021-07-04 18:00",
                    "activityAddress", "杭州市淳安县", "activityUrl", "https://social.brand-a.example/h5/activity?id=901",
                    "shareUrl", "https://social.brand-a.example/h5/activity?id=901", "shareImg", "",
                    "likeStatus", 0, "signStatus", 0, "signNum", 12, "activityParticipantCount", 30));
            m.put("902", map("id", 902, "activityTitle", "春季保养节", "activityType", 4, "online", true,
                    "activityStatus", 2, "activityStartTime", "2021-03-01 09:00", "activityEndTime", "2021-03-31 18:00",
                    "activityAddress", "", "activityUrl", "https://social.brand-a.example/h5/activity?id=902",
                    "likeStatus", 0, "signStatus", 0, "signNum", 0, "activityParticipantCount", 88));
            return m;
        });
    }

    /** 直播预告：两场未开始的直播（701 带车型标签），预约过的 forwardStatus 为 0 */
    static void registerLives(Backend backend) {
        List<Map<String, Object>> lives = state(backend, "community.lives", () -> new ArrayList<>(Arrays.asList(
                map("id", 701, "channelId", "c701", "liveTitle", "新车发布会直播", "introduction", "新车型首发",
                        "liveDate", "2026-12-20 19:30:00", "status", 2, "forwardStatus", 1, "anchorName", "官方主播",
                        "labels", Arrays.asList(map("labelName", "新车")), "carLabels", Arrays.asList(map("carName", "SUV"))),
                map("id", 702, "channelId", "c702", "liveTitle", "冬季用车小课堂", "introduction", "低温续航与保养",
                        "liveDate", "2026-12-21 20:00:00", "status", 2, "forwardStatus", 1, "anchorName", "服务顾问"))));
        // 游标 liveBroadcastId 之后的一页
        backend.on("POST", "/community/live/queryLiveNoticeList", req -> {
            Object after = body(req).get("liveBroadcastId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : lives) {
                if (after == null || num(l.get("id")) > num(after)) {
                    out.add(l);
                }
            }
            return ok(out);
        });
        // 预约提醒：data 1 为预约成功
        backend.on("POST", "/community/live/remind", req -> {
            for (Map<String, Object> l : lives) {
                if (str(l.get("id")).equals(str(body(req).get("id")))) {
                    l.put("forwardStatus", 0);
                    return ok(1);
                }
            }
            return fail("直播不存在");
        });
    }

    static void registerActivities(Backend backend) {
        backend.on("GET", "/community/activity/getActivityDetail", req -> {
            Map<String, Object> a = activities(backend).get(req.query.get("id"));
            return a == null ? fail("活动不存在") : ok(a);
        });
        // 点赞或取消：按当前状态翻转，data 为翻转后的状态
        backend.on("POST", "/community/activity/changeLikeState", req -> {
            Map<String, Object> a = activities(backend).get(str(body(req).get("id")));
            if (a == null) {
                return fail("活动不存在");
            }
            a.put("likeStatus", num(a.get("likeStatus")) == 1 ? 0 : 1);
            return ok(a.get("likeStatus"));
        });
        // 报名：已结束的活动不能报名；data 为报名得到的积分
        backend.on("POST", "/community/activity/sign", req -> {
            Map<String, Object> a = activities(backend).get(str(body(req).get("id")));
            if (a == null || num(a.get("activityStatus")) == 2) {
                return fail("活动已结束");
            }
            if (num(a.get("signStatus")) == 0) {
                a.put("signStatus", 1);
                a.put("signNum", num(a.get("signNum")) + 1);
            }
            return ok(5);
        });
        backend.on("POST", "/community/activity/cancelSign", req -> {
            Map<String, Object> a = activities(backend).get(str(body(req).get("id")));
            if (a == null) {
                return fail("活动不存在");
            }
            if (num(a.get("signStatus")) == 1) {
                a.put("signStatus", 0);
                a.put("signNum", num(a.get("signNum")) - 1);
            }
            return ok("");
        });
    }
}
