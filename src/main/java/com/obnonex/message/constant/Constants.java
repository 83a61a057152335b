package com.obnonex.message.constant;

/**
 * Codes 6 and 7 are sent as msgCate strings.
 */
public interface Constants {
    int MESSAGETYPE_SYSTEM = 1;// 系统推送
    int MESSAGETYPE_ORDER = 2;// 订单
    int MESSAGETYPE_ACTIVITY = 3;// 热点活动
    int MESSAGETYPE_LIKE = 4;// 赞
    int MESSAGETYPE_REMIND = 6;// 提醒
    int MESSAGETYPE_COMMENT = 7;// 评论

    // 默认分页位
    int PAGE_INDEX = 1;
    int DEFAULT_PAGESIZE = 10;
}
