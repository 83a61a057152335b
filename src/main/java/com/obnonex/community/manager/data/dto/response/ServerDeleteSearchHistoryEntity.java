package com.obnonex.community.manager.data.dto.response;

/**
 * 删除搜索历史的结果（BanmaService.deleteSearchHistoryMgRecordByUser，页面未使用）
 */
public class ServerDeleteSearchHistoryEntity {
}
