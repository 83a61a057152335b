package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MainToShopTimeBean
 */
public class MainToShopTimeBean implements Serializable {
    public String blS;
    public String date;
    public String isBook;
    public String modelName;
    public String time;
    private String modelName;

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
