package com.rm.module.nps.sdk.data;

import java.io.Serializable;
import java.util.List;

/**
 * NPS 组件数据：由网页传入，NPS 弹窗据此显示星级评价（bizType 1200）或 0-10 分评分（bizType 1300）
 */
public class NPSComponentData implements Serializable {

    private String componentId;
    private String title;
    private String bizType;
    private String bizId;
    private List<StarLevel> starLevels;
    private String highestScoreDesc;
    private String lowestScoreDesc;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public List<StarLevel> getStarLevels() {
        return starLevels;
    }

    public void setStarLevels(List<StarLevel> starLevels) {
        this.starLevels = starLevels;
    }

    public String getHighestScoreDesc() {
        return highestScoreDesc;
    }

    public void setHighestScoreDesc(String highestScoreDesc) {
        this.highestScoreDesc = highestScoreDesc;
    }

    public String getLowestScoreDesc() {
        return lowestScoreDesc;
    }

    public void setLowestScoreDesc(String lowestScoreDesc) {
        this.lowestScoreDesc = lowestScoreDesc;
    }

    /**
     * 星级：评分语和可选标签
     */
    public static class StarLevel implements Serializable {
        private String id;
        private int level;
        private String desc;
        private List<String> labels;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }
}
