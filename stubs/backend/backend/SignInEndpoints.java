package backend;

import static backend.CommunityEndpoints.fail;
import static backend.CommunityEndpoints.map;
import static backend.CommunityEndpoints.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the community sign-in page (/community/SignInPage): the week's sign-in
 * progress, the daily tasks, the user's points and the sign-in itself, on the social community server
 * (https://social.brand-a.example/api/community/signTask/...), envelope {code: 200, msg, data}. Seed: the user has
 * signed in on the first two days of the week and not yet today, with 120 points. A sign-in is kept in
 * {@code backend.store} ("signin.days", "signin.today", "signin.points") and shows in the progress, the tasks and
 * the points.
 */
final class SignInEndpoints {

    static final String DAYS = "signin.days";
    static final String TODAY = "signin.today";
    static final String POINTS = "signin.points";
    /** 签到任务 */
    static final int SIGN_IN_TASK = 2007;
    /** Points for the 1st..7th day in a row; the 7th day also gives one lottery draw. */
    private static final int[] REWARD = {5, 5, 10, 10, 15, 15, 20};

    private SignInEndpoints() {
    }

    private static int days(Backend b) {
        return (int) b.store.getOrDefault(DAYS, 2);
    }

    private static boolean today(Backend b) {
        return (boolean) b.store.getOrDefault(TODAY, false);
    }

    private static int points(Backend b) {
        return (int) b.store.getOrDefault(POINTS, 120);
    }

    /** The day of the week's row (1..7) that the n-th day in a row falls on. */
    private static int day(int n) {
        return (n - 1) % 7 + 1;
    }

    private static int bonus(int day) {
        return day == 7 ? 1 : 0;
    }

    static Map<String, Object> progress(Backend b) {
        int days = days(b);
        boolean today = today(b);
        List<Object> items = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            // 1 signed, 0 today (not signed yet), 2 still to come
            int status = d <= days ? 1 : (d == days + 1 && !today ? 0 : 2);
            items.add(map("taskStatus", status, "showBonusIcon", bonus(d) > 0, "orderNum", d,
                    "bonus", bonus(d), "pointReward", REWARD[d - 1]));
        }
        int tomorrow = day(today ? days + 1 : days + 2);
        return map("taskItems", items, "taskProgress", days, "tomorrowSignInPoint", REWARD[tomorrow - 1],
                "tomorrowBonusCount", bonus(tomorrow), "todayBonus", today && bonus(day(days)) > 0);
    }

    static List<Object> tasks(Backend b) {
        boolean today = today(b);
        List<Object> tasks = new ArrayList<>();
        tasks.add(map("id", 1, "taskName", "每日签到", "taskType", SIGN_IN_TASK, "taskStatus", today ? 1 : 2,
                "taksButtonDescription", today ? "已签到" : "去签到",
                "pointReward", REWARD[day(today ? days(b) : days(b) + 1) - 1]));
        tasks.add(map("id", 2, "taskName", "发布动态", "taskType", 2005, "taskStatus", 2, "count", 2,
                "taskPercent", 40, "taksButtonDescription", "去完成", "pointReward", 50));
        return tasks;
    }

    static void register(Backend backend) {
        backend.on("GET", "/community/signTask/querySignProgress", req -> ok(progress(backend)));
        backend.on("GET", "/community/signTask/queryTaskList", req -> ok(tasks(backend)));
        backend.on("GET", "/community/signTask/queryUserPoint", req -> ok(points(backend)));
        // 签到：每天一次；data 为签到后的积分
        backend.on("POST", "/community/signTask/signIn", req -> {
            if (CommunityEndpoints.num(CommunityEndpoints.body(req).get("taskId")) != SIGN_IN_TASK) {
                return fail("任务不存在");
            }
            if (today(backend)) {
                return fail("今天已签到");
            }
            int days = days(backend) + 1;
            backend.store.put(DAYS, days);
            backend.store.put(TODAY, true);
            backend.store.put(POINTS, points(backend) + REWARD[day(days) - 1]);
            return ok(points(backend));
        });
    }
}
