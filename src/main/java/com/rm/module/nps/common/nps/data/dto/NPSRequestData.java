package com.rm.module.nps.common.nps.data.dto;

import java.util.List;

/**
 * NPS 提交参数
 */
public class NPSRequestData {
    public String componentId;
    public String bizType;
    public String bizId;
    /**
     * 星级（bizType 1200）或分数（bizType 1300）
     */
    public int score;
    public List<String> tags;
    public String comment;
}
