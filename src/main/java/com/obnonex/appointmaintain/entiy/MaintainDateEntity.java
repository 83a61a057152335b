package com.obnonex.appointmaintain.entiy;

/**
 * 到店日期一格：年月日、星期、是否选中
 */
public class MaintainDateEntity {
    private String ymdDate;
    private String week;
    private boolean blS;

    public MaintainDateEntity(String ymdDate, String week, boolean blS) {
        this.ymdDate = ymdDate;
        this.week = week;
        this.blS = blS;
    }

    public String getYmdDate() {
        return ymdDate;
    }

    public String getWeek() {
        return week;
    }

    public boolean isBlS() {
        return blS;
    }

    public void setBlS(boolean blS) {
        this.blS = blS;
    }
}
