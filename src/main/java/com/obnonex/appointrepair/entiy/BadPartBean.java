package com.obnonex.appointrepair.entiy;

import java.io.Serializable;

/**
 * 故障部位 / 故障现象
 */
public class BadPartBean implements Serializable {
    private int id;
    private String name;
    private boolean blSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isBlSelected() {
        return blSelected;
    }

    public void setBlSelected(boolean blSelected) {
        this.blSelected = blSelected;
    }
}
