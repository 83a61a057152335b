package com.obnonex.community.manager.data.dto.response;

/**
 * 消息数（BanmaService.getMessageCount，页面未使用）
 */
public class QueryMsgConutResponseBean {
}
