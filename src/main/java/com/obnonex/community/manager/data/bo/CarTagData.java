package com.obnonex.community.manager.data.bo;

/**
 * 车型标签
 */
public class CarTagData {

    private String seriesName;
    private int seriesType;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(int seriesType) {
        this.seriesType = seriesType;
    }

}
