package com.obnonex.common.tracker;

import android.util.Log;

/**
 * GrowingIO 埋点入口：事件、页面变量、用户变量。埋点 SDK 不上报，这里只记录日志
 */
public class GIOTrackUtils {

    private static final String TAG = "GIOTrackUtils";

    public static final String eventTypeKey = "eventType_var";
    public static final String topicnamekey = "topicname_var";
    public static final String twoLevelcommentidKey = "twolevelcommentid_var";
    public static final String twoLeveltitlekey = "twoleveltitle_var";
    public static final String commentplacekey = "commentplace_var";
    public static final String twoLevelcommentpage = "二级评论页";
    public static final String pageAlias_detail_answer_comment_item = "detail_answer_comment_item";

    /** 积分明细页 */
    public static final int TYPE_POINTS_LIST = 1;

    private GIOTrackUtils() {
    }

    /** 用户变量 */
    public interface UserVariables {
        void build(Variables customVariables, int gioUserVariablesType);
    }

    /** 按类型的页面埋点 */
    public interface OnPageListener {
        int onSetPageType();
    }

    /** 离开页面时回调的页面埋点 */
    public interface PageGIOCallBack {
        void leavePage();
    }

    /** 按页面名的页面埋点 */
    public interface PageTracker {
        String getPageName();
    }

    public static void onUserVariables(UserVariables builder) {
        Variables variables = new Variables();
        builder.build(variables, 0);
        onUserVariables((Object) variables);
    }

    /**
     * 事件埋点，variables 为变量 Map（可为空）
     */
    public static void onEvent(String eventId, Object variables) {
        Log.d(TAG, "event " + eventId + " " + variables);
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, (Object) null);
    }

    /**
     * 事件、页面变量：调用处按键写入（PG_ClubPage、BT_Name 或任意键）
     */
    public static class Variables extends java.util.HashMap<String, Object> {
        public Variables setPG_ClubPage(String value) {
            put("PG_ClubPage", value);
            return this;
        }

        public Variables setBT_Name(String value) {
            put("BT_Name", value);
            return this;
        }

        public Variables setEvar1(String value) {
            put("evar1", value);
            return this;
        }

        public Variables addVariable(String key, String value) {
            put(key, value);
            return this;
        }

        public Variables setVariable(String key, Object value) {
            put(key, value);
            return this;
        }

        public Variables putString(String key, String value) {
            put(key, value);
            return this;
        }
    }

    /**
     * 写入埋点变量（也是 GrowingIOEventInfo 的回调，onEvent(id, null) 时取这一个）
     */
    public interface VariablesBuilder extends kotlin.jvm.functions.Function1<GrowingIOEventInfo, kotlin.Unit> {
        void build(Variables variables);

        @Override
        default kotlin.Unit invoke(GrowingIOEventInfo eventInfo) {
            Variables variables = new Variables();
            build(variables);
            variables.forEach(eventInfo::putVariable);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * 页面变量：进入页面时再取
     */
    public interface PageInfoSupplier {
        Object get();
    }

    /**
     * 页面访问参数
     */
    public interface VisitParams {
        String getPageName();

        String getLevelPath();

        String getPageCategory();

        String getPageUrl();
    }

    public static void onEvent(String eventId, VariablesBuilder builder) {
        Variables variables = null;
        if (builder != null) {
            variables = new Variables();
            builder.build(variables);
        }
        onEvent(eventId, (Object) variables);
    }

    /**
     * 事件埋点：变量由回调填入 GrowingIOEventInfo
     */
    public static void onEvent(String eventId, kotlin.jvm.functions.Function1<GrowingIOEventInfo, kotlin.Unit> builder) {
        GrowingIOEventInfo eventInfo = new GrowingIOEventInfo();
        builder.invoke(eventInfo);
        onEvent(eventId, (Object) eventInfo.getVariables());
    }

    public static void onPage(Object page, VariablesBuilder builder) {
        Variables variables = new Variables();
        builder.build(variables);
        onPage(page, (Object) variables);
    }

    /** 页面变量（Map） */
    public interface IVariable {
        java.util.Map<String, Object> variableMap();
    }

    public static void onPage(Object page, IVariable variable) {
        onPage(page, (Object) variable.variableMap());
    }

    public static void onPage(Object page, PageInfoSupplier supplier) {
        onPage(page, supplier.get());
    }

    /**
     * 页面埋点：page 为页面（Activity/Fragment），pageInfo 为页面变量
     */
    public static void onPage(Object page, Object pageInfo) {
        Log.d(TAG, "page " + (page == null ? null : page.getClass().getSimpleName()));
    }

    public static void onUserVariables(Object userVariables) {
        Log.d(TAG, "user variables " + userVariables);
    }

    public static void onCustomerEvent(Object page, String eventId, String pageName, String pageTitle, Object variables) {
        Log.d(TAG, "customer event " + eventId + " " + pageName);
    }

    /**
     * 当前页面（栈顶页面的类名），作为来源页面变量
     */
    public static String configUrl() {
        android.app.Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top == null ? "" : top.getClass().getSimpleName();
    }


    /** 事件 / 页面的埋点变量（onEvent、onPage 的 variables） */
    public interface ITrackMetricsBuilder {
        java.util.Map<String, String> getPageTrackMetrics();
    }

    /**
     * 按页面别名给出的页面变量
     */
    public abstract static class GIOBizContentBuilder {
        protected final String eventTypeView = "view";
        protected final String pageAlias;

        public GIOBizContentBuilder(String pageAlias) {
            this.pageAlias = pageAlias;
        }

        public abstract java.util.Map<String, Object> build();
    }
}
