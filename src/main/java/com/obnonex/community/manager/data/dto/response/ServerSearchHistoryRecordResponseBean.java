package com.obnonex.community.manager.data.dto.response;

/**
 * 搜索历史（BanmaService.searchHistoryMgRecordByUser，页面未使用）
 */
public class ServerSearchHistoryRecordResponseBean {
}
