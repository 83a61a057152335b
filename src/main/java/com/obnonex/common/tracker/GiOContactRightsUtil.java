package com.obnonex.common.tracker;

/**
 * 埋点变量“联系人权限”：本机未授权时为“否”
 */
public class GiOContactRightsUtil {
    private static final GiOContactRightsUtil INSTANCE = new GiOContactRightsUtil();

    public static GiOContactRightsUtil getInstance() {
        return INSTANCE;
    }

    public String getPermission() {
        return "否";
    }
}
